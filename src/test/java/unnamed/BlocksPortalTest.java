/*
 * Builds obsidian frames at z 0 and checks that PortalSize, given an inner block and an axis,
 * measures the opening and fills it, and refuses a frame with an open top or an opening one block
 * wide. Blocks are registered once before all tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The nether portal's frame (PortalSize, as BlockPortal uses it): an obsidian frame 2 to 21 wide and 3 to 21 high,
 * found from a block inside it, is filled with portal blocks.
 */
class BlocksPortalTest {

    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
    }

    /**
     * The opening spans x 0 to width - 1 and y 65 to 67, framed by obsidian at x -1, x width, y 64
     * and y 68.
     */
    private static void frame(World2 world, int width) {
        for (int x = -1; x <= width; ++x) {
            world.setBlock(x, 64, 0, Block.obsidian, 0, 2);
            world.setBlock(x, 68, 0, Block.obsidian, 0, 2);
        }
        for (int y = 65; y < 68; ++y) {
            world.setBlock(-1, y, 0, Block.obsidian, 0, 2);
            world.setBlock(width, y, 0, Block.obsidian, 0, 2);
        }
    }

    @Test
    void aClosedFrameIsFoundFromAboveItsFloorAndFilledButAnOpenTopOrANarrowFrameIsNot() {
        World2 world = BlocksWorldTest.world();
        frame(world, 2);
        // Started from the top inner row with axis 1, the axis this frame runs along.
        PortalSize size = new PortalSize(world, 0, 67, 0, 1);
        assertTrue(size.isValid());
        assertEquals(2, PortalSize.getWidth(size));
        assertEquals(3, PortalSize.getHeight(size));
        assertFalse(new PortalSize(world, 0, 67, 0, 2).isValid(), "the other axis has no frame");
        size.placePortal();
        for (int y = 65; y < 68; ++y) {
            assertSame(Block.PORTAL, world.getBlock(0, y, 0));
            assertSame(Block.PORTAL, world.getBlock(1, y, 0));
            assertEquals(1, world.getMetadata(1, y, 0));
        }
        // 6 = 2 wide × 3 high portal blocks now in the opening.
        assertEquals(6, PortalSize.getAirCount(new PortalSize(world, 1, 65, 0, 1)), "a filled frame counts its portal blocks");

        world.setBlock(1, 68, 0, Block.air, 0, 2);
        assertFalse(new PortalSize(world, 0, 65, 0, 1).isValid(), "no obsidian over the top row");

        World2 narrow = BlocksWorldTest.world();
        frame(narrow, 1);
        assertFalse(new PortalSize(narrow, 0, 65, 0, 1).isValid(), "one block wide");
    }
}
