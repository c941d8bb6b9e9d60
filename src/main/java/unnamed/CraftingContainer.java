/*
 * Models a crafting-table screen: a 3x3 input grid, one result slot and the player's 36 inventory
 * slots, all tied to one block position in a world. Whenever the grid changes, onContentsChanged
 * asks RuleRegistry to resolve the grid and puts the answer into the result inventory. Shift-style
 * moves go through transferStackInSlot, which depends on the fixed slot order the constructor
 * builds. On close, the server side hands the grid contents back to the player.
 */
package unnamed;

public final class CraftingContainer extends Container {

   private static final String EMPTY_STRING = "";
   /**
    * Result inventory; only its slot 0 is written here.
    */
   public BlockAccess slotCache;
   public ItemGrid slotGrid;
   private World2 world;
   private int posX;
   private int posY;
   private int posZ;


   public CraftingContainer(Inventory playerInventory, World2 world, int x, int y, int z) {
      this.slotGrid = new ItemGrid(this, 3, 3);
      this.slotCache = new CraftResultInventory();
      this.world = world;
      this.posX = x;
      this.posY = y;
      this.posZ = z;
      // Added first, so it becomes container slot 0; it is built over both the grid and slotCache.
      this.addSlot(new ChunkTicker(playerInventory.holder, this.slotGrid, this.slotCache, 0, 124, 35));

      int k;
      int l;
      for(k = 0; k < 3; ++k) {
         for(l = 0; l < 3; ++l) {
            // Grid index l + k*3 fills row by row; e.g. k=1, l=2 gives grid index 5 at x 66, y 35,
            // which is container slot 6.
            this.addSlot(new ModeSlot(this.slotGrid, l + k * 3, 30 + l * 18, 17 + k * 18));
         }
      }

      for(k = 0; k < 3; ++k) {
         for(l = 0; l < 9; ++l) {
            // The + 9 skips inventory indices 0-8, so indices 9-35 become container slots 10-36;
            // the hotbar indices 0-8 are added next as slots 37-45.
            this.addSlot(new ModeSlot(playerInventory, l + k * 9 + 9, 8 + l * 18, 84 + k * 18));
         }
      }

      for(k = 0; k < 9; ++k) {
         this.addSlot(new ModeSlot(playerInventory, k, 8 + k * 18, 142));
      }

      // Fills the result slot once, so a grid that already holds items shows its output as soon as
      // the screen opens.
      this.onContentsChanged(this.slotGrid);
   }

   @Override
   public boolean canUse(PlayerEntity player) {
      // Usable only while the block at the stored position is still the crafting table and the
      // player is within squared distance 64 (8 blocks) of the block's centre.
      return this.world.getBlockAt(this.posX, this.posY, this.posZ) != JavaKeywordConstants.CRAFTING_TABLE?false:player.distanceSq((double)this.posX + 0.5D, (double)this.posY + 0.5D, (double)this.posZ + 0.5D) <= 64.0D;
   }

   @Override
   public boolean canMergeIntoSlot(ItemStack2 stack, ModeSlot slot) {
      // Keeps merges from putting items into the result inventory.
      return slot.owner != this.slotCache && super.canMergeIntoSlot(stack, slot);
   }

   // Slot 0 is the result, 1-9 the grid, 10-36 the main inventory and 37-45 the hotbar.
   @Override
   public ItemStack2 transferStackInSlot(PlayerEntity player, int index) {
      ItemStack2 original = null;
      ModeSlot slot = (ModeSlot)this.slots.get(index);
      if(slot != null && slot.hasStack()) {
         ItemStack2 stack = slot.getStack();
         original = stack.copy();
         if(index == 0) {
            // The result goes to slots 10-45 with true as the last argument, unlike the other
            // branches; grid slots 1-9 take the final else and merge into 10-45 as well.
            if(!this.mergeItemStack(stack, 10, 46, true)) {
               return null;
            }

            slot.onSlotChange(stack, original);
         } else if(index >= 10 && index < 37) {
            if(!this.mergeItemStack(stack, 37, 46, false)) {
               return null;
            }
         } else if(index >= 37 && index < 46) {
            if(!this.mergeItemStack(stack, 10, 37, false)) {
               return null;
            }
         } else if(!this.mergeItemStack(stack, 10, 46, false)) {
            return null;
         }

         if(stack.stackSize == 0) {
            slot.putStack((ItemStack2)null);
         } else {
            slot.onSlotChanged();
         }

         // No items moved, so the caller is told nothing was transferred.
         if(stack.stackSize == original.stackSize) {
            return null;
         }

         slot.onTakeItem(player, stack);
      }

      return original;
   }

   @Override
   public void onContentsChanged(BlockAccess inventory) {
      this.slotCache.setStack(0, RuleRegistry.getInstance().resolve(this.slotGrid, this.world));
   }

   @Override
   public void onContainerClosed(PlayerEntity player) {
      super.onContainerClosed(player);
      // Grid items are handed back only when the world is not remote.
      if(!this.world.isRemote) {
         for(int i = 0; i < 9; ++i) {
            ItemStack2 itemstack = this.slotGrid.getStack(i);
            if(itemstack != null) {
               player.giveItem(itemstack, false);
            }
         }

      }
   }
}
