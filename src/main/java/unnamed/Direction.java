/*
 * Two constants, with ordinal 0 for incoming and 1 for outgoing.
 */
package unnamed;

/**
 * The way a packet travels through the connection that a listener watches.
 */
public enum Direction {
    incoming,
    outgoing
}
