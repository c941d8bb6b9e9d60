package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** The block at a player's eyes (Picking.getBlockAtEyes): in a liquid, the eyes above its surface are in the block above. */
class MiscBlockAtEyesTest {
    static Creature3 creature(World2 world) {
        // a creature's attributes have hidden names (all one name here), so this one registers only the first
        return new Creature3(world) {
            @Override
            public void registerAttributes() {
                getAttributeMap().registerAttribute(ItemDataLoader.MAX_HEALTH);
            }
        };
    }

    /** A world of the project's registered blocks with water of the given level at 0, 100, 0. */
    static World2 worldWithWater(int level) throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
        World2 world = BlocksWorldTest.world();
        world.setBlock(0, 100, 0, BlocksWorldTest.registered(new RedstoneWire7(Material2.WATER)), level, 2);
        return world;
    }

    @Test
    void eyesAboveALowLiquidsSurfaceAreInTheBlockAbove() throws IllegalAccessException {
        World2 world = worldWithWater(7);
        BlockState water = world.getBlockAt(0, 100, 0);
        world.setBlock(0, 101, 0, Block.stone, 0, 2);
        Creature3 player = creature(world);

        player.prevPosY = player.posY = 100.1D - player.getEyeHeight();
        assertSame(water, Picking.getBlockAtEyes(world, player, 1.0F), "below the surface (at 100.22)");
        player.prevPosY = player.posY = 100.5D - player.getEyeHeight();
        assertSame(Block.stone, Picking.getBlockAtEyes(world, player, 1.0F));
    }
}
