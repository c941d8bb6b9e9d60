/*
 * Runs only doExplosionA on a world from BlocksWorldTest and inspects the cells set it fills. A
 * 3x3 wall of very high resistance sits at x=2, with weak blocks two cells out on either side of
 * the centre. A second test ticks primed TNT to find the tick on which it is removed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The explosion's first half (RadianceSolver.doExplosionA, as World2.newExplosion runs it): rays from the centre lose
 * strength in each block by its resistance, so a block in the open is caught and one behind a resistant wall is not.
 * The blocks it would leave are the hidden-name air (JavaKeywordConstants.LIGHT_BLOCK), so the second half is not run.
 */
class RenderingExplosionTest {

    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
    }

    @Test
    void raysCatchBlocksInTheOpenAndNotBehindAResistantWall() {
        World2 world = BlocksWorldTest.world();
        BlockState weak = BlocksWorldTest.registered(new BlockState(Material2.charMaterial));
        // A resistance of 6000 stops every ray through the wall. The weak block at x=3 is
        // therefore shielded, while its mirror at x=-2 is caught. The wall itself is not caught
        // either.
        Block wall = BlocksWorldTest.registered(new BlockState(Material2.charMaterial)).setResistance(6000.0F);
        for (int y = 99; y <= 101; ++y) {
            for (int z = -1; z <= 1; ++z) {
                world.setBlock(2, y, z, wall, 0, 3);
            }
        }
        world.setBlock(3, 100, 0, weak, 0, 3);
        world.setBlock(-2, 100, 0, weak, 0, 3);
        // The centre 0.5, 100.5, 0.5 is the middle of block 0,100,0, with strength 4.
        RadianceSolver explosion = new RadianceSolver(world, null, 0.5, 100.5, 0.5, 4.0F);
        explosion.doExplosionA();
        assertTrue(explosion.cells.contains(new PositionKey(-2, 100, 0)));
        assertFalse(explosion.cells.contains(new PositionKey(2, 100, 0)));
        assertFalse(explosion.cells.contains(new PositionKey(3, 100, 0)));
    }

    @Test
    void primedTntBurnsEightyTicksBeforeItGoesOff() {
        World2 world = BlocksWorldTest.world();
        RandomMotionParticle tnt = new RandomMotionParticle(world, 0.5, 100.5, 0.5, null);
        // Eighty updates leave the TNT alive, and the eighty-first kills it.
        for (int tick = 0; tick < 80; ++tick) {
            tnt.onUpdate();
            assertFalse(tnt.isDead);
        }
        tnt.onUpdate();
        assertTrue(tnt.isDead);
    }
}
