/*
 * Runs a four-slot brewing block, with potions in slots 0 to 2 and the ingredient in slot 3. Each
 * onLoad call starts a 400-step countdown when canBrew finds a potion the ingredient would change.
 * It cancels the countdown if the ingredient stops qualifying or its item is swapped, and calls
 * doBrew at zero, which rewrites potion ids through applyIngredientEffect and uses up the
 * ingredient. A mask of filled potion slots is pushed to the world when it changes, and readNbt
 * and writeNbt persist the slots, brewTime and custom name.
 */
package unnamed;

import java.util.List;

public final class BrewingStand extends BlockEntity implements SidedInventory {

    @Override
    public void refresh() {
    }

    /**
     * Indices 0 to 2 are potion slots and 3 is the ingredient; the constructor sizes it to 4.
     */
    private ItemStack2 slots[];
    /**
     * Remaining countdown steps, where 0 means idle; writeNbt saves it as a short.
     */
    private int brewTime;
    /**
     * Item in slot 3 when the countdown began; onLoad cancels the brew if slot 3 later holds a
     * different item.
     */
    private Item brewingItem;
    /**
     * Last mask passed to world.updateState, so the world is only notified on a change.
     */
    private int lastBrewState;
    private String customName;
    private static final String defaultName = "";
    private static final int ingredientSlots[] = new int[] {
        3
    };
    private static final int outputSlots[] = new int[] {
        0, 1, 2
    };

    @Override
    public void readNbt(CompoundTag tag) {
        super.readNbt(tag);
        ListTag slotList = tag.getList(TextException.xorChars(""), 10);
        // getCapacity returns the current slots.length, so the array keeps its size of 4 and is
        // emptied before loading; slots missing from the list stay null.
        slots = new ItemStack2[getCapacity()];
        for (int i = 0; i < slotList.size(); i++) {
            CompoundTag slot = slotList.getCompoundTag(i);
            byte slotId = slot.getByte(AsyncRequest.decodeKey(""));
            if (slotId >= 0 && slotId < slots.length) {
                slots[slotId] = ItemStack2.load(slot);
            }
        }

        brewTime = tag.getShort(TextException.xorChars(""));
        // Without a type-8 entry, customName keeps whatever value it already had.
        if (tag.hasKey(AsyncRequest.decodeKey(""), 8)) {
            customName = tag.getString(TextException.xorChars(""));
        }
    }

    @Override
    public void writeNbt(CompoundTag tag) {
        super.writeNbt(tag);
        tag.putShort(AsyncRequest.decodeKey(""), (short)brewTime);
        ListTag slotList = new ListTag();
        // Only filled slots are written, each tagged with its index so readNbt can put it back;
        // empty slots are simply absent from the list.
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                CompoundTag slot = new CompoundTag();
                slot.putByte(TextException.xorChars(""), (byte)i);
                slots[i].writeNbt(slot);
                slotList.add(slot);
            }
        }

        tag.put(AsyncRequest.decodeKey(""), slotList);
        if (hasCustomName()) {
            tag.putString(TextException.xorChars(""), customName);
        }
    }

    @Override
    public int getStackLimit() {
        return 64;
    }

    @Override
    public void setItem(int slotId, ItemStack2 item) {
        if (slotId >= 0 && slotId < slots.length) {
            slots[slotId] = item;
        }
    }

    /**
     * Removes and returns the whole stack; direction is ignored, and an out-of-range index returns
     * null without change.
     */
    @Override
    public ItemStack2 getSlotAt(int slotId, int direction) {
        if (slotId >= 0 && slotId < slots.length) {
            ItemStack2 item = slots[slotId];
            slots[slotId] = null;
            return item;
        } else {
            return null;
        }
    }

    public int getBrewTime() {
        return brewTime;
    }

    public void setBrewTime(int time) {
        brewTime = time;
    }

    /**
     * Returns the potion id unchanged for a missing or non-brewable ingredient, otherwise the id
     * after SpecParser.applyModifiers applies the ingredient's potency.
     */
    private int applyIngredientEffect(int potion, ItemStack2 ingredient) {
        if (ingredient == null) {
            return potion;
        }
        if (ingredient.getItem().canBrew(ingredient)) {
            return SpecParser.applyModifiers(potion, ingredient.getItem().getPotency(ingredient));
        } else {
            return potion;
        }
    }

    @Override
    public boolean canAccept(PlayerEntity player) {
        if (world.getTileEntity(x, y, z) != this) {
            return false;
        }
        // Squared distance from the block centre, so the limit is 8 blocks: a player exactly 8
        // away gives 64 and is still accepted.
        return player.distanceSquared(x + 0.5D, y + 0.5D, z + 0.5D) <= 64D;
    }

    @Override
    public void onClose() {
    }

    @Override
    public int getCapacity() {
        return slots.length;
    }

    // one bit for each filled potion slot
    public int getSlotMask() {
        // Example: potions in slots 0 and 2 give 1 | 4 = 5; slot 3 is never counted.
        int emptySlots = 0;
        for (int i = 0; i < 3; i++) {
            if (slots[i] != null) {
                emptySlots |= 1 << i;
            }
        }

        return emptySlots;
    }

    @Override
    public String getName() {
        if (hasCustomName()) {
            return customName;
        } else {
            return AsyncRequest.decodeKey("");
        }
    }

    @Override
    public ItemStack2 getSlotAt2(int slotId) {
        if (slotId >= 0 && slotId < slots.length) {
            ItemStack2 item = slots[slotId];
            slots[slotId] = null;
            return item;
        } else {
            return null;
        }
    }

    @Override
    public void onLoad() {
        // A brew started at 400 reaches 0 and calls doBrew on the 400th call after the one that
        // started it.
        if (brewTime > 0) {
            brewTime--;
            if (brewTime == 0) {
                doBrew();
                refreshState();
            } else if (!canBrew()) {
                brewTime = 0;
                refreshState();
            } else if (brewingItem != slots[3].getItem()) {
                brewTime = 0;
                refreshState();
            }
        } else if (canBrew()) {
            brewTime = 400;
            brewingItem = slots[3].getItem();
        }
        int brewState = getSlotMask();

        if (brewState != lastBrewState) {
            lastBrewState = brewState;
            world.updateState(x, y, z, brewState, 2);
        }

        super.onLoad();
    }

    @Override
    public boolean isValidForSlot(int slotId, ItemStack2 item) {
        // item must be non-null; potion slots take only Items.potionKeyword or Items.enumKeyword.
        if (slotId == 3) {
            return item.getItem().canBrew(item);
        }
        if (item.getItem() != Items.potionKeyword && item.getItem() != Items.enumKeyword) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public ItemStack2 getSlotCopy(int slotId) {
        if (slotId >= 0 && slotId < slots.length) {
            // Returns the stored stack itself without removing it, so changes to it change the
            // slot.
            return slots[slotId];
        } else {
            return null;
        }
    }

    @Override
    public boolean canPlace(int slotId, ItemStack2 item, int direction) {
        return true;
    }

    /**
     * True when at least one Items.potionKeyword stack in slots 0 to 2 would change; other items,
     * including Items.enumKeyword, are skipped, and gaining the enchant flag counts at once.
     */
    private boolean canBrew() {
        if (slots[3] == null || slots[3].stackSize <= 0) {
            return false;
        }
        ItemStack2 ingredient = slots[3];
        if (!ingredient.getItem().canBrew(ingredient)) {
            return false;
        }
        boolean brew = false;
        for (int i = 0; i < 3; i++) {
            if (slots[i] == null || slots[i].getItem() != Items.potionKeyword) {
                continue;
            }
            int oldPotion = slots[i].getPotionId();
            int newPotion = applyIngredientEffect(oldPotion, ingredient);
            if (!ItemModelDefinition.hasEnchantFlag(oldPotion) && ItemModelDefinition.hasEnchantFlag(newPotion)) {
                brew = true;
                break;
            }
            List oldEffects = Items.potionKeyword.getEffects(oldPotion);
            List newEffects = Items.potionKeyword.getEffects(newPotion);
            // No real change: a positive id whose effect list is the same object, non-null old
            // effects equal to the new ones, or a new id with no effects.
            if ((oldPotion > 0 && oldEffects == newEffects) || oldEffects != null && (oldEffects.equals(newEffects) || newEffects == null)) {
                continue;
            }
            if (oldPotion != newPotion) {
                brew = true;
                break;
            }
        }

        return brew;
    }

    @Override
    public int[] getSlotsForFace(int direction) {
        // Face 1 reaches only the ingredient slot; every other face reaches the three potion
        // slots.
        if (direction == 1) {
            return ingredientSlots;
        } else {
            return outputSlots;
        }
    }

    private void doBrew() {
        if (!canBrew()) {
            return;
        }
        ItemStack2 ingredient = slots[3];
        for (int i = 0; i < 3; i++) {
            if (slots[i] == null || slots[i].getItem() != Items.potionKeyword) {
                continue;
            }
            int oldPotion = slots[i].getPotionId();
            int newPotion = applyIngredientEffect(oldPotion, ingredient);
            List oldEffects = Items.potionKeyword.getEffects(oldPotion);
            List newEffects = Items.potionKeyword.getEffects(newPotion);
            // This is the negation of canBrew's skip test; the else branch covers stacks whose
            // only change is gaining the enchant flag.
            if ((oldPotion <= 0 || oldEffects != newEffects) && (oldEffects == null || !oldEffects.equals(newEffects) && newEffects != null)) {
                if (oldPotion != newPotion) {
                    slots[i].setPotionId(newPotion);
                }
            } else if (!ItemModelDefinition.hasEnchantFlag(oldPotion) && ItemModelDefinition.hasEnchantFlag(newPotion)) {
                slots[i].setPotionId(newPotion);
            }
        }

        // A consumable ingredient is swapped for a fresh stack of its container item; any other
        // loses one, and the slot is cleared at zero.
        if (ingredient.getItem().isConsumable()) {
            slots[3] = new ItemStack2(ingredient.getItem().getContainerItem());
        } else {
            slots[3].stackSize--;
            if (slots[3].stackSize <= 0) {
                slots[3] = null;
            }
        }
    }

    @Override
    public boolean canReplace(int slotId, ItemStack2 item, int direction) {
        return isValidForSlot(slotId, item);
    }

    public void setCustomName(String name) {
        customName = name;
    }

    @Override
    public boolean hasCustomName() {
        // An empty name counts as none, so getName then returns its fixed name.
        if (customName != null && customName.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public BrewingStand() {
        slots = new ItemStack2[4];
    }
}
