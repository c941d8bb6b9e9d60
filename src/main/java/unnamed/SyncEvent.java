/*
 * Holds the flags object passed in; getSynchronizedFlags hands back that same reference, so
 * changes made through it show through.
 */
package unnamed;

/** Posted by the client host when it synchronises; carries the client's flags. */
public final class SyncEvent extends ModuleBase {
    private final SyncFlags flags;

    public SyncEvent(SyncFlags flags) {
        this.flags = flags;
    }

    public SyncFlags getSynchronizedFlags() {
        return this.flags;
    }
}
