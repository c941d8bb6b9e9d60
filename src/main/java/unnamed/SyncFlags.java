/*
 * A single mutable flag shared by everyone holding the object.
 */
package unnamed;

/** The client's synchronisation flags: SyncedBlock raises and clears the one it keeps. */
public final class SyncFlags {
    public boolean synchronizedFlag;
}
