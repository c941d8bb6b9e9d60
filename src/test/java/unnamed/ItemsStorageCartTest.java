/*
 * Exercises HopperMinecart as an inventory. The tests cover the per-slot stack limit, splitting a
 * slot, dropping the contents when the cart breaks, and how drag depends on the load. Two of the
 * carts are built with a null world, which is enough for slot handling and drag. The drop test
 * needs a real world, because dropped items appear as entities in its loaded list.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** A cart with an inventory: its slots, their stack limit, taking part of a slot, the items a broken cart drops, and the drag its load gives. */
class ItemsStorageCartTest {
    private final Item item = new Item();

    @Test
    void cartKeepsStacksUpToItsLimitAndHandsOutPartOfASlot() {
        HopperMinecart cart = new HopperMinecart(null, 0, 0, 0);

        // The 80 items put here are cut to the slot limit of 64, which is why 54 remain after ten
        // are taken.
        cart.setSlot(0, new ItemStack2(item, 80, 0));
        ItemStack2 taken = cart.getSlotAt(0, 10);

        assertEquals(10, taken.stackSize);
        assertEquals(54, cart.getSlotCopy(0).stackSize);
        // getSlotCopy is evaluated first. Asking getSlotAt for at least the whole slot hands out
        // that same stack object and leaves the slot empty.
        assertSame(cart.getSlotCopy(0), cart.getSlotAt(0, 64));
        assertNull(cart.getSlotCopy(0));
    }

    @Test
    void aBrokenCartThatHasBeenOnFireDropsItsItemsWithTheirData() {
        World2 world = BlocksWorldTest.world();
        HopperMinecart cart = new HopperMinecart(world, 8, 100, 8);
        ItemStack2 named = new ItemStack2(item, 40, 3);
        named.setTagCompound(new CompoundTag());
        named.getTagCompound().setInteger("level", 2);
        cart.setSlot(0, named);
        // Setting the cart on fire before it breaks is part of the case the test name describes.
        cart.setOnFire(1);

        cart.dropCartAsItem(null);

        int dropped = 0;
        // Every loaded entity is cast to ItemEntity, so the break must spawn only item entities.
        // The items may come out in several stacks, which is why their sizes are summed against
        // the 40 put in.
        for (Object entity : world.loadedEntityList) {
            ItemStack2 stack = ((ItemEntity) entity).getStack();
            assertEquals(2, stack.getTagCompound().getInteger("level"));
            dropped += stack.stackSize;
        }
        assertEquals(40, dropped);
    }

    @Test
    void aLoadedCartSlowsMoreThanAnEmptyOne() {
        HopperMinecart empty = new HopperMinecart(null, 0, 0, 0);
        HopperMinecart loaded = new HopperMinecart(null, 0, 0, 0);
        // Each slot is filled with a full stack of 64 so that the loaded cart carries the largest
        // load it can.
        for (int slot = 0; slot < loaded.getCapacity(); slot++) {
            loaded.setSlot(slot, new ItemStack2(item, 64, 0));
        }
        empty.motionX = loaded.motionX = 1.0D;
        empty.motionY = loaded.motionY = 1.0D;

        empty.applyDrag();
        loaded.applyDrag();

        // Drag multiplies motion by a factor that falls as the load grows: 1.0 becomes 0.995 when
        // empty and 0.98 when full. The loaded cart's vertical motion is also set to zero.
        assertEquals(0.995D, empty.motionX, 1.0E-6D);
        assertEquals(0.98D, loaded.motionX, 1.0E-6D);
        assertEquals(0.0D, loaded.motionY);
    }
}
