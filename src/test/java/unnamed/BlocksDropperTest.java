/*
 * Sets droppers with facing 5 at y 100 in a fresh world, fills their slots, and calls checkGrowth
 * as the scheduled tick. It then checks stack sizes, the item entities spawned and the container
 * in front. A hopper case steps its update loop tick by tick, then again with a power block beside
 * it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The dropper (BlockTickHandler) as the world runs it on its scheduled tick: one item goes into the container in
 * front of it, else it is dropped as an item entity. The test does the host's part: the dropper's material and the
 * comparator block (which the world tells of every change of a container) are registered under hidden names, so the
 * test names them; the world is BlocksWorldTest's.
 */
class BlocksDropperTest {

    /**
     * Facing 5 is the front that droppers and the hopper push to; the hopper case puts that
     * container at x 1.
     */
    static final int FACING = 5;

    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
        // Set only when absent, so a comparator registered earlier is kept; this one gives no
        // power and is its own powered and unpowered form.
        if (Block.comparator == null) {
            Block.comparator = new RedstoneBlock(false) {
                @Override
                public int getPowerFor(int meta) {
                    return 0;
                }

                @Override
                public RedstoneBlock getPoweredBlock() {
                    return this;
                }

                @Override
                public RedstoneBlock getUnpoweredBlock() {
                    return this;
                }
            };
        }
    }

    static Dispenser dropperAt(World2 world, BlockTickHandler dropper, int x) {
        world.setBlock(x, 100, 0, dropper, FACING, 3);
        world.setMetadata(x, 100, 0, FACING, 2); // the placer's facing, set after the block's own placement hook
        // Setting the block created its block entity; the cast expects a Dispenser.
        return (Dispenser) world.getBlockEntity(x, 100, 0);
    }

    @Test
    void aDropperWithNothingInFrontDropsOneItem() {
        World2 world = BlocksWorldTest.world();
        BlockTickHandler dropper = BlocksWorldTest.registered(new BlockTickHandler());
        Dispenser tile = dropperAt(world, dropper, 0);
        tile.setStack(0, new ItemStack2(new Item(), 3, 0));

        dropper.checkGrowth(world, 0, 100, 0);
        // 3 minus the one dropped leaves 2, and that item is the only entity spawned.
        assertEquals(2, tile.getStack(0).stackSize);
        assertEquals(1, world.loadedEntityList.size());
        assertInstanceOf(ItemEntity.class, world.loadedEntityList.get(0));
    }

    @Test
    void aDropperPutsOneItemIntoTheContainerInFront() {
        World2 world = BlocksWorldTest.world();
        BlockTickHandler dropper = BlocksWorldTest.registered(new BlockTickHandler());
        Dispenser tile = dropperAt(world, dropper, 0);
        // A second dropper at the front offset is the receiving container.
        Dispenser front = dropperAt(world, dropper, Facing.offsetX[FACING]);
        Item item = new Item();
        tile.setStack(0, new ItemStack2(item, 1, 0));

        dropper.checkGrowth(world, 0, 100, 0);
        // The slot empties to null once its single item has moved.
        assertNull(tile.getStack(0));
        assertTrue(world.loadedEntityList.isEmpty());
        assertEquals(1, front.getStack(0).stackSize);
        assertEquals(item, front.getStack(0).getItem());
    }

    @Test
    void aDropperFacingAFullContainerKeepsItsItemAndAnEmptyOneDoesNothing() {
        World2 world = BlocksWorldTest.world();
        BlockTickHandler dropper = BlocksWorldTest.registered(new BlockTickHandler());
        Dispenser tile = dropperAt(world, dropper, 0);
        Dispenser front = dropperAt(world, dropper, Facing.offsetX[FACING]);
        // Every front slot gets a full stack of a new Item, so no slot is left empty.
        for (int slot = 0; slot < front.getCapacity(); ++slot) {
            front.setStack(slot, new ItemStack2(new Item(), 64, 0));
        }
        tile.setStack(0, new ItemStack2(new Item(), 1, 0));

        dropper.checkGrowth(world, 0, 100, 0);
        assertEquals(1, tile.getStack(0).stackSize);
        assertTrue(world.loadedEntityList.isEmpty());

        // With the dropper empty, a tick spawns nothing and the front keeps its 64.
        tile.setStack(0, null);
        dropper.checkGrowth(world, 0, 100, 0);
        assertTrue(world.loadedEntityList.isEmpty());
        assertEquals(64, front.getStack(0).stackSize);
    }

    @Test
    void aHopperPullsFromAboveAndPushesForwardOneItemEveryEighthTickAndRestsWhilePowered() {
        World2 world = BlocksWorldTest.world();
        BlockTickHandler dropper = BlocksWorldTest.registered(new BlockTickHandler());
        // The ParticleBlock set with facing 5 yields the hopper entity; it pushes to the dropper
        // at x 1 and pulls from the one at y 101.
        world.setBlock(0, 100, 0, BlocksWorldTest.registered(new ParticleBlock()), FACING, 3);
        HopperBlockEntity hopper = (HopperBlockEntity) world.getBlockEntity(0, 100, 0);
        Dispenser front = dropperAt(world, dropper, 1);
        world.setBlock(0, 101, 0, dropper, 0, 3);
        Dispenser above = (Dispenser) world.getBlockEntity(0, 101, 0);
        Item item = new Item();
        above.setStack(0, new ItemStack2(item, 3, 0));

        // Eight updates pull one item down but push nothing yet.
        for (int tick = 0; tick < 8; ++tick) {
            hopper.update();
        }
        assertEquals(2, above.getStack(0).stackSize);
        assertEquals(1, hopper.getSlotCopy(0).stackSize);
        assertNull(front.getStack(0));
        // The ninth update pushes that item forward and pulls another.
        hopper.update();
        assertEquals(1, above.getStack(0).stackSize);
        assertEquals(1, hopper.getSlotCopy(0).stackSize);
        assertEquals(1, front.getStack(0).stackSize);

        // A PowerBlock from the fence gate test, set beside the hopper at z 1, gives 15 on every
        // side.
        world.setBlock(0, 100, 1, BlocksWorldTest.registered(new BlocksFenceGateTest.PowerBlock()), 0, 3);
        // Twenty updates while powered move nothing in either direction.
        for (int tick = 0; tick < 20; ++tick) {
            hopper.update();
        }
        assertEquals(1, above.getStack(0).stackSize, "a powered hopper rests");
        assertEquals(1, front.getStack(0).stackSize);
    }
}
