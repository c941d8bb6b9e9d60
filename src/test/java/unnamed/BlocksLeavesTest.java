package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The graphics level that the world renderer hands the leaves when it redraws (ChunkRenderer2.markAllDirty): fancy
 * leaves are see-through and draw the faces between two leaf blocks, fast ones are solid and hide them. The game's
 * leaf kinds are not in the project, so the test makes one of the base class, and it names the leaves' material
 * (which points at one of the game's materials only once the game has set it up).
 */
class BlocksLeavesTest {

    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
    }

    static LeafDecayBlock leaves() {
        return BlocksWorldTest.registered(new LeafDecayBlock() {
            @Override
            public BlockMeta getIcon(int side, int meta) {
                return null;
            }

            @Override
            public String[] getVariantNames() {
                return new String[0];
            }
        });
    }

    @Test
    void fancyGraphicsMakeLeavesSeeThroughAndDrawTheFacesBetweenThem() {
        World2 world = BlocksWorldTest.world();
        LeafDecayBlock leaves = leaves();
        world.setBlock(8, 100, 8, leaves, 0, 2);
        world.setBlock(9, 100, 8, leaves, 0, 2);

        leaves.setGraphicsLevel(true);
        assertFalse(leaves.isOpaqueCube());
        assertTrue(leaves.shouldSideBeRendered(world, 9, 100, 8, 5));

        leaves.setGraphicsLevel(false);
        assertTrue(leaves.isOpaqueCube());
        assertFalse(leaves.shouldSideBeRendered(world, 9, 100, 8, 5));
    }

    /** A leaf that a leaf or block beside it has flagged (meta 8) looks for a log within four leaves, on a random tick. */
    @Test
    void aFlaggedLeafDecaysUnlessALogHoldsIt() {
        World2 world = BlocksWorldTest.world();
        LeafDecayBlock leaves = leaves();
        world.setBlock(8, 100, 8, leaves, 8, 2);
        world.setBlock(24, 100, 8, leaves, 8, 2);
        world.setBlock(24, 99, 8, Block.LOG, 0, 2);

        leaves.randomTick(world, 8, 100, 8, new Random());
        leaves.randomTick(world, 24, 100, 8, new Random());
        assertSame(Block.air, world.getBlockAt(8, 100, 8), "only air around: the leaf decays");
        assertSame(leaves, world.getBlockAt(24, 100, 8));
        assertEquals(0, world.getMetadata(24, 100, 8), "held by the log: the leaf stays and its flag is cleared");
    }
}
