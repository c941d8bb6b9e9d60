package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The world as a host drives it: blocks set and read back with their metadata, the notify flag that tells the
 * neighbours' hooks, the build height, and block light spreading from a lit block. The test does the host's part:
 * it registers the blocks (WorldgenChunksTest's registration), and its world keeps its chunks in the chunk cache
 * TileCache, with the chunks around the origin loaded.
 */
class BlocksWorldTest {

    static final class RecordingBlock extends BlockState {
        final List<Block> neighbours = new ArrayList<>();

        RecordingBlock() {
            super(Material2.charMaterial);
        }

        @Override
        public void onNeighborBlockChange(World2 world, int x, int y, int z, BlockState neighbor) {
            this.neighbours.add(neighbor);
        }
    }

    private static int nextId = 4000;

    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        if (Block.air == null) {
            WorldgenChunksTest.registerBlocksAndBiomes();
        }
    }

    static World2 world() {
        World2 world = new World2(null, "", new TitleProvider2(), new FrameInfo(5L, Kind.NONE, false, false,
                TokenKind.BOOLEAN), new Profiler()) {
            @Override
            public ChunkRenderer createChunkProvider() {
                return new TileCache(this);
            }

            @Override
            public Entity getEntityByID(int id) {
                return null;
            }
        };
        for (int cx = -2; cx <= 2; ++cx) {
            for (int cz = -2; cz <= 2; ++cz) {
                world.getChunkProvider().loadChunk(cx, cz);
            }
        }
        return world;
    }

    /** Registers the block under an id of its own, as the game registers each of its blocks. */
    static <B extends Block> B registered(B block) {
        Block.REGISTRY.register(nextId, String.valueOf(nextId++), block);
        return block;
    }

    @Test
    void aBlockSetWithTheNotifyFlagTellsItsNeighboursAndKeepsItsMetadata() {
        World2 world = world();
        RecordingBlock block = registered(new RecordingBlock());
        BlockState other = registered(new BlockState(Material2.charMaterial));
        assertTrue(world.setBlock(8, 200, 8, block, 5, 3));
        assertSame(block, world.getBlock(8, 200, 8));
        assertEquals(5, world.getBlockMetadata(8, 200, 8));

        world.setBlock(9, 200, 8, other, 0, 2);
        assertTrue(block.neighbours.isEmpty());
        world.setBlock(8, 201, 8, other, 0, 3);
        assertEquals(1, block.neighbours.size());
    }

    @Test
    void nothingIsSetBelowTheWorldOrAboveTheBuildHeight() {
        World2 world = world();
        BlockState block = new BlockState(Material2.charMaterial);
        assertFalse(world.setBlock(0, 256, 0, block, 0, 3));
        assertFalse(world.setBlock(0, -1, 0, block, 0, 3));
        assertFalse(world.setBlock(30000000, 64, 0, block, 0, 3));
        assertFalse(world.setBlock(0, 64, -30000001, block, 0, 3));
    }

    @Test
    void blockLightFallsByOneABlockThroughClearBlocksAndStopsAtAnOpaqueOne() {
        World2 world = world();
        BlockState glass = registered(new BlockState(Material2.charMaterial) {
            @Override
            public boolean isOpaqueCube() {
                return false;
            }
        });
        world.setBlock(9, 200, 8, glass, 0, 3);
        world.setBlock(10, 200, 8, glass, 0, 3);
        world.setBlock(11, 200, 8, registered(new BlockState(Material2.charMaterial)), 0, 3);
        BlockState lamp = registered(new BlockState(Material2.charMaterial));
        lamp.setLightLevel(15);
        world.setBlock(8, 200, 8, lamp, 0, 3);
        assertEquals(15, world.getSavedLightValue(LightType.BLOCK, 8, 200, 8));
        assertEquals(14, world.getSavedLightValue(LightType.BLOCK, 9, 200, 8));
        assertEquals(13, world.getSavedLightValue(LightType.BLOCK, 10, 200, 8));
        assertEquals(0, world.getSavedLightValue(LightType.BLOCK, 11, 200, 8));
    }

    @Test
    void theChunkTrackerRefusesAViewRadiusOutsideThreeToFifteen() {
        assertThrows(IllegalArgumentException.class, () -> new ChunkTracker(null, 2));
        assertThrows(IllegalArgumentException.class, () -> new ChunkTracker(null, 16));
        new ChunkTracker(null, 3);
        new ChunkTracker(null, 15);
    }
}
