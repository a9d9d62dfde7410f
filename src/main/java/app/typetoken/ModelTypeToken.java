package app.typetoken;

import bf.ModelType;
import org.kodein.type.p_2;

/**
 * Type token for {@link ModelType}.
 */
public final class ModelTypeToken extends p_2<ModelType> {}
