/*
 * Ticks a GuidedEntity and a BreakTileBehavior by hand through onUpdate along a row of EmptyBlock
 * cells, since the test world's plain full blocks stop anything. The arrow row ends in one solid
 * block: the tests check where the arrow stops, how long it stays stuck, and that it drops once
 * its block changes.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The arrow (GuidedEntity) flying into a wall, ticked as the world ticks it. */
class EntitiesArrowTest {

    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
    }

    @Test
    void anArrowSticksInTheBlockItHitsUntilItIsGoneAndFallsLooseWhenTheBlockChanges() {
        World2 world = BlocksWorldTest.world();
        EmptyBlock air = BlocksWorldTest.registered(new EmptyBlock());
        for (int x = 7; x <= 11; ++x) {
            world.setBlock(x, 200, 8, air, 0, 2);
        }
        world.setBlock(12, 200, 8, BlocksWorldTest.registered(new BlockState(Material2.charMaterial)), 0, 2);

        // The arrow starts at x 8.5 and moves 1.5 per tick toward the solid block at x 12, so
        // three free ticks would reach 13.0; instead it must stop at about 11.95, just before the
        // face.
        GuidedEntity stuck = new GuidedEntity(world, 8.5, 200.5, 8.5);
        stuck.setVelocity(1.5, 0, 0);
        for (int tick = 0; tick < 3; ++tick) {
            stuck.onUpdate();
        }
        double x = stuck.posX;
        assertEquals(11.95, x, 1e-3, "it stops just short of the face it hit");
        for (int tick = 0; tick < 1199; ++tick) {
            stuck.onUpdate();
        }
        assertEquals(x, stuck.posX, "it stays in the wall");
        assertFalse(stuck.isDead, "1199 ticks in the wall");
        stuck.onUpdate();
        assertTrue(stuck.isDead, "gone after 1200 ticks in the wall");

        // Five ticks make sure the second arrow has hit and stuck before its block is changed.
        GuidedEntity loose = new GuidedEntity(world, 8.5, 200.5, 8.5);
        loose.setVelocity(1.5, 0, 0);
        for (int tick = 0; tick < 5; ++tick) {
            loose.onUpdate();
        }
        double y = loose.posY;
        // Turning the struck block into air is the change that must free the arrow; y is read just
        // before, so any drop afterwards shows the arrow is moving again.
        world.setBlock(12, 200, 8, air, 0, 2);
        for (int tick = 0; tick < 3; ++tick) {
            loose.onUpdate();
        }
        assertTrue(loose.posY < y, "it falls once its block is gone");
    }

    @Test
    void aFireballSpeedsUpTowardsAFixedTopSpeed() {
        World2 world = BlocksWorldTest.world();
        EmptyBlock air = BlocksWorldTest.registered(new EmptyBlock());
        for (int x = 8; x <= 15; ++x) {
            world.setBlock(x, 200, 8, air, 0, 2);
        }
        // The direction 1, 0, 0 pushes along x only; the air cells run to x 15, so nothing stops
        // the fireball during the six ticks that take it from 8.5 to 9.833.
        BreakTileBehavior fireball = new BreakTileBehavior(world, 8.5, 200.5, 8.5, 1, 0, 0);
        for (int tick = 0; tick < 6; ++tick) {
            fireball.onUpdate();
        }
        assertEquals(9.833, fireball.posX, 1e-3, "each tick adds its push of 0.1 to its speed, then slows it by a twentieth");
    }
}
