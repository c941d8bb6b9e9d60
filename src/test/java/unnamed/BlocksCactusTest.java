/*
 * Builds a small world on the shared test helpers, places blocks with setBlock, then calls the
 * block's hooks by hand or lets a neighbour's removal call them, and checks the resulting cells.
 * Static block fields swapped in for a test are put back in a finally block, since every other
 * test reads the same statics.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Random;

import org.junit.jupiter.api.Test;

/**
 * The cactus (SurroundedBlock) on sand, registered as the game registers it: it stays, and grows onto itself. A vine
 * (RedstoneWire3) whose only support is taken away is removed.
 */
class BlocksCactusTest {
    @Test
    void aCactusOnSandStaysAndGrowsAStackThatStays() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
        BlockState cactus = Block.cactus;
        BlockState sand = Block.sand;
        try {
            Block.cactus = BlocksWorldTest.registered(new SurroundedBlock());
            Block.sand = BlocksWorldTest.registered(new BlockState(Material2.SAND));
            World2 world = BlocksWorldTest.world();
            world.setBlock(8, 200, 8, Block.sand, 0, 3);
            world.setBlock(8, 201, 8, Block.cactus, 15, 3);
            Block.cactus.onNeighborBlockChange(world, 8, 201, 8, Block.sand);
            // Seeded so that the tick runs the same way on every run.
            Block.cactus.updateTick(world, 8, 201, 8, new Random(1));
            assertSame(Block.cactus, world.getBlock(8, 201, 8));
            assertSame(Block.cactus, world.getBlock(8, 202, 8));
        } finally {
            Block.cactus = cactus;
            Block.sand = sand;
        }
    }

    @Test
    void aVineWhoseSupportIsTakenAwayIsRemoved() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
        World2 world = BlocksWorldTest.world();
        world.setBlock(7, 200, 8, Block.stone, 0, 2);
        world.setBlock(8, 200, 8, BlocksWorldTest.registered(new RedstoneWire3()), 2, 2);
        // Only this removal reaches the vine; the test never calls the vine's hooks directly.
        world.setBlock(7, 200, 8, Block.air, 0, 3);
        assertSame(Block.air, world.getBlock(8, 200, 8));
    }
}
