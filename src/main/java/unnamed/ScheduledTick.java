package unnamed;

/**
 * A block update scheduled for a world time: ordered by that time, then by priority, then by the order in which
 * the updates were made; two updates of the same block at the same place are the same update.
 */
public class ScheduledTick implements Comparable {
    private static long nextId;
    private final Block block;
    private final long id;
    public int x;
    public int y;
    public int z;
    public long time;
    public int priority;

    public ScheduledTick(int x, int y, int z, Block block) {
        this.id = nextId++;
        this.x = x;
        this.y = y;
        this.z = z;
        this.block = block;
    }

    public Block getBlock() {
        return this.block;
    }

    public ScheduledTick setDelay(long time) {
        this.time = time;
        return this;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ScheduledTick)) {
            return false;
        }
        ScheduledTick tick = (ScheduledTick) other;
        return this.x == tick.x && this.y == tick.y && this.z == tick.z && Block.sameOwner(this.block, tick.block);
    }

    @Override
    public int hashCode() {
        return (this.x * 1024 * 1024 + this.z * 1024 + this.y) * 256;
    }

    @Override
    public int compareTo(Object other) {
        ScheduledTick tick = (ScheduledTick) other;
        if (this.time != tick.time) {
            return this.time < tick.time ? -1 : 1;
        }
        if (this.priority != tick.priority) {
            return this.priority - tick.priority;
        }
        return Long.compare(this.id, tick.id);
    }
}
