/*
 * Immutable: the display name is fixed at construction and only read back through getDisplayName.
 */
package unnamed;

/** The metadata section of a resource pack: the text the pack list shows for it. */
public final class PackMetadata implements Tagged {
    private final String displayName;

    public PackMetadata(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return this.displayName;
    }
}
