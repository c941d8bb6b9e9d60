package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Random;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The TNT block (CableBlock) set off by power: a power source set beside it turns it into one primed TNT and the
 * block is gone, as every block that drops itself then clears its place. The test names the TNT material, which the
 * game sets up under a hidden name, and uses the fence gate test's power block. Fire (FireBlock4) on a flammable block
 * spreads into the air around it; the game's fire tables are indexed by block ids under 256, so the test gives the
 * fire one of those for its run, and lights it in dimension 1, where a fire's placement does not ask for the portal
 * block (a hidden name).
 */
class BlocksTntTest {

    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
    }

    @Test
    void poweredTntLeavesItsPlaceAsOnePrimedTnt() {
        World2 world = BlocksWorldTest.world();
        world.setBlock(8, 100, 8, BlocksWorldTest.registered(new CableBlock()), 0, 2);

        world.setBlock(9, 100, 8, BlocksWorldTest.registered(new BlocksFenceGateTest.PowerBlock()), 0, 3);

        assertSame(Block.air, world.getBlock(8, 100, 8));
        assertEquals(1, world.loadedEntityList.stream().filter(e -> e instanceof RandomMotionParticle).count());
    }

    @Test
    void fireOnAFlammableBlockSpreadsIntoTheAirBesideItAndLeavesASolidBlock() {
        World2 world = BlocksWorldTest.world(new EndEffects());
        world.difficulty = Difficulty.NORMAL;
        FireBlock4 fire = new FireBlock4();
        BlockState wood = (BlockState) Block.REGISTRY.getById(1);
        BlockState stone = (BlockState) Block.REGISTRY.getById(2);
        Object held = Block.REGISTRY.getById(255);
        Block.REGISTRY.register(255, "fire", fire);
        try {
            fire.setFireInfo(Block.getIdFromBlock(wood), 60, 0);
            world.setBlock(8, 64, 8, wood, 0, 2);
            world.setBlock(9, 64, 8, stone, 0, 2);
            world.setBlock(8, 65, 8, fire, 0, 2);

            fire.updateTick(world, 8, 65, 8, new Random() {
                @Override
                public int nextInt(int bound) {
                    return 0;
                }
            });
            assertSame(fire, world.getBlock(7, 64, 8));
            assertSame(stone, world.getBlock(9, 64, 8));
        } finally {
            Block.REGISTRY.register(255, Block.REGISTRY.getNameOf(held), held);
        }
    }
}
