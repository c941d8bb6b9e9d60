/*
 * Places two leaf blocks side by side and flips the graphics level, checking opacity and whether
 * the face toward the other leaf is drawn. The leaves are an anonymous LeafDecayBlock with no icon
 * and no variant names.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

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

    @Test
    void fancyGraphicsMakeLeavesSeeThroughAndDrawTheFacesBetweenThem() {
        World2 world = BlocksWorldTest.world();
        LeafDecayBlock leaves = BlocksWorldTest.registered(new LeafDecayBlock() {
            @Override
            public BlockMeta getIcon(int side, int meta) {
                return null;
            }

            @Override
            public String[] getVariantNames() {
                return new String[0];
            }
        });
        world.setBlock(8, 100, 8, leaves, 0, 2);
        world.setBlock(9, 100, 8, leaves, 0, 2);

        // true is fancy: the leaves are see-through and side 5 of the leaf at x 9 is drawn.
        leaves.setGraphicsLevel(true);
        assertFalse(leaves.isOpaqueCube());
        assertTrue(leaves.shouldSideBeRendered(world, 9, 100, 8, 5));

        // false is fast: the leaves are opaque and the same face is hidden.
        leaves.setGraphicsLevel(false);
        assertTrue(leaves.isOpaqueCube());
        assertFalse(leaves.shouldSideBeRendered(world, 9, 100, 8, 5));
    }
}
