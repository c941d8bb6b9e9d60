/*
 * A record of one save that is fixed at construction and exposes only getters; compareTo decides
 * the order of the world list.
 */
package unnamed;

/** One save of the world list: its folder, its name and what its header says. */
public class SaveSummary implements Comparable {
    private final String fileName;
    private final String name;
    private final long lastPlayed;
    private final long sizeOnDisk;
    private final Kind kind;
    private final boolean locked;
    private final boolean hardcore;
    private final boolean cheats;

    public SaveSummary(String fileName, String name, long lastPlayed, long sizeOnDisk, Kind kind, boolean locked, boolean hardcore, boolean cheats) {
        this.fileName = fileName;
        this.name = name;
        this.lastPlayed = lastPlayed;
        this.sizeOnDisk = sizeOnDisk;
        this.kind = kind;
        this.locked = locked;
        this.hardcore = hardcore;
        this.cheats = cheats;
    }

    public String getFileName() {
        return fileName;
    }

    public String getName() {
        return name;
    }

    public long getLastPlayed() {
        return lastPlayed;
    }

    public long getSizeOnDisk() {
        return sizeOnDisk;
    }

    public Kind getKind() {
        return kind;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isHardcore() {
        return hardcore;
    }

    public boolean hasCheats() {
        return cheats;
    }

    @Override
    public int compareTo(Object other) {
        // Comparable is used raw, so comparing against anything that is not a SaveSummary throws
        // ClassCastException.
        SaveSummary summary = (SaveSummary) other;
        // Returns 1 when this save was played earlier, so sorting puts the newest first:
        // lastPlayed 100 against 200 gives 1, placing this one after. Equal times fall back to the
        // natural order of fileName.
        return lastPlayed < summary.lastPlayed ? 1 : (lastPlayed > summary.lastPlayed ? -1 : fileName.compareTo(summary.fileName));
    }
}
