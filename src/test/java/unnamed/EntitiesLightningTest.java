/*
 * Spawns two chickens, one 2 blocks and one 4 blocks from a bolt, runs the bolt's onUpdate once,
 * and checks which chicken died.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A lightning bolt (LightningBolt) strikes the entities within 3 blocks of it on its first tick, and no others. */
class EntitiesLightningTest {
    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
    }

    @Test
    void onlyEntitiesWithinThreeBlocksAreStruck() {
        World2 world = BlocksWorldTest.world();
        Chicken near = new Chicken(world, 10.5D, 100.5D, 8.5D, 1);
        Chicken far = new Chicken(world, 8.5D, 100.5D, 12.5D, 1);
        world.spawnEntity(near);
        world.spawnEntity(far);

        // One update is enough: near is 2 blocks away on x, inside the 3-block reach, and far is 4
        // blocks away on z, outside it.
        new LightningBolt(world, 8.5D, 100.0D, 8.5D).onUpdate();

        assertTrue(near.isDead, "5 fire damage ends an orb of 5 health");
        assertFalse(far.isDead);
    }
}
