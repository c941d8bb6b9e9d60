/*
 * Holds a loot array and an item count; pick places a container block at the given spot and fills
 * its block entity through WeightedRange.fillRandomly when that entity is a BlockAccess. The spot
 * must be air and the block below must have a solid material, otherwise nothing changes.
 */
package unnamed;

import java.util.Random;

/** The bonus chest a new world may start with (ServerWorld2): a chest filled from the loot table, set on solid ground by the spawn point. */
public class WeightedPicker {
    private final WeightedRange[] loot;
    private final int count;

    public WeightedPicker(WeightedRange[] loot, int count) {
        this.loot = loot;
        this.count = count;
    }

    /** Places the chest at the spot if it is free and stands on solid ground; false if it could not. */
    public boolean pick(World2 world, Random random, int x, int y, int z) {
        if (!world.isAirBlock(x, y, z) || !world.getBlockAt(x, y - 1, z).getMaterial().isSolid()) {
            return false;
        }
        world.setBlock(x, y, z, JavaKeywordConstants.containerBlock, 0, 2);
        BlockEntity chest = world.getTile(x, y, z);
        // If the placed block's entity is not a BlockAccess, the block stays but is left empty,
        // and pick still returns true.
        if (chest instanceof BlockAccess) {
            WeightedRange.fillRandomly(random, this.loot, (BlockAccess) chest, this.count);
        }
        return true;
    }
}
