/*
 * Subclasses read and save their contents through a CompoundTag. dirty starts false and changes
 * only through setDirty, which markDirty calls with true.
 */
package unnamed;

/**
 * Data that a world keeps in its own file under a name, loaded on first use and written back while dirty.
 */
public abstract class SavedData {
    public final String name;
    private boolean dirty;

    public SavedData(String name) {
        this.name = name;
    }

    /**
     * Returns the text unchanged, and unscramble below does the same.
     */
    public static String decodeString(String text) {
        return text;
    }

    public static String unscramble(String text) {
        return text;
    }

    public abstract void read(CompoundTag tag);

    public abstract void save(CompoundTag tag);

    public void markDirty() {
        this.setDirty(true);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return this.dirty;
    }
}
