/*
 * Builds a ServerWorld from a WorldHandler, seed-5 frame info and normal difficulty, marks chunk
 * 0, 0, then reads back a block set inside it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** The client-side world, made as the client's network handler makes it, over its own chunk cache. */
class BlocksClientWorldTest {
    @Test
    void aClientWorldReturnsTheBlocksSetInTheChunksItLoads() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
        ServerWorld world = new ServerWorld(new WorldHandler(), new FrameInfo(5L, Kind.NONE, false, false,
                TokenKind.BOOLEAN), 0, Difficulty.NORMAL, new Profiler());
        BlockState block = BlocksWorldTest.registered(new BlockState(Material2.charMaterial));

        world.markChunkDirty(0, 0, true);
        // Block 3, 70, 5 lies in chunk 0, 0, the one marked just before.
        world.setBlock(3, 70, 5, block, 0, 3);
        assertSame(block, world.getBlock(3, 70, 5));
    }
}
