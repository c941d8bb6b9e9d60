/*
 * Container for an enchanting table: one input slot followed by the player's 36 inventory slots.
 * When the input changes, the server counts nearby bookshelves and computes three level costs in
 * slotValues. These are sent to every listener as properties 0–2, and clients store them through
 * setSlotValue. canInteract spends levels and enchants the input, which is then re-evaluated.
 * sendContents gives any remaining input item back to the player.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class GridContainer
extends Container {
    /**
     * One generator feeds the seed, the level costs, the enchantment lists and the book entry that
     * gets dropped.
     */
    private Random random;
    /**
     * One-slot input inventory; refresh routes every change to onContentsChanged so the costs are
     * recomputed.
     */
    public Inventory2 topSlot = new Inventory2(Settings2.decodeString(""), true, 1){
        private static final String emptyString = "";

        @Override
        public int getCapacity() {
            return 1;
        }

        @Override
        public void refresh() {
            super.refresh();
            GridContainer.this.onContentsChanged(this);
        }
    };
    private int posY;
    private int posX;
    /**
     * Required level for each of the three options, indexed by option id; 0 means the option is
     * unavailable.
     */
    public int[] slotValues;
    private int posZ;
    private World2 world;
    private static final String emptyString = "";
    /**
     * Re-rolled each time an enchantable item is evaluated; nothing in this class reads it.
     */
    public long seed;

    @Override
    public void onContentsChanged(BlockAccess inventory) {
        // Only changes to the input slot matter; player inventory changes are ignored.
        if (inventory == this.topSlot) {
            int next;
            int index;
            ItemStack2 stack = inventory.getSlotCopy(0);
            if (stack != null && stack.isEnchantable()) {
                this.seed = this.random.nextLong();
                if (!this.world.isRemote) {
                    // Count bookshelves around the table, two blocks out, with free space in between
                    int bookshelves = 0;
                    // For each of the 8 neighbours whose blocks at posY and posY+1 are both
                    // passable, the spot two out is checked at both heights. Diagonal neighbours
                    // also check the two side spots, e.g. (1,1) covers (2,2), (2,1) and (1,2).
                    // That covers the 16-block ring, at most 32 shelves.
                    for (int dz = -1; dz <= 1; ++dz) {
                        for (int dx = -1; dx <= 1; ++dx) {
                            if (dz == 0 && dx == 0 || !this.world.isPassable(this.posX + dx, this.posY, this.posZ + dz) || !this.world.isPassable(this.posX + dx, this.posY + 1, this.posZ + dz)) continue;
                            if (this.world.getBlockAt(this.posX + dx * 2, this.posY, this.posZ + dz * 2) == JavaKeywordConstants.BOOKSHELF) {
                                ++bookshelves;
                            }
                            if (this.world.getBlockAt(this.posX + dx * 2, this.posY + 1, this.posZ + dz * 2) == JavaKeywordConstants.BOOKSHELF) {
                                ++bookshelves;
                            }
                            // Straight neighbours have no side spots to check.
                            if (dx == 0 || dz == 0) continue;
                            if (this.world.getBlockAt(this.posX + dx * 2, this.posY, this.posZ + dz) == JavaKeywordConstants.BOOKSHELF) {
                                ++bookshelves;
                            }
                            if (this.world.getBlockAt(this.posX + dx * 2, this.posY + 1, this.posZ + dz) == JavaKeywordConstants.BOOKSHELF) {
                                ++bookshelves;
                            }
                            if (this.world.getBlockAt(this.posX + dx, this.posY, this.posZ + dz * 2) == JavaKeywordConstants.BOOKSHELF) {
                                ++bookshelves;
                            }
                            if (this.world.getBlockAt(this.posX + dx, this.posY + 1, this.posZ + dz * 2) != JavaKeywordConstants.BOOKSHELF) continue;
                            ++bookshelves;
                        }
                    }
                    // Each option's cost comes from the shared random, its index, the shelf count
                    // and the stack.
                    for (index = next = 0; next < 3; next = ++index) {
                        this.slotValues[index] = EnchantmentUtil.calculateLevel(this.random, index, bookshelves, stack);
                    }
                    // Pushes the new costs to listeners right away instead of waiting for the next
                    // sync.
                    this.detectAndSendChanges();
                }
            } else {
                // An empty or non-enchantable input disables all three options.
                for (index = next = 0; next < 3; next = ++index) {
                    this.slotValues[index] = 0;
                }
            }
        }
    }

    @Override
    public void sendContents(PlayerEntity player) {
        super.sendContents(player);
        // Only the server takes the input out of the slot and hands it to the player.
        if (!this.world.isRemote) {
            ItemStack2 stack = this.topSlot.takeStack(0);
            if (stack != null) {
                player.sendItem(stack, false);
            }
        }
    }

    @Override
    public void setSlotValue(int prop, int value) {
        // Ids 0–2 are the option costs; any other id goes to the base container.
        if (prop >= 0 && prop <= 2) {
            this.slotValues[prop] = value;
        } else {
            super.setSlotValue(prop, value);
        }
    }

    @Override
    public boolean canInteract(PlayerEntity player, int id) {
        ItemStack2 stack = this.topSlot.getSlotCopy(0);
        // The option needs a positive cost, an item, and enough levels unless the player is
        // creative. On the client this check alone decides the result; the item is changed only on
        // the server.
        if (this.slotValues[id] > 0 && stack != null && (player.experienceLevel >= this.slotValues[id] || player.playerState.creative)) {
            if (!this.world.isRemote) {
                List list = EnchantmentUtil.buildEnchantList(this.random, stack, this.slotValues[id]);
                boolean isBook = stack.getItem() == ItemType.BOOK;
                if (list != null) {
                    player.removeExperience(-this.slotValues[id]);
                    if (isBook) {
                        // A plain book is swapped for an enchanted book before the entries are
                        // written.
                        stack.setItem(ItemType.ENCHANTED_BOOK);
                    }
                    // Books with more than one entry lose one at random; -1 means no entry is
                    // skipped.
                    int skipped = -1;
                    if (isBook && list.size() > 1) {
                        skipped = this.random.nextInt(list.size());
                    }
                    for (int x = 0; x < list.size(); ++x) {
                        IndexedEntryWrapper entryWrapper = (IndexedEntryWrapper)list.get(x);
                        if (isBook && x == skipped) continue;
                        if (isBook) {
                            // Books store entries through the enchanted book item instead of
                            // addEnchant.
                            ItemType.ENCHANTED_BOOK.applyTo(stack, entryWrapper);
                            continue;
                        }
                        stack.addEnchant(entryWrapper.enchantment, entryWrapper.index);
                    }
                    // Recomputes and re-sends the costs for the now-enchanted stack.
                    this.onContentsChanged(this.topSlot);
                }
            }
            return true;
        }
        return false;
    }

    public boolean isSlotValid(PlayerEntity player, int id) {
        return this.canInteract(player, id);
    }

    @Override
    public boolean canUse(PlayerEntity player) {
        // The block at the stored position must still be an enchanting table.
        if (this.world.getBlockAt(this.posX, this.posY, this.posZ) != JavaKeywordConstants.ENCHANTING_TABLE) {
            return false;
        }
        // 64 is 8 squared, so the player must be within 8 blocks of the block's centre.
        if (player.distanceSq((double)this.posX + 0.5, (double)this.posY + 0.5, (double)this.posZ + 0.5) <= 64.0) {
            return true;
        }
        return false;
    }

    public GridContainer(Inventory playerInv, World2 world, int posX, int posY, int posZ) {
        this.random = new Random();
        this.slotValues = new int[3];
        this.world = world;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        // Container slot 0 is the input; the player's main rows follow as slots 1–27 and the
        // hotbar as 28–36.
        this.addSlot(new ModeSlot(this.topSlot, 0, 25, 47){
            private static final String emptyString = "";

            @Override
            public boolean canPlace(ItemStack2 stack) {
                return true;
            }
        });
        int row;
        int nextRow;
        for (nextRow = row = 0; nextRow < 3; nextRow = ++row) {
            int col;
            int nextCol;
            for (nextCol = col = 0; nextCol < 9; nextCol = ++col) {
                // Inventory indices 9–35 go in three rows of 9, spaced 18 pixels apart.
                this.addSlot(new ModeSlot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        int slot;
        int nextSlot;
        for (nextSlot = slot = 0; nextSlot < 9; nextSlot = ++slot) {
            // Hotbar indices 0–8 go in one row below the main rows.
            this.addSlot(new ModeSlot(playerInv, slot, 8 + slot * 18, 142));
        }
    }

    @Override
    public ItemStack2 transferStack(PlayerEntity player, int slotId) {
        ItemStack2 result = null;
        ModeSlot slot = (ModeSlot)this.slots.get(slotId);
        if (slot != null && slot.hasStack()) {
            ItemStack2 stack = slot.getStack();
            result = stack.copy();
            ItemStack2 moved;
            // Shift-clicking the input sends it into the player slots, range 1 to 37; if that
            // fails, nothing moves.
            if (slotId == 0) {
                if (!this.insertItem(stack, 1, 37, true)) {
                    return null;
                }
                moved = stack;
            } else {
                // Moving toward the input is refused when it is occupied or rejects the stack.
                if (((ModeSlot)this.slots.get(0)).hasStack() || !((ModeSlot)this.slots.get(0)).canPlace(stack)) {
                    return null;
                }
                // Only a single item goes into the input slot
                if (stack.isStackable() && stack.stackSize == 1) {
                    ((ModeSlot)this.slots.get(0)).setStack(stack.copy());
                    // A stackable single item moves whole, leaving its source empty.
                    moved = stack;
                    moved.stackSize = 0;
                } else {
                    // Otherwise one item of the same type and meta is split off, e.g. 5 books
                    // leave 4 behind.
                    if (stack.stackSize >= 1) {
                        ((ModeSlot)this.slots.get(0)).setStack(new ItemStack2(stack.getItem(), 1, stack.getMeta()));
                        stack.stackSize--;
                    }
                    moved = stack;
                }
            }
            ItemStack2 remaining;
            // An emptied source slot is cleared; otherwise it is notified of the change.
            if (moved.stackSize == 0) {
                slot.setStack(null);
                remaining = stack;
            } else {
                slot.onSlotChanged();
                remaining = stack;
            }
            // An unchanged size means nothing moved, which is reported as null.
            if (remaining.stackSize == result.stackSize) {
                return null;
            }
            slot.onTakeItem(player, stack);
        }
        return result;
    }

    @Override
    public void detectAndSendChanges() {
        super.detectAndSendChanges();
        // Every sync resends all three costs to each listener.
        for (int w = 0; w < this.listeners.size(); ++w) {
            EntityTracker listener = (EntityTracker)this.listeners.get(w);
            listener.sendSlotValue(this, 0, this.slotValues[0]);
            listener.sendSlotValue(this, 1, this.slotValues[1]);
            listener.sendSlotValue(this, 2, this.slotValues[2]);
        }
    }

    @Override
    public void addListener(EntityTracker listener) {
        super.addListener(listener);
        // A new listener gets the current costs at once.
        listener.sendSlotValue(this, 0, this.slotValues[0]);
        listener.sendSlotValue(this, 1, this.slotValues[1]);
        listener.sendSlotValue(this, 2, this.slotValues[2]);
    }
}
