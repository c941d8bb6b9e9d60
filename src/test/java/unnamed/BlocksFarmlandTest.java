package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An entity that lands on farmland (LayerBlock) after a fall tramples it to dirt: the landing (Entity.updateFallState)
 * tells the block below. The test names the farmland's material (the game sets it up under a hidden name).
 */
class BlocksFarmlandTest {

    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
        if (Material2.GROUND == null) {
            Material2.GROUND = Material2.charMaterial;
        }
    }

    @Test
    void anEntityLandingOnFarmlandAfterAFallTurnsItToDirt() {
        World2 world = BlocksWorldTest.world();
        LayerBlock farmland = BlocksWorldTest.registered(new LayerBlock());
        world.setBlock(8, 99, 8, farmland, 7, 2);
        Entity entity = new Entity(world) {
            @Override
            protected void entityInit() {
            }

            @Override
            protected void writeEntityToNBT(CompoundTag tag) {
            }

            @Override
            protected void readEntityFromNBT(CompoundTag tag) {
            }
        };
        entity.setPosition(8.5D, 100.0D, 8.5D);
        entity.fallDistance = 3.0F;

        entity.moveEntity(0.0D, -1.0D, 0.0D);

        assertSame(Block.dirt, world.getBlock(8, 99, 8));
    }
}
