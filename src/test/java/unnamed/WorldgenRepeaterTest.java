/*
 * Checks VineBlock as a repeater. A tick on the idle block switches it to the active one and
 * schedules an update whose delay follows the delay setting. A click steps that setting, and a
 * tick on the active block with no input turns it idle. The world is an anonymous World2 that
 * records the requested delays instead of queuing updates.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The repeater (VineBlock, filed in worldgen) as the world ticks and a player right-clicks it. The test registers the
 * two repeater blocks under the names the game gives them and names their material (both hidden) as
 * BlocksComparatorTest does, and its world notes the ticks it is asked for.
 */
class WorldgenRepeaterTest {

    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        BlocksDropperTest.registerBlocks();
    }

    @Test
    void aClickStepsTheDelayFromOneToFourTicksAndBackKeepingTheFacingAndTheSwitchOnWaitsThatLong() {
        VineBlock idle = BlocksWorldTest.registered(new VineBlock(false));
        VineBlock active = BlocksWorldTest.registered(new VineBlock(true));
        BlockState oldIdle = Block.repeaterIdle, oldActive = Block.repeaterActive;
        RedstoneBlock oldRepeater = Block.repeater;
        Block.repeater = idle;
        Block.repeaterIdle = idle;
        Block.repeaterActive = active;
        List<Integer> delays = new ArrayList<>();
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

            // Records only the delay and queues nothing, so each tick's request can be read back
            // afterwards.
            @Override
            public void scheduleBlockUpdateWithPriority(int x, int y, int z, Block block, int delay, int priority) {
                delays.add(delay);
            }
        };
        // Loads chunk 0,0, which holds 8,100,8, before any setBlock there.
        world.getChunkProvider().loadChunk(0, 0);
        try {
            List<Integer> metas = new ArrayList<>();
            world.setBlock(8, 100, 8, idle, 1, 2);
            for (int i = 0; i < 4; ++i) {
                // The tick swapped in the active block, so each pass puts the idle one back with
                // the metadata the last click left.
                world.setBlock(8, 100, 8, idle, world.getBlockMetadata(8, 100, 8), 2);
                idle.randomTick(world, 8, 100, 8, world.rand);
                assertSame(active, world.getBlock(8, 100, 8), "the tick switches it on");
                world.getBlock(8, 100, 8).onBlockActivated(world, 8, 100, 8, null, 1, 0, 0, 0);
                metas.add(world.getBlockMetadata(8, 100, 8));
            }
            // Metadata keeps the facing in its low two bits and the delay step above them.
            // Starting at 1 (facing 1, step 0), the clicks give 5, 9 and 13, then wrap to 1. The
            // delays 2, 4, 6 and 8 are two ticks per step plus one.
            assertEquals(List.of(2, 4, 6, 8), delays);
            assertEquals(List.of(5, 9, 13, 1), metas);

            active.randomTick(world, 8, 100, 8, world.rand);
            assertSame(idle, world.getBlock(8, 100, 8), "with no input an active repeater goes off");
            // The turn-off tick schedules nothing, so only the four switch-on delays are recorded.
            assertEquals(4, delays.size());
        } finally {
            Block.repeater = oldRepeater;
            Block.repeaterIdle = oldIdle;
            Block.repeaterActive = oldActive;
        }
    }
}
