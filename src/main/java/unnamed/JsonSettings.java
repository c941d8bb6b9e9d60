/*
 * Plain mutable holder of two numbers; both start at zero until set.
 */
package unnamed;

/** A hosted world's status as the service reports it: players online and when it was last seen (ms since the epoch). */
public final class JsonSettings {
    public int online;
    public long lastSeen;
}
