/*
 * Sets a CableBlock in a BlocksWorldTest world and powers it from the side. The test then checks
 * for air in its place and one RandomMotionParticle entity in the world's loaded list.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The TNT block (CableBlock) set off by power: a power source set beside it turns it into one primed TNT and the
 * block is gone, as every block that drops itself then clears its place. The test names the TNT material, which the
 * game sets up under a hidden name, and uses the fence gate test's power block.
 */
class BlocksTntTest {

    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
    }

    @Test
    void poweredTntLeavesItsPlaceAsOnePrimedTnt() {
        World2 world = BlocksWorldTest.world();
        // Flag 2 places it without telling neighbours; only the power block set beside it with
        // flag 3 tells it of a change.
        world.setBlock(8, 100, 8, BlocksWorldTest.registered(new CableBlock()), 0, 2);

        world.setBlock(9, 100, 8, BlocksWorldTest.registered(new BlocksFenceGateTest.PowerBlock()), 0, 3);

        assertSame(Block.air, world.getBlock(8, 100, 8));
        assertEquals(1, world.loadedEntityList.stream().filter(e -> e instanceof RandomMotionParticle).count());
    }
}
