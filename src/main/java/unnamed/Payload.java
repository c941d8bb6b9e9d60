/*
 * Declares a member-less interface, so implementing it requires no methods.
 */
package unnamed;

public abstract interface Payload {
}
