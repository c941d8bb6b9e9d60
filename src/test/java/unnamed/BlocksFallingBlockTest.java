package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A block that falls (FireBlock, the base of the sand-like blocks): on its tick, with air under it, it becomes a
 * falling-block entity (EntityMount); on a solid block it stays, and a block placed there does not replace it. Air
 * is read as the block material Material.AIR.
 */
class BlocksFallingBlockTest {

    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
    }

    @Test
    void aBlockOverAirFallsAndOneOnASolidBlockStays() {
        World2 world = BlocksWorldTest.world();
        FireBlock sand = BlocksWorldTest.registered(new FireBlock());
        world.setBlock(8, 100, 8, sand, 0, 2);
        world.setBlock(10, 100, 8, sand, 0, 2);
        world.setBlock(10, 99, 8, BlocksWorldTest.registered(new BlockState(Material2.charMaterial)), 0, 2);

        assertFalse(Block.stone.canPlaceAt(world, 10, 100, 8), "sand is not replaced by a block placed there");
        sand.updateTick(world, 10, 100, 8, new Random(1));
        assertEquals(0, world.loadedEntityList.stream().filter(e -> e instanceof EntityMount).count());

        sand.updateTick(world, 8, 100, 8, new Random(1));
        assertEquals(1, world.loadedEntityList.stream().filter(e -> e instanceof EntityMount).count());
    }

    @Test
    void aFallingBlockLandsOnTheBlockBelowAndPlacesItself() {
        World2 world = BlocksWorldTest.world();
        FireBlock sand = BlocksWorldTest.registered(new FireBlock(Material2.charMaterial));
        EmptyBlock air = BlocksWorldTest.registered(new EmptyBlock());
        world.setBlock(8, 64, 8, BlocksWorldTest.registered(new BlockState(Material2.charMaterial)), 0, 2);
        // the test world's air is a plain full block; the game's air block, EmptyBlock, stops nothing
        for (int y = 65; y < 70; ++y) {
            world.setBlock(8, y, 8, air, 0, 2);
        }
        world.setBlock(8, 70, 8, sand, 0, 2);
        // the host names its air block AIR; a falling block lands in an air cell
        BlockState named = Block.AIR;
        Block.AIR = air;

        sand.updateTick(world, 8, 70, 8, new Random(1));
        Entity falling = (Entity) world.loadedEntityList.stream().filter(e -> e instanceof EntityMount).findFirst().get();
        try {
            for (int tick = 0; tick < 100 && !falling.isDead; ++tick) {
                falling.onUpdate();
            }
        } finally {
            Block.AIR = named;
        }

        assertTrue(falling.isDead);
        assertSame(sand, world.getBlock(8, 65, 8), "on top of the block it fell on");
        assertNotSame(sand, world.getBlock(8, 70, 8));
    }

    @Test
    void withSpreadingOffABlockMovesStraightDownOntoTheBlockBelow() {
        World2 world = BlocksWorldTest.world();
        FireBlock sand = BlocksWorldTest.registered(new FireBlock());
        world.setBlock(8, 64, 8, BlocksWorldTest.registered(new BlockState(Material2.charMaterial)), 0, 2);
        world.setBlock(8, 70, 8, sand, 0, 2);

        FireBlock.spreadDisabled = true;
        try {
            sand.updateTick(world, 8, 70, 8, new Random(1));
        } finally {
            FireBlock.spreadDisabled = false;
        }
        assertSame(sand, world.getBlock(8, 65, 8));
        assertNotSame(sand, world.getBlock(8, 70, 8));
    }
}
