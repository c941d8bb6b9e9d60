/*
 * Sets farmland in a fresh world and checks its block and metadata after an entity lands on it and
 * after random ticks. The first case moves an anonymous entity with empty init and NBT hooks down
 * onto it. The second ticks three farmland blocks set up with and without water and crops.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An entity that lands on farmland (LayerBlock) after a fall tramples it to dirt: the landing (Entity.updateFallState)
 * tells the block below. The test names the farmland's material (the game sets it up under a hidden name).
 */
class BlocksFarmlandTest {

    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
    }

    @Test
    void anEntityLandingOnFarmlandAfterAFallTurnsItToDirt() {
        World2 world = BlocksWorldTest.world();
        LayerBlock farmland = BlocksWorldTest.registered(new LayerBlock());
        // Farmland at y 99 with meta 7; the entity starts one block above it.
        world.setBlock(8, 99, 8, farmland, 7, 2);
        Entity entity = new Entity(world) {
            @Override
            protected void entityInit() {
            }

            @Override
            protected void writeEntityToNBT(CompoundTag tag) {
            }

            @Override
            protected void readEntityFromNBT(CompoundTag tag) {
            }
        };
        entity.setPosition(8.5D, 100.0D, 8.5D);
        // A fall distance of 3 is carried into the landing, which tramples the block below.
        entity.fallDistance = 3.0F;

        // Moving down one block makes it land on the farmland.
        entity.moveEntity(0.0D, -1.0D, 0.0D);

        assertSame(Block.dirt, world.getBlock(8, 99, 8));
    }

    /**
     * Farmland's random tick: water within four blocks wets it fully; away from water it dries by one a tick and, once
     * dry, turns to dirt unless a crop stands on it. The test names the water's material (a hidden name too).
     */
    @Test
    void farmlandDriesAwayFromWaterAndTurnsToDirtUnlessACropStandsOnIt() {
        World2 world = BlocksWorldTest.world();
        LayerBlock farmland = BlocksWorldTest.registered(new LayerBlock());
        // x 8 starts at 1, x 20 at 0 under wheat, and x 30 at 0 with water four blocks away at x
        // 34.
        world.setBlock(8, 99, 8, farmland, 1, 2);
        world.setBlock(20, 99, 8, farmland, 0, 2);
        world.setBlock(20, 100, 8, Block.wheat, 0, 2);
        world.setBlock(30, 99, 8, farmland, 0, 2);
        world.setBlock(34, 100, 8, BlocksWorldTest.registered(new BlockState(Material2.WATER)), 0, 2);

        for (int x : new int[] {8, 20, 30}) {
            farmland.randomTick(world, x, 99, 8, world.rand);
        }
        // One tick dries meta 1 to 0.
        assertEquals(0, world.getBlockMetadata(8, 99, 8));
        assertSame(farmland, world.getBlock(20, 99, 8));
        // Water at distance 4 wets it fully, to 7.
        assertEquals(7, world.getBlockMetadata(30, 99, 8));
        farmland.randomTick(world, 8, 99, 8, world.rand);
        // Dry and with no crop on it, the next tick turns it to dirt.
        assertSame(Block.dirt, world.getBlock(8, 99, 8));
    }
}
