/*
 * Puts a gate with facing meta 1 in a fresh world, then sets and removes power blocks near it and
 * reads its metadata. PowerBlock is a full block that reports 15 weak power on every side.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The fence gate (TrapdoorBlock) opens when a block beside it that gives power is set. The test does the host's
 * part: it registers the blocks and names the gate's material (the game registers both under hidden names); the
 * power source is a block of the test's own, as no first-commit power block can be built without the host.
 */
class BlocksFenceGateTest {

    static final class PowerBlock extends BlockState {
        PowerBlock() {
            super(Material2.charMaterial);
        }

        @Override
        public boolean isPowerSource() {
            return true;
        }

        @Override
        public int getWeakPower(WorldAccess world, int x, int y, int z, int side) {
            return 15;
        }
    }

    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
    }

    @Test
    void aClosedGateOpensWhenAPowerSourceIsSetBesideItAndClosesWhenItGoesKeepingItsFacing() {
        World2 world = BlocksWorldTest.world();
        TrapdoorBlock gate = BlocksWorldTest.registered(new TrapdoorBlock());
        world.setBlock(8, 100, 8, gate, 1, 2);

        // At x 10 the power block is two blocks away, not a neighbour, so the gate stays shut.
        world.setBlock(10, 100, 8, BlocksWorldTest.registered(new PowerBlock()), 0, 3);
        assertEquals(1, world.getBlockMetadata(8, 100, 8));

        world.setBlock(9, 100, 8, BlocksWorldTest.registered(new PowerBlock()), 0, 3);
        // Set adjacent at x 9, the power opens the gate: bit 4 is added to facing 1, giving 5.
        assertEquals(1 | 4, world.getBlockMetadata(8, 100, 8));

        world.setBlock(9, 100, 8, Block.air, 0, 3);
        // Replacing the power block with air clears bit 4 and keeps the facing.
        assertEquals(1, world.getBlockMetadata(8, 100, 8));
    }
}
