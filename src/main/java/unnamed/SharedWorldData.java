package unnamed;

import net.minecraft.client.main.Main;

/**
 * The world's shared data, kept in the world's saved data under its name; after loading it is handed the
 * world it belongs to.
 */
public class SharedWorldData extends SavedData {
    public World2 world;

    public SharedWorldData(String name) {
        super(name);
    }

    public SharedWorldData(World2 world) {
        super(Main.XenoniIiIIiiiIiIi(""));
        this.world = world;
        this.markDirty();
    }

    public void setWorld(World2 world) {
        this.world = world;
    }

    @Override
    public void read(CompoundTag tag) {
    }

    @Override
    public void save(CompoundTag tag) {
    }
}
