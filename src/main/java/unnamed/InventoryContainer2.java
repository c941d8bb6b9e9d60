/*
 * Lays out a container's slots: the block inventory's slots first in one row, then the player's 27
 * main slots in three rows and the 9 hotbar slots below. The open() in the constructor is paired
 * with close() in onContainerClosed, and transferStackInSlot moves a stack between the block's
 * slot range and the player's range.
 */
package unnamed;

public final class InventoryContainer2 extends Container {
    private static final String emptyString = "";
    private final BlockAccess inventory;

    public InventoryContainer2(Inventory playerInventory, BlockAccess inventory) {
        this.inventory = inventory;
        inventory.open();
        int baseY = 51;
        int next;

        for (int slot = next = 0; slot < inventory.getCapacity(); slot = next) {
            int index = next;
            next++;
            addSlot(new ModeSlot(inventory, index, 44 + index * 18, 20));
        }

        int row;
        for (int rowIndex = row = 0; rowIndex < 3; rowIndex = row) {
            int col;
            for (int colIndex = col = 0; colIndex < 9; colIndex = col) {
                // Player indices 9 to 35 fill the main rows; row 1, column 2 gives index 20 at x
                // 44, y 69.
                int index = col + row * 9 + 9;
                int x = 8 + col * 18;
                col++;
                addSlot(new ModeSlot(playerInventory, index, x, row * 18 + baseY));
            }
            row++;
        }
        int hotbarNext;
        for (int hotbarSlot = hotbarNext = 0; hotbarSlot < 9; hotbarSlot = hotbarNext) {
            int slot = hotbarNext;
            hotbarNext++;
            // Hotbar indices 0 to 8 sit at y 109, below the main rows.
            addSlot(new ModeSlot(playerInventory, slot, 8 + slot * 18, 58 + baseY));
        }
    }

    @Override
    public boolean canUse(PlayerEntity player) {
        return inventory.canAccept(player);
    }

    @Override
    public ItemStack2 transferStackInSlot(PlayerEntity player, int index) {
        ItemStack2 result = null;
        ModeSlot slot;

        if ((slot = (ModeSlot) slots.get(index)) != null && slot.hasStack()) {
            ItemStack2 stack;
            result = (stack = slot.getStack()).copy();

            if (index < inventory.getCapacity()) {
                if (!mergeItemStack(stack, inventory.getCapacity(), slots.size(), true)) {
                    return null;
                }
            } else if (!mergeItemStack(stack, 0, inventory.getCapacity(), false)) {
                return null;
            }

            if (stack.stackSize == 0) {
                slot.putStack(null);
            } else {
                slot.onSlotChanged();
            }
        }

        return result;
    }

    @Override
    public void onContainerClosed(PlayerEntity player) {
        super.onContainerClosed(player);
        inventory.close();
    }
}
