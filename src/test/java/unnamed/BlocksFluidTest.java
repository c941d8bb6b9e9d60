/*
 * Lays a 7 by 7 stone floor at y 99 and runs one flowing-water tick by hand, reading the block and
 * metadata left on its sides. The last case subclasses World2 so that scheduleBlockUpdate records
 * the block instead of scheduling it, using a TileCache chunk provider and no entity lookup.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Flowing water (RedstoneWire7) on its tick over a stone floor: a source flows one level weaker to its four sides, and
 * a flow between two sources becomes a source itself; placed, it asks for its first tick. The still water is the
 * block registered after the flowing one. The test names the water material (hidden) as BlocksFarmlandTest does.
 */
class BlocksFluidTest {

    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
    }

    private static World2 floor() {
        World2 world = BlocksWorldTest.world();
        for (int x = -3; x <= 3; ++x) {
            for (int z = -3; z <= 3; ++z) {
                world.setBlock(x, 99, z, Block.stone, 0, 2);
            }
        }
        return world;
    }

    @Test
    void aSourceSpreadsOneLevelWeakerAndAFlowBetweenTwoSourcesBecomesOne() {
        // Flowing is registered before still, because the still water is the block registered
        // after the flowing one.
        RedstoneWire7 flowing = BlocksWorldTest.registered(new RedstoneWire7(Material2.WATER));
        SpreadingFungus still = BlocksWorldTest.registered(new SpreadingFungus(Material2.WATER));
        World2 world = floor();
        // Meta 0 is a source.
        world.setBlock(0, 100, 0, flowing, 0, 2);
        flowing.updateTick(world, 0, 100, 0, new Random(1));
        int[][] sides = { {-1, 0}, {1, 0}, {0, -1}, {0, 1} };
        for (int[] side : sides) {
            assertSame(flowing, world.getBlock(side[0], 100, side[1]));
            // One level weaker than the source, so 0 becomes 1.
            assertEquals(1, world.getMetadata(side[0], 100, side[1]));
        }

        World2 pool = floor();
        pool.setBlock(-1, 100, 0, still, 0, 2);
        pool.setBlock(1, 100, 0, still, 0, 2);
        // A flow at meta 1 sits between still sources at x -1 and 1.
        pool.setBlock(0, 100, 0, flowing, 1, 2);
        flowing.updateTick(pool, 0, 100, 0, new Random(1));
        // It becomes a source, meta 0.
        assertEquals(0, pool.getMetadata(0, 100, 0));
    }

    /** The server world runs scheduled ticks (the base world has none): this one notes what is scheduled. */
    @Test
    void placedFlowingWaterAsksForItsFirstTick() {
        RedstoneWire7 flowing = BlocksWorldTest.registered(new RedstoneWire7(Material2.WATER));
        List<Block> scheduled = new ArrayList<>();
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

            @Override
            public void scheduleBlockUpdate(int x, int y, int z, Block block, int delay) {
                scheduled.add(block);
            }
        };
        // Loads chunk 0, 0, which holds 8, 100, 8, before the block is set there.
        world.getChunkProvider().loadChunk(0, 0);
        world.setBlock(8, 100, 8, flowing, 0, 3);
        // The placement schedules exactly one update, for the flowing block itself.
        assertEquals(List.of(flowing), scheduled);
    }
}
