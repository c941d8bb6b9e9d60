/*
 * A minecart with a 5-slot inventory that, on the server, tries to pull items on each tick in
 * which it is alive, enabled and off cooldown. tick counts the cooldown down and, when
 * collectItems succeeds, sets it to 4 ticks and marks the inventory dirty. Passing a powered
 * trigger rail disables it, and an unpowered one enables it again. The cooldown is written to and
 * read from the entity's saved tag.
 */
package unnamed;

import java.util.List;

public final class HopperMinecart extends AbstractInventory implements Vector3Provider {

   private static final String EMPTY_STRING = "";
   /**
    * Starts below zero, so the first server tick already tries to collect.
    */
   private int transferCooldown = -1;
   private boolean enabled = true;



   public HopperMinecart(World2 world, double x, double y, double z) {
      super(world, x, y, z);
   }

   @Override
   public double getY() {
      return this.posY;
   }

   @Override
   public double getZ() {
      return this.posZ;
   }

   @Override
   public void tick() {
      super.tick();
      if(!this.world.isRemote && this.isAlive() && this.isEnabled()) {
         --this.transferCooldown;
         // Off cooldown means the counter is at or below 0; resetting it to 0 means a failed
         // attempt leaves it there, and the next tick decrements it to -1 and tries again.
         if(!this.isOnCooldown()) {
            this.setTransferCooldown(0);
            if(this.collectItems()) {
               this.setTransferCooldown(4);
               this.markDirty();
            }
         }
      }

   }

   public HopperMinecart(World2 world) {
      super(world);
   }

   @Override
   public int getCapacity() {
      return 5;
   }

   @Override
   public boolean interact(PlayerEntity player) {
      if(!this.world.isRemote) {
         player.openContainer(this);
      }

      return true;
   }

   @Override
   public int getDisplayOffsetDefault() {
      return 5;
   }

   @Override
   public BlockState getDefaultDisplayTile() {
      return Block.hopper;
   }

   @Override
   public void dropCartAsItem(DamageSource source) {
      super.dropCartAsItem(source);
      this.dropItem(Item.getItemFromBlock(Block.hopper), 1, 0.0F);
   }

   @Override
   public void readFromNBT(CompoundTag tag) {
      super.readFromNBT(tag);
      this.transferCooldown = tag.getInt(LoadKeys.decode(""));
   }

   @Override
   public void writeToNBT(CompoundTag tag) {
      super.writeToNBT(tag);
      tag.putInt(SaveKeys.decode(""), this.transferCooldown);
   }

   public boolean collectItems() {
      if(HopperBlockEntity.pullItemsIntoHopper(this)) {
         return true;
      } else {
         // When nothing was pulled, it looks for item entities in the cart's box widened by 0.25
         // on X and Z only, and picks up just the first one found.
         List list = this.world.getEntitiesOfClass(ItemEntity.class, this.boundingBox.expand(0.25D, 0.0D, 0.25D), EntityFilter.ITEM);
         if(list.size() > 0) {
            HopperBlockEntity.pickupItemEntity(this, (ItemEntity)list.get(0));
         }

         // Returns false even after a pickup, so a pickup never starts the 4-tick cooldown.
         return false;
      }
   }

   @Override
   public int getDisplayOffset() {
      return 1;
   }

   public boolean isOnCooldown() {
      return this.transferCooldown > 0;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setTransferCooldown(int cooldown) {
      this.transferCooldown = cooldown;
   }

   @Override
   public void onTriggerRailPass(int x, int y, int z, boolean powered) {
      // A powered rail turns the cart off; an unpowered one turns it on.
      boolean enabled = !powered;
      if(enabled != this.isEnabled()) {
         this.setEnabled(enabled);
      }

   }

   @Override
   public double getX() {
      return this.posX;
   }

   @Override
   public World2 getWorld() {
      return this.world;
   }

}
