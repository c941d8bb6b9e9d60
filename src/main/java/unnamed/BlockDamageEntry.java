/*
 * Holds one breaker's block-breaking state. The breaker id and the position are fixed at
 * construction, while progress and tick start at zero and change only through their setters.
 */
package unnamed;

/** A block one breaker is breaking, as the world renderer (ChunkRenderer2) draws it: the place, the progress and the tick it was last set. */
public class BlockDamageEntry {
    private final int breakerId;
    private final int x;
    private final int y;
    private final int z;
    /**
     * Zero until setProgress is first called, and no range is enforced on it here.
     */
    private int progress;
    /**
     * Written by setTick, not by this class.
     */
    private int tick;

    public BlockDamageEntry(int breakerId, int x, int y, int z) {
        this.breakerId = breakerId;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getZ() {
        return this.z;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTick() {
        return this.tick;
    }

    public void setTick(int tick) {
        this.tick = tick;
    }
}
