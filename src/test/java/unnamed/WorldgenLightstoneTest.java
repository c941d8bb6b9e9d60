/*
 * Checks that LightstoneFeature swaps one registered block for the other at the touched spot. A
 * walk or a click on the unlit block puts the lit one there, and a tick on the lit block puts the
 * unlit one back. The same calls on a block already in that state change nothing.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The ore that lights up when touched (LightstoneFeature, filed in worldgen): a walk or a click lights it, and the
 * world's tick puts it out. The test registers the lit and the unlit ore and names their material, all hidden names
 * that the game fills.
 */
class WorldgenLightstoneTest {

    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
    }

    @Test
    void aWalkOrAClickLightsTheOreAndTheWorldsTickPutsItOut() {
        LightstoneFeature unlit = BlocksWorldTest.registered(new LightstoneFeature(false));
        LightstoneFeature lit = BlocksWorldTest.registered(new LightstoneFeature(true));
        // The shared statics are saved here and restored in finally, so a failed assertion can't
        // leave Block.TARGET and Block.SOURCE pointing at this test's blocks for later tests.
        BlockState oldUnlit = Block.TARGET, oldLit = Block.SOURCE;
        Block.TARGET = unlit;
        Block.SOURCE = lit;
        try {
            World2 world = BlocksWorldTest.world();
            world.setBlock(8, 100, 8, unlit, 0, 2);
            unlit.onEntityWalking(world, 8, 100, 8, null);
            assertSame(lit, world.getBlock(8, 100, 8));
            lit.onEntityWalking(world, 8, 100, 8, null);
            assertSame(lit, world.getBlock(8, 100, 8), "a lit ore stays lit");

            lit.updateTick(world, 8, 100, 8, world.rand);
            assertSame(unlit, world.getBlock(8, 100, 8));
            unlit.updateTick(world, 8, 100, 8, world.rand);
            assertSame(unlit, world.getBlock(8, 100, 8));

            unlit.onBlockClicked(world, 8, 100, 8, null);
            assertSame(lit, world.getBlock(8, 100, 8));
        } finally {
            Block.TARGET = oldUnlit;
            Block.SOURCE = oldLit;
        }
    }
}
