/*
 * Declares a single constant, b, so any SerializerKind value is b or null.
 */
package unnamed;

/** How a request's parameters are sent. */
public enum SerializerKind {
    b
}
