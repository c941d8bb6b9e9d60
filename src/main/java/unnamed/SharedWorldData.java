/*
 * Keeps a list of Flock objects and a tick counter, and persists both through read and save. read
 * builds each Flock with whatever world is set at that moment, and setWorld later pushes a world
 * to every Flock. That means flocks loaded before the world is known receive it afterwards. tick
 * marks the data dirty on every call, so the data is written even when nothing changed.
 */
package unnamed;

import net.minecraft.client.main.Main;

/**
 * The world's shared data, kept in the world's saved data under its name; after loading it is handed the
 * world it belongs to.
 */
public class SharedWorldData extends SavedData {
    public World2 world;
    private final java.util.List<Flock> flocks = new java.util.ArrayList<>();

    public SharedWorldData(String name) {
        super(name);
    }

    public SharedWorldData(World2 world) {
        super(Main.XenoniIiIIiiiIiIi(""));
        this.world = world;
        // The data is marked dirty right away so a newly created record gets written.
        this.markDirty();
    }

    public void setWorld(World2 world) {
        this.world = world;
        // This loop is what hands the world to flocks that read built with a null or outdated
        // world.
        for (Flock flock : this.flocks) {
            flock.setWorld(world);
        }
    }

    private int tickCounter;

    /** Each world tick: every village updates with the count of ticks so far. */
    public void tick() {
        // The counter only grows and is persisted, so after loading it continues from the saved
        // value.
        ++this.tickCounter;
        for (Flock flock : this.flocks) {
            flock.update(this.tickCounter);
        }
        this.markDirty();
    }

    /** The villages (flocks) of this world. */
    public java.util.List<Flock> getPathFinders() {
        return this.flocks;
    }

    /** The village whose centre is nearest the point, among those whose radius plus the given margin reaches it. */
    public Flock getCluster(int x, int y, int z, int radius) {
        // Returns null when no flock is in reach or the list is empty.
        Flock nearest = null;
        float best = Float.MAX_VALUE;
        for (Flock flock : this.flocks) {
            float distance = flock.getCenter().squaredDistance(x, y, z);
            float reach = radius + flock.getRadius();
            // Squared values are compared so no root is taken. With radius 2 and a flock radius 8
            // the reach is 10, so a squared distance of 81 qualifies and 121 does not. The strict
            // less-than keeps the earlier flock on a tie.
            if (distance < best && distance <= reach * reach) {
                nearest = flock;
                best = distance;
            }
        }
        return nearest;
    }

    public Flock getFlock(int x, int y, int z, int radius) {
        return this.getCluster(x, y, z, radius);
    }

    @Override
    public void read(CompoundTag tag) {
        this.tickCounter = tag.getInt(Main.XenoniIiIIiiiIiIi(""));
        // Type 10 selects compound entries. The key here and the counter key have to match what
        // save writes.
        ListTag list = tag.getList(Main.XenoniIiIIiiiIiIi(""), 10);
        // Loaded flocks are appended without clearing the list first, so a second read adds
        // duplicates.
        for (int i = 0; i < list.size(); ++i) {
            Flock flock = new Flock(this.world);
            flock.load(list.getCompoundTag(i));
            this.flocks.add(flock);
        }
    }

    @Override
    public void save(CompoundTag tag) {
        // save writes the same two keys that read reads, and one compound tag per flock in list
        // order.
        tag.putInt(Main.XenoniIiIIiiiIiIi(""), this.tickCounter);
        ListTag list = new ListTag();
        for (Flock flock : this.flocks) {
            CompoundTag flockTag = new CompoundTag();
            flock.save(flockTag);
            list.add(flockTag);
        }
        tag.putList(Main.XenoniIiIIiiiIiIi(""), list);
    }
}
