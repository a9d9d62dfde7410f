/*
 * Subclasses Kodein's TypeReference with Object as its type argument; no members.
 */
package app.di;

public final class AnyTypeToken39 extends org.kodein.type.TypeReference<Object> {

}
