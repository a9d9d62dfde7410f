package actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

/**
 * Merged lambdas that configure a {@code Json { ... }} instance; the kind picks the body.
 */
public final class AppFunctions implements Function1<JsonBuilder, Unit> {

    /**
     * Chooses the body in invoke. The constructor takes any value, so an unknown kind only fails
     * once the builder runs.
     */
    public final int kind;

    public AppFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(JsonBuilder builder) {
        // Only kind 29 has a body. Every other kind throws when the Json builder is configured.
        switch (kind) {
            case 29: {
                // a lenient reader of stored downloads: unknown keys and loose syntax pass
                builder.setLenient(true);
                builder.setIgnoreUnknownKeys(true);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
