package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Random;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Bone meal on a sapling (MushroomBlock2, through the Feature interface): the first use only marks it, the second
 * grows the tree of its wood type, a giant one where four saplings of a kind stand in a square. The test does the host's part: it registers the blocks, and it names the
 * sapling's material and the material that a tree may grow through (the game registers both under hidden names).
 */
class BlocksSaplingTest {

    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
    }

    /** Four subtype-3 saplings on dirt, at x and z 8 to 9, y 100. */
    private static void squareOfSaplings(World2 world, MushroomBlock2 sapling) {
        for (int x = 8; x <= 9; ++x) {
            for (int z = 8; z <= 9; ++z) {
                world.setBlock(x, 99, z, Block.dirt, 0, 2);
                world.setBlock(x, 100, z, sapling, 3, 2);
            }
        }
    }

    @Test
    void fourSaplingsOfSubtypeThreeInASquareGrowOneTreeWithATwoByTwoTrunkUnderLeaves() {
        World2 world = BlocksWorldTest.world();
        MushroomBlock2 sapling = BlocksWorldTest.registered(new MushroomBlock2());
        squareOfSaplings(world, sapling);

        sapling.populate(world, new Random(1L), 8, 100, 8);
        assertSame(sapling, world.getBlock(8, 100, 8));
        assertEquals(3 | 8, world.getBlockMetadata(8, 100, 8));

        sapling.populate(world, new Random(1L), 8, 100, 8);
        for (int x = 8; x <= 9; ++x) {
            for (int z = 8; z <= 9; ++z) {
                for (int y = 100; y <= 108; ++y) {
                    assertSame(Block.LEAVES, world.getBlock(x, y, z));
                    assertEquals(3, world.getBlockMetadata(x, y, z));
                }
            }
        }
        int top = 109;
        while (world.getBlock(8, top, 8) == Block.LEAVES) {
            ++top;
        }
        assertSame(Block.leaves, world.getBlock(8, top, 8));
        assertEquals(3, world.getBlockMetadata(8, top, 8));
    }

    /** A tree with no room puts its four saplings back, unmarked; a lone subtype-5 sapling grows nothing. */
    @Test
    void aBlockedSquareOfSaplingsIsPutBackAndALoneSubtypeFiveOneStays() {
        World2 world = BlocksWorldTest.world();
        MushroomBlock2 sapling = BlocksWorldTest.registered(new MushroomBlock2());
        squareOfSaplings(world, sapling);
        world.setBlock(8, 104, 8, Block.dirt, 0, 2);
        world.setBlock(20, 99, 8, Block.dirt, 0, 2);
        world.setBlock(20, 100, 8, sapling, 5, 2);

        for (int x : new int[] {8, 20}) {
            sapling.populate(world, new Random(1L), x, 100, 8);
            sapling.populate(world, new Random(1L), x, 100, 8);
        }
        for (int x = 8; x <= 9; ++x) {
            for (int z = 8; z <= 9; ++z) {
                assertSame(sapling, world.getBlock(x, 100, z));
                assertEquals(3, world.getBlockMetadata(x, 100, z));
            }
        }
        assertSame(sapling, world.getBlock(20, 100, 8));
        assertEquals(5 | 8, world.getBlockMetadata(20, 100, 8));
    }
}
