/*
 * Lays out the trade slots in a fixed index order that transferStackInSlot relies on: 0 and 1 are
 * the price inputs, 2 is the result, 3 to 29 are the main inventory and 30 to 38 the hotbar.
 * Picking an offer is passed on to the SlotContainer, which also decides whether the player may
 * keep the screen open, and closing hands the two inputs back to the player.
 */
package unnamed;

/**
 * The container of an open trade (the trade screen BookPageScreen shows it): the two price slots and the result slot
 * of the trader's SlotContainer, then the player's slots; which of the trader's offers the player has picked.
 */
public final class TradeContainer extends Container {
    private final SlotContainer tradeSlots;

    public TradeContainer(Inventory playerInventory, Channel2 trader, World2 world) {
        tradeSlots = new SlotContainer(playerInventory.holder, trader);
        addSlot(new ModeSlot(tradeSlots, 0, 36, 54));
        addSlot(new ModeSlot(tradeSlots, 1, 62, 54));
        // The result slot is a TimedTarget rather than a ModeSlot and, unlike the inputs, is also
        // handed the player's holder and the trader.
        addSlot(new TimedTarget(playerInventory.holder, trader, tradeSlots, 2, 120, 54));

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Inventory indices 9 to 35 form the three-row grid; for example row 1, column 2
                // is inventory index 2 + 9 + 9 = 20, drawn at (8 + 36, 84 + 18) = (44, 102).
                addSlot(new ModeSlot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }

        for (int col = 0; col < 9; ++col) {
            // Inventory indices 0 to 8 are the hotbar, a single row below the grid at y 142.
            addSlot(new ModeSlot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    public void setRecipeIndex(int index) {
        tradeSlots.setActiveSlot(index);
    }

    @Override
    public ItemStack2 transferStackInSlot(PlayerEntity player, int index) {
        ModeSlot slot = (ModeSlot) slots.get(index);
        if (slot == null || !slot.hasItem()) {
            return null;
        }
        ItemStack2 stack1 = slot.getStack();
        // The copy is taken before merging changes stack1, so the caller gets the stack as it was
        // before it moved.
        ItemStack2 stack = stack1.copy();
        // Trade slots (below 3) merge into every player slot from 3 up, filled from the end
        // because of true; player slots merge only into the range from 0 to 2, never into other
        // player slots.
        if (index < 3) {
            if (!mergeItemStack(stack1, 3, slots.size(), true)) {
                return null;
            }
        } else if (!mergeItemStack(stack1, 0, 2, false)) {
            return null;
        }

        // A fully merged stack empties the slot; a partly merged one stays and the slot is only
        // marked changed.
        if (stack1.stackSize == 0) {
            slot.setStack(null);
        } else {
            slot.onSlotChanged();
        }
        slot.onPickupFromSlot(player, stack1);
        return stack;
    }

    @Override
    public void onClosed(PlayerEntity player) {
        super.onClosed(player);
        // Only the two price inputs go back to the player; the result slot at index 2 is not
        // emptied here.
        for (int i = 0; i < 2; ++i) {
            ItemStack2 stack = tradeSlots.removeStack(i);
            if (stack != null) {
                player.offerStack(stack, false);
            }
        }
    }

    @Override
    public boolean canUse(PlayerEntity player) {
        // The decision is left to the trade slots, which were built with this player's holder and
        // the trader.
        return tradeSlots.canAccept(player);
    }
}
