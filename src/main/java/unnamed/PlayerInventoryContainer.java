/*
 * Container pairing a 3x3 dispenser grid with the player's inventory. Grid slots are 0-8, main
 * inventory slots 9-35 and hotbar slots 36-44. Shift-click transfer moves stacks between the grid
 * and the player's slots, and use depends on the dispenser accepting the player.
 */
package unnamed;

public final class PlayerInventoryContainer extends Container {

    private Dispenser dispenser;

    public PlayerInventoryContainer(Inventory playerInventory, Dispenser dispenser) {
        this.dispenser = dispenser;

        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 3; ++j) {
                this.addSlot(new ModeSlot(dispenser, j + i * 3, 62 + j * 18, 17 + i * 18));
            }
        }

        // Inventory indices start at 9 because indices 0-8 are the hotbar, added in the next loop;
        // rows sit 18 pixels apart from y 84.
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                this.addSlot(new ModeSlot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }

        for (int i = 0; i < 9; ++i) {
            this.addSlot(new ModeSlot(playerInventory, i, 8 + i * 18, 142));
        }
    }

    @Override
    public ItemStack2 transferStackInSlot(PlayerEntity player, int slotId) {
        ItemStack2 slotStack = null;
        ModeSlot slot = (ModeSlot) this.slots.get(slotId);

        if (slot != null && slot.hasStack()) {
            ItemStack2 stack = slot.getStack();
            slotStack = stack.copy();

            // Grid stacks merge into player slots 9-44 with the flag set true, and player stacks
            // merge into grid slots 0-8 with it false.
            if (slotId < 9) {
                if (!this.mergeItemStack(stack, 9, 45, true)) {
                    return null;
                }
            } else if (!this.mergeItemStack(stack, 0, 9, false)) {
                return null;
            }

            // An emptied stack clears the slot; otherwise the slot's decrementStack is called.
            if (stack.stackSize == 0) {
                slot.setStack(null);
            } else {
                slot.decrementStack();
            }

            // An unchanged count means nothing moved, so null signals that no transfer happened.
            if (stack.stackSize == slotStack.stackSize) {
                return null;
            }

            slot.onTake(player, stack);
        }

        // Returns the copy taken before merging, or null for an empty slot.
        return slotStack;
    }

    @Override
    public boolean canUse(PlayerEntity player) {
        return this.dispenser.canAccept(player);
    }

}
