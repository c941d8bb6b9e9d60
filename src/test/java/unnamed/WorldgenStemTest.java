/*
 * Checks ChunkPopulator.tryPlace with a bone-meal stack in two places. On a stem, each use ages it
 * by a random step, and at age 7 the use is refused without spending. On grass, plants are put
 * only on the free cells around it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Bone meal (the dye item ChunkPopulator's use) on a stem (SpreadingPlantBlock2) and on grass (WetlandBiome), through
 * the Feature interface. The test names the stem's material as BlocksSaplingTest names the sapling's (a hidden name).
 */
class WorldgenStemTest {

    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        BlocksSaplingTest.registerBlocks();
    }

    @Test
    void boneMealAgesAStemTwoToFiveStepsUpToSevenAndIsNotUsedOnARipeOne() {
        World2 world = BlocksWorldTest.world();
        SpreadingPlantBlock2 stem = BlocksWorldTest.registered(new SpreadingPlantBlock2(Block.stone));
        world.setBlock(8, 100, 8, stem, 0, 2);
        // Ten items with 15 as the third argument; each use that succeeds takes one, as the 9
        // below checks.
        ItemStack2 boneMeal = new ItemStack2(new Item(), 10, 15);

        assertTrue(ChunkPopulator.tryPlace(boneMeal, world, 8, 100, 8));
        int age = world.getBlockMetadata(8, 100, 8);
        assertTrue(age >= 2 && age <= 5, "age " + age);
        assertEquals(9, boneMeal.stackSize);
        while (world.getBlockMetadata(8, 100, 8) < 7) {
            assertTrue(ChunkPopulator.tryPlace(boneMeal, world, 8, 100, 8));
        }
        assertEquals(7, world.getBlockMetadata(8, 100, 8));
        int left = boneMeal.stackSize;
        // A ripe stem refuses, and a refused use spends nothing.
        assertFalse(ChunkPopulator.tryPlace(boneMeal, world, 8, 100, 8));
        assertEquals(left, boneMeal.stackSize);
        assertEquals(7, world.getBlockMetadata(8, 100, 8));
    }

    /** The grass block's growth walks over the grass field (Block.ICE, which it reads) and fills empty cells only. */
    @Test
    void boneMealOnAGrassFieldPlacesPlantsOnTheEmptyCellsOnly() {
        World2 world = BlocksWorldTest.world();
        WetlandBiome grass = BlocksWorldTest.registered(new WetlandBiome());
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                // A 16 × 16 floor of Block.ICE at y 99, which the grass growth reads as its field;
                // the grass block then sits in its middle.
                world.setBlock(x, 99, z, Block.ICE, 0, 2);
            }
        }
        world.setBlock(8, 99, 8, grass, 0, 2);
        // Stone above the grass block makes that cell occupied, so it must be left standing.
        world.setBlock(8, 100, 8, Block.STONE, 0, 2);

        assertTrue(ChunkPopulator.tryPlace(new ItemStack2(new Item(), 1, 15), world, 8, 99, 8));
        int plants = 0;
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                // Plants are counted as Block.DIRT at y 100, the block the growth places.
                plants += world.getBlock(x, 100, z) == Block.DIRT ? 1 : 0;
            }
        }
        assertTrue(plants > 0);
        assertSame(Block.STONE, world.getBlock(8, 100, 8));
    }
}
