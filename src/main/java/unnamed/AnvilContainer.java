/*
 * Runs an anvil's crafting container, with two input slots, one output slot, and then the player's
 * 27 main slots and 9 hotbar slots. Any edit to the input inventory calls updateRepairOutput,
 * which builds the result stack and stores its level price in repairCost. The price depends on
 * durability repair, merged enchantments and the pending custom name. Taking the output charges
 * levels, consumes the inputs (operationCount limits how much of the second one is used) and may
 * wear or remove the anvil block. repairCost reaches listeners as property 0 through addListener
 * and updateProgress.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class AnvilContainer extends Container
{
    private BlockAccess inputInventory;

    /**
     * Holds only the computed result; it is rebuilt from the inputs, which is why closing drops
     * the inputs but not this.
     */
    private BlockAccess outputInventory = new CraftResultInventory();

    private World2 world;

    private int posX;

    private int posY;

    private int posZ;

    /**
     * Level price of the current result; 0 means there is no valid result, and isApplicable then
     * refuses the take.
     */
    public int repairCost;

    /**
     * Count of second-input items a material repair uses; 0 makes onTake clear the whole second
     * slot.
     */
    private int operationCount;

    /**
     * Pending name for the result; a blank value means any existing display name is removed.
     */
    private String customName;

    private final PlayerEntity player;

    private static final String EMPTY = "";

    private static final Logger LOGGER = LogManager.getLogger();

    public AnvilContainer(Inventory playerInv, World2 world, int x, int y, int z, PlayerEntity player)
    {
        // Two-slot input whose refresh forwards to onContentsChanged, so every input edit
        // recomputes the output.
        this.inputInventory = new Inventory2(UVPair.unscramble(""), true, 2)
        {
            private static final String EMPTY = "";

            @Override
            public void refresh() {
                super.refresh();
                AnvilContainer.this.onContentsChanged(this);
            }
        };
        this.world = world;
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.player = player;
        this.addSlot(new ModeSlot(this.inputInventory, 0, 27, 47));
        this.addSlot(new ModeSlot(this.inputInventory, 1, 76, 47));
        this.addSlot(new ModeSlot(this.outputInventory, 2, 134, 47)
        {
            private static final String EMPTY = "";

            @Override
            public boolean isApplicable(PlayerEntity playerIn)
            {
                // The output can be taken only with a positive price, a stack present, and either
                // creative mode or enough experience levels.
                return (playerIn.playerState.creative || playerIn.experienceLevel >= AnvilContainer.this.repairCost) && AnvilContainer.this.repairCost > 0 && this.hasStack();
            }

            @Override
            public void onTake(PlayerEntity playerIn, ItemStack2 stack)
            {
                if (!playerIn.playerState.creative)
                {
                    playerIn.addExperienceLevel(-AnvilContainer.this.repairCost);
                }

                AnvilContainer.this.inputInventory.setSlot(0, (ItemStack2)null);
                // With a material repair only operationCount items leave the second slot: a stack
                // of 4 with count 3 keeps 1, while a stack no larger than the count is cleared.
                if (AnvilContainer.this.operationCount > 0)
                {
                    ItemStack2 itemstack = AnvilContainer.this.inputInventory.getSlotCopy(1);

                    if (itemstack != null && itemstack.stackSize > AnvilContainer.this.operationCount)
                    {
                        itemstack.stackSize -= AnvilContainer.this.operationCount;
                        AnvilContainer.this.inputInventory.setSlot(1, itemstack);
                    }
                    else
                    {
                        AnvilContainer.this.inputInventory.setSlot(1, (ItemStack2)null);
                    }
                }
                else
                {
                    AnvilContainer.this.inputInventory.setSlot(1, (ItemStack2)null);
                }

                AnvilContainer.this.repairCost = 0;

                // A 12% roll, made only for non-creative players off the remote side while the
                // block is still an anvil. It keeps the metadata's low two bits and increments the
                // counter above them. Counter 0 becomes 1 and 1 becomes 2 (rewritten with flag 2),
                // while a counter reaching 3 removes the block.
                if (!playerIn.playerState.creative && !world.isRemote && world.getBlockAt(x, y, z) == Block.anvil && playerIn.getRandom().nextFloat() < 0.12F)
                {
                    int i = world.getMetadata(x, y, z);
                    int j = i & 3;
                    int k = i >> 2;
                    ++k;

                    if (k > 2)
                    {
                        world.setBlockToAir(x, y, z);
                        world.playAuxSFX(1020, x, y, z, 0);
                    }
                    else
                    {
                        world.setBlockMetadataWithNotify(x, y, z, j | k << 2, 2);
                        world.playAuxSFX(1021, x, y, z, 0);
                    }
                }
                else if (!world.isRemote)
                {
                    world.playAuxSFX(1021, x, y, z, 0);
                }
            }

            @Override
            public boolean canTakeStack(ItemStack2 stack)
            {
                return false;
            }
        });

        int i = 0;

        // Player rows map inventory indices 9 to 35 onto container slots 3 to 29 and the hotbar 0
        // to 8 onto 30 to 38, which transferStackInSlot depends on. Pixel x is 8 + 18 * column.
        for (i = 0; i < 3; ++i)
        {
            for (int j = 0; j < 9; ++j)
            {
                this.addSlot(new ModeSlot(playerInv, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }

        for (i = 0; i < 9; ++i)
        {
            this.addSlot(new ModeSlot(playerInv, i, 8 + i * 18, 142));
        }
    }

    @Override
    public boolean canUse(PlayerEntity player)
    {
        // Usable only while the block is still an anvil and the player is within 8 blocks (squared
        // distance 64) of its centre.
        return this.world.getBlockAt(this.posX, this.posY, this.posZ) != Block.anvil ? false : player.getDistanceSq((double)this.posX + 0.5D, (double)this.posY + 0.5D, (double)this.posZ + 0.5D) <= 64.0D;
    }

    @Override
    public void onContentsChanged(BlockAccess inventoryIn)
    {
        super.onContentsChanged(inventoryIn);

        // Only input edits recompute, so setting the output slot cannot trigger another
        // recomputation.
        if (inventoryIn == this.inputInventory)
        {
            this.updateRepairOutput();
        }
    }

    /**
     * i collects the work of this operation (repair, merged enchantments, renaming), j the base
     * cost from stored repair costs and the result's enchantments, and l the rename cost.
     * repairCost becomes j + i, and the result is dropped when i stays 0.
     */
    public void updateRepairOutput()
    {
        int i = 0;
        ItemStack2 itemstack = this.inputInventory.getSlotCopy(0);
        this.repairCost = 0;
        int j = 0;
        int l = 0;

        if (itemstack == null)
        {
            this.outputInventory.setSlot(0, (ItemStack2)null);
            this.repairCost = 0;
        }
        else
        {
            ItemStack2 itemstack1 = itemstack.copy();
            ItemStack2 itemstack2 = this.inputInventory.getSlotCopy(1);
            Map<Integer, Integer> map = EnchantmentUtil.getEnchantMap(itemstack1);
            boolean flag = false;
            // Base cost starts from the repair costs already stored on both inputs.
            j += itemstack.getRepairCost() + (itemstack2 == null ? 0 : itemstack2.getRepairCost());
            this.operationCount = 0;
            if (itemstack2 != null)
            {
                // flag marks a second input of ItemType.FC with a positive getEnchantCount; it
                // halves enchantment costs below.
                flag = itemstack2.getItem() == ItemType.FC && ItemType.FC.getEnchantCount(itemstack2).getValue() > 0;

                // Material repair: each consumed item restores up to a quarter of max damage. Max
                // 100 with damage 60 restores 25, 25, then 10, so 3 items, unless the stack holds
                // fewer. Each step costs max(1, restored/100) plus the enchantment count.
                if (itemstack1.isDamageable() && itemstack1.getItem().canApply(itemstack, itemstack2))
                {
                    int j6 = Math.min(itemstack1.getDamage(), itemstack1.getMaxDamage() / 4);

                    if (j6 <= 0)
                    {
                        this.outputInventory.setSlot(0, (ItemStack2)null);
                        this.repairCost = 0;
                        return;
                    }

                    int i7;

                    for (i7 = 0; j6 > 0 && i7 < itemstack2.stackSize; ++i7)
                    {
                        int j7 = itemstack1.getDamage() - j6;
                        itemstack1.setDamage(j7);
                        i += Math.max(1, j6 / 100) + map.size();
                        j6 = Math.min(itemstack1.getDamage(), itemstack1.getMaxDamage() / 4);
                    }

                    this.operationCount = i7;
                }
                else
                {
                    // Without flag, combining needs the same item on both sides and a damageable
                    // target.
                    if (!flag && (itemstack1.getItem() != itemstack2.getItem() || !itemstack1.isDamageable()))
                    {
                        this.outputInventory.setSlot(0, (ItemStack2)null);
                        this.repairCost = 0;
                        return;
                    }

                    if (itemstack1.isDamageable() && !flag)
                    {
                        // Remaining durability of both plus 12% of max. Max 100 with 30 and 40
                        // left gives 40 + 12 + 30 = 82, so the new damage is 18 (floored at 0). It
                        // applies only when below getMinDamage, costing max(1, 52/100) = 1.
                        int l2 = itemstack.getMaxDamage() - itemstack.getDamage();
                        int i3 = itemstack2.getMaxDamage() - itemstack2.getDamage();
                        int j3 = i3 + itemstack1.getMaxDamage() * 12 / 100;
                        int k3 = l2 + j3;
                        int l3 = itemstack1.getMaxDamage() - k3;

                        if (l3 < 0)
                        {
                            l3 = 0;
                        }

                        if (l3 < itemstack1.getMinDamage())
                        {
                            itemstack1.setDamage(l3);
                            i += Math.max(1, j3 / 100);
                        }
                    }

                    Map<Integer, Integer> map1 = EnchantmentUtil.getEnchantMap(itemstack2);
                    Iterator<Integer> iterator1 = map1.keySet().iterator();

                    while (iterator1.hasNext())
                    {
                        int i1 = ((Integer) iterator1.next()).intValue();
                        Enchantment enchantment1 = Enchantment.enchantmentsById[i1];
                        // j1 is the target's current level (0 when absent) and k1 the second
                        // input's level.
                        int j1 = map.containsKey(Integer.valueOf(i1)) ? ((Integer) map.get(Integer.valueOf(i1))).intValue() : 0;
                        int k1 = map1.get(Integer.valueOf(i1)).intValue();
                        int l1;

                        // Equal levels combine one higher (2 and 2 give 3), otherwise the higher
                        // level wins. i2 is the gain over the target's level.
                        if (j1 == k1)
                        {
                            ++k1;
                            l1 = k1;
                        }
                        else
                        {
                            l1 = Math.max(k1, j1);
                        }

                        k1 = l1;
                        int i2 = l1 - j1;
                        boolean flag1 = enchantment1.canApplyTo(itemstack);

                        // Creative players and an FC first input skip the canApplyTo check.
                        if (this.player.playerState.creative || itemstack.getItem() == ItemType.FC)
                        {
                            flag1 = true;
                        }

                        Iterator<Integer> iterator = map.keySet().iterator();

                        while (iterator.hasNext())
                        {
                            int j2 = ((Integer) iterator.next()).intValue();

                            // Each conflicting enchantment already on the target blocks this one
                            // and still adds i2 to the cost per conflict.
                            if (j2 != i1 && !enchantment1.isCompatibleWith(Enchantment.enchantmentsById[j2]))
                            {
                                flag1 = false;
                                i += i2;
                            }
                        }

                        if (flag1)
                        {
                            // The level is clamped to the maximum, but the cost below still uses
                            // the unclamped gain i2.
                            if (k1 > enchantment1.getMaxLevel())
                            {
                                k1 = enchantment1.getMaxLevel();
                            }

                            map.put(Integer.valueOf(i1), Integer.valueOf(k1));
                            int k2 = 0;

                            // Rarity value sets the cost multiplier: 1 gives 8, 2 gives 4, 5 gives
                            // 2 and 10 gives 1; any other value gives 0.
                            switch (enchantment1.getRarity())
                            {
                                case 1:
                                    k2 = 8;
                                    break;

                                case 2:
                                    k2 = 4;
                                    break;

                                case 5:
                                    k2 = 2;
                                    break;

                                case 10:
                                    k2 = 1;
                            }

                            if (flag)
                            {
                                k2 = Math.max(1, k2 / 2);
                            }

                            i += k2 * i2;
                        }
                    }
                }
            }

            // A blank name on an already named stack costs 7 for damageable items, otherwise 5 per
            // item in the stack, and removes the name.
            if (StringUtils.isBlank(this.customName))
            {
                if (itemstack.hasDisplayName())
                {
                    l = itemstack.isDamageable() ? 7 : itemstack.stackSize * 5;
                    i += l;
                    itemstack1.clearCustomName();
                }
            }
            else if (!this.customName.equals(itemstack.getDisplayName()))
            {
                l = itemstack.isDamageable() ? 7 : itemstack.stackSize * 5;
                i += l;

                if (itemstack.hasDisplayName())
                {
                    j += l / 2;
                }

                itemstack1.setDisplayName(this.customName);
            }

            int i4 = 0;

            // Each enchantment on the result adds its running position plus level times
            // multiplier. Level 3 at rarity 10 adds 1 + 3 = 4, then level 1 at rarity 2 adds 2 + 4
            // = 6.
            for (Iterator<Integer> iterator = map.keySet().iterator(); iterator.hasNext(); )
            {
                int k4 = ((Integer) iterator.next()).intValue();
                Enchantment enchantment = Enchantment.enchantmentsById[k4];
                int j5 = map.get(Integer.valueOf(k4)).intValue();
                ++i4;
                int j4 = 0;

                switch (enchantment.getRarity())
                {
                    case 1:
                        j4 = 8;
                        break;

                    case 2:
                        j4 = 4;
                        break;

                    case 5:
                        j4 = 2;
                        break;

                    case 10:
                        j4 = 1;
                }

                if (flag)
                {
                    j4 = Math.max(1, j4 / 2);
                }

                j += i4 + j5 * j4;
            }
            
            if (flag)
            {
                j = Math.max(1, j / 2);
            }

            this.repairCost = j + i;

            // No work in this operation means no result, even though repairCost was set.
            if (i <= 0)
            {
                itemstack1 = null;
            }

            // A pure rename is capped at 39 so it stays below the 40 limit checked next.
            if (l == i && l > 0 && this.repairCost >= 40)
            {
                this.repairCost = 39;
            }

            // At 40 or more, non-creative players get no result.
            if (this.repairCost >= 40 && !this.player.playerState.creative)
            {
                itemstack1 = null;
            }

            if (itemstack1 != null)
            {
                // Stored cost for the result: the larger of both inputs, 9 less if named, floored
                // at 0, plus 2. Costs 5 and 3 with a name give 0 + 2 = 2.
                int k5 = itemstack1.getRepairCost();

                if (itemstack2 != null && k5 < itemstack2.getRepairCost())
                {
                    k5 = itemstack2.getRepairCost();
                }

                if (itemstack1.hasDisplayName())
                {
                    k5 -= 9;
                }

                if (k5 < 0)
                {
                    k5 = 0;
                }

                k5 = k5 + 2;
                itemstack1.setRepairCost(k5);
                EnchantmentUtil.applyEnchantMap(map, itemstack1);
            }

            this.outputInventory.setSlot(0, itemstack1);
            this.detectAndSendChanges();
        }
    }

    @Override
    public void addListener(EntityTracker listener)
    {
        super.addListener(listener);
        // Sends the current price as property 0 to a new listener, which updateProgress reads
        // back.
        listener.moveEntity(this, 0, this.repairCost);
    }

    @Override
    public void updateProgress(int id, int data)
    {
        if (id == 0)
        {
            this.repairCost = data;
        }
    }

    @Override
    public void onContainerClosed(PlayerEntity playerIn)
    {
        super.onContainerClosed(playerIn);

        // Off the remote side, input stacks are dropped for the player on close.
        if (!this.world.isRemote)
        {
            for (int i = 0; i < this.inputInventory.getCapacity(); ++i)
            {
                ItemStack2 itemstack = this.inputInventory.getStackInSlot(i);

                if (itemstack != null)
                {
                    playerIn.dropItem(itemstack, false);
                }
            }
        }
    }

    /**
     * Shift-click: output to player slots 3 to 38 filled from the end, player slots to the inputs,
     * inputs to player slots. It returns null when nothing moved, otherwise a copy of the stack as
     * it was before the move.
     */
    @Override
    public ItemStack2 transferStackInSlot(PlayerEntity playerIn, int index)
    {
        ItemStack2 itemstack = null;
        ModeSlot slot = (ModeSlot) this.slots.get(index);
        
        if (slot != null && slot.hasStack())
        {
            ItemStack2 itemstack1 = slot.getStack();
            itemstack = itemstack1.copy();
            
            if (index == 2)
            {
                if (!this.mergeItemStack(itemstack1, 3, 39, true))
                {
                    return null;
                }

                slot.onSlotChange(itemstack1, itemstack);
            }
            else if (index != 0 && index != 1)
            {
                if (index >= 3 && index < 39 && !this.mergeItemStack(itemstack1, 0, 2, false))
                {
                    return null;
                }
            }
            else if (!this.mergeItemStack(itemstack1, 3, 39, false))
            {
                return null;
            }

            if (itemstack1.stackSize == 0)
            {
                slot.putStack((ItemStack2)null);
            }
            else
            {
                slot.onSlotChanged();
            }

            if (itemstack1.stackSize == itemstack.stackSize)
            {
                return null;
            }

            // For the output slot this charges levels and consumes the inputs.
            slot.onTake(playerIn, itemstack1);
        }

        return itemstack;
    }

    public static BlockAccess getInputInventory(AnvilContainer container)
    {
        return container.inputInventory;
    }

    public static int getOperationCount(AnvilContainer container)
    {
        return container.operationCount;
    }

    public void updateItemName(String name)
    {
        this.setCustomInventoryName(name);
    }

    /**
     * Renames the present output at once, then recomputes so the price reflects the new name.
     */
    public void setCustomInventoryName(String customNameIn)
    {
        this.customName = customNameIn;

        if (this.getSlot(2).hasStack())
        {
            ItemStack2 itemstack = this.getSlot(2).getStack();

            if (StringUtils.isBlank(customNameIn))
            {
                itemstack.clearCustomName();
            }
            else
            {
                itemstack.setDisplayName(this.customName);
            }
        }
        this.updateRepairOutput();
    }
}
