/*
 * Supplies the helpers the other block tests share: one-time block registration, a world with its
 * nearby chunks loaded, and registration of test blocks under fresh ids. Registration must come
 * first, and because the ids live in static state they keep rising across every test class in the
 * run. The tests themselves check the world's block storage, light, rays and sections against
 * blocks made on the spot.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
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

    /**
     * Records each neighbouring block passed to onNeighborBlockChange, so a test can count
     * notifications.
     */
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

    /**
     * Static, so ids keep rising across every test and class that registers through this helper in
     * one run, starting at 3000.
     */
    private static int nextId = 3000;

    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        // A null Block.air means registration has not yet run in this JVM, so it runs once no
        // matter how many classes call this.
        if (Block.air == null) {
            WorldgenChunksTest.registerBlocksAndBiomes();
        }
    }

    static World2 world() {
        return world(new TitleProvider2());
    }

    static World2 world(DimensionEffects dimension) {
        World2 world = new World2(null, "", dimension, new FrameInfo(5L, Kind.NONE, false, false,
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
        // Loads the 5 × 5 chunks around the origin, covering x and z from -32 to 47.
        for (int cx = -2; cx <= 2; ++cx) {
            for (int cz = -2; cz <= 2; ++cz) {
                world.getChunkProvider().loadChunk(cx, cz);
            }
        }
        return world;
    }

    /** Registers the block under an id of its own, as the game registers each of its blocks. */
    static <B extends Block> B registered(B block) {
        // Arguments are evaluated left to right: the id is read before nextId++, and
        // String.valueOf gets that same value. So a block at id 3000 is named "3000", and the next
        // block gets 3001.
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

        // Flag 2 sets a neighbour without telling the recording block; flag 3 on the cell above
        // does tell it, once.
        world.setBlock(9, 200, 8, other, 0, 2);
        assertTrue(block.neighbours.isEmpty());
        world.setBlock(8, 201, 8, other, 0, 3);
        assertEquals(1, block.neighbours.size());
    }

    @Test
    void aBlockSetInADimensionWithoutSkyLightKeepsItsMetadata() {
        World2 world = world(new SceneBackground());
        BlockState block = registered(new BlockState(Material2.charMaterial));
        assertTrue(world.setBlock(8, 40, 8, block, 5, 3));
        assertEquals(5, world.getBlockMetadata(8, 40, 8));
    }

    @Test
    void nothingIsSetBelowTheWorldOrAboveTheBuildHeight() {
        World2 world = world();
        BlockState block = new BlockState(Material2.charMaterial);
        // Out-of-range positions make setBlock return false rather than throw: y 256 and -1
        // vertically, and x 30000000 or z -30000001 sideways.
        assertFalse(world.setBlock(0, 256, 0, block, 0, 3));
        assertFalse(world.setBlock(0, -1, 0, block, 0, 3));
        assertFalse(world.setBlock(30000000, 64, 0, block, 0, 3));
        assertFalse(world.setBlock(0, 64, -30000001, block, 0, 3));
    }

    @Test
    void blockLightFallsByOneABlockThroughClearBlocksAndStopsAtAnOpaqueOne() {
        World2 world = world();
        // Not an opaque cube, so light passes through it, falling by one per block.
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
        // The lamp goes in last, so the light it spreads meets the glass and the opaque block
        // already in place: 15 at the lamp, 14 and 13 through the glass, and 0 in the opaque
        // block.
        world.setBlock(8, 200, 8, lamp, 0, 3);
        assertEquals(15, world.getSavedLightValue(LightType.BLOCK, 8, 200, 8));
        assertEquals(14, world.getSavedLightValue(LightType.BLOCK, 9, 200, 8));
        assertEquals(13, world.getSavedLightValue(LightType.BLOCK, 10, 200, 8));
        assertEquals(0, world.getSavedLightValue(LightType.BLOCK, 11, 200, 8));
    }

    @Test
    void aRayStopsAtTheFirstBlockItCanHitOnTheFaceItEntersOrGivesTheLastClearBlock() {
        World2 world = world();
        BlockState stone = registered(new BlockState(Material2.charMaterial));
        EmptyBlock air = registered(new EmptyBlock());
        BlockState plant = registered(new BlockState(Material2.charMaterial) {
            @Override
            public BoundingBox getCollisionBoundingBox(World2 w, int x, int y, int z) {
                return null;
            }
        });
        // Clears a run of air along x at y 200 and a column above (8, 200, 10), with stone capping
        // the ends.
        for (int x = 7; x <= 11; ++x) {
            world.setBlock(x, 200, 8, air, 0, 2);
            world.setBlock(8, 200 + x - 6, 10, air, 0, 2);
        }
        world.setBlock(6, 200, 8, stone, 0, 2);
        world.setBlock(12, 200, 8, stone, 0, 2);
        world.setBlock(8, 200, 10, stone, 0, 2);

        ChunkLink east = world.rayTraceBlocks(Vec3.of(8.5, 200.5, 8.5), Vec3.of(15.5, 200.5, 8.5), false);
        // count, start and length hold the hit block's x, y and z, and end holds the face: the
        // eastward ray enters the stone at x 12 through face 4, at x = 12.0.
        assertEquals(List.of(12, 200, 8, 4), List.of(east.count, east.start, east.length, east.end));
        assertEquals(12.0, east.value.x, 1e-9);
        ChunkLink west = world.rayTraceBlocks(Vec3.of(10.5, 200.5, 8.5), Vec3.of(3.5, 200.5, 8.5), false);
        assertEquals(List.of(6, 5), List.of(west.count, west.end));
        ChunkLink down = world.rayTraceBlocks(Vec3.of(8.5, 203.5, 10.5), Vec3.of(8.5, 195.5, 10.5), false);
        assertEquals(List.of(8, 200, 10, 1), List.of(down.count, down.start, down.length, down.end));

        // A ray that ends inside clear blocks gives null unless the last flag is set; with it set,
        // the ray returns the last clear block, x 10 on face 4, with mode NONE.
        assertNull(world.rayTraceBlocks(Vec3.of(8.5, 200.5, 8.5), Vec3.of(10.5, 200.5, 8.5), false));
        ChunkLink last = world.rayTraceBlocks(Vec3.of(8.5, 200.5, 8.5), Vec3.of(10.5, 200.5, 8.5), false, false, true);
        assertEquals(List.of(10, 4), List.of(last.count, last.end));
        assertEquals(LinkMode.NONE, last.mode);

        world.setBlock(9, 200, 8, plant, 0, 2);
        // By default a block with a null collision box is still hit, here at x 9.
        assertEquals(9, world.rayTraceBlocks(Vec3.of(8.5, 200.5, 8.5), Vec3.of(15.5, 200.5, 8.5), false).count);
        assertEquals(12, world.rayTraceBlocks(Vec3.of(8.5, 200.5, 8.5), Vec3.of(15.5, 200.5, 8.5), false, true, false).count,
                "a block without a collision box is passed when asked");
    }

    @Test
    void aSectionCountsItsBlocksAndRandomlyTickingOnesAndALowIdClearsTheHighBitsOfTheOneItReplaces() {
        ChunkSection section = new ChunkSection(0, true);
        BlockState high = registered(new BlockState(Material2.charMaterial));
        BlockState crop = registered(new BlockState(Material2.charMaterial));
        crop.setTickRandomly(true);
        // Id 1 replaces an id of 3000 or more; getBlockState returning the low block shows that
        // the old id's high bits were cleared.
        BlockState low = BlockState.fromId(1);
        assertTrue(section.isEmpty());

        section.setBlockAt(1, 2, 3, high);
        section.setBlockAt(4, 5, 6, crop);
        assertSame(high, section.getBlockState(1, 2, 3));
        // hasLuminousBlocks follows the randomly ticking block here: true once crop is in, and
        // false once crop is replaced by air.
        assertTrue(section.hasLuminousBlocks());
        section.setBlockAt(1, 2, 3, low);
        assertSame(low, section.getBlockState(1, 2, 3));
        section.setBlockAt(4, 5, 6, Block.air);
        assertFalse(section.hasLuminousBlocks());
        // Air does not count toward the block total: the low block keeps the section non-empty,
        // and replacing it with air empties the section.
        assertFalse(section.isEmpty());
        section.setBlockAt(1, 2, 3, Block.air);
        assertTrue(section.isEmpty());
    }

    @Test
    void theChunkTrackerRefusesAViewRadiusOutsideThreeToFifteen() {
        // Radii 3 and 15 are accepted and 2 and 16 refused; a null first argument is accepted at
        // construction.
        assertThrows(IllegalArgumentException.class, () -> new ChunkTracker(null, 2));
        assertThrows(IllegalArgumentException.class, () -> new ChunkTracker(null, 16));
        new ChunkTracker(null, 3);
        new ChunkTracker(null, 15);
    }
}
