package unnamed;

import java.util.List;

public final class HopperMinecart extends AbstractInventory implements Vector3Provider {

   private static final String EMPTY_STRING = "";
   private int transferCooldown = -1;
   private boolean enabled = true;



   public HopperMinecart(World2 world, double x, double y, double z) {
      super(world, x, y, z);
   }

   @Override
   public double getY() {
      return this.y;
   }

   @Override
   public double getZ() {
      return this.z;
   }

   @Override
   public void tick() {
      super.tick();
      if(!this.world.isClient && this.isAlive() && this.isEnabled()) {
         --this.transferCooldown;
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
   public int getSlotCount() {
      return 5;
   }

   @Override
   public boolean interact(PlayerEntity player) {
      if(!this.world.isClient) {
         player.openHopperScreen(this);
      }

      return true;
   }

   @Override
   public int getCartType() {
      return 5;
   }

   @Override
   public Block getDefaultBlock() {
      return Block.hopper;
   }

   @Override
   public void onDestroyed(DamageSource source) {
      super.onDestroyed(source);
      this.dropItem(BlockItems.forBlock(Block.hopper), 1, 0.0F);
   }

   @Override
   public void readData(CompoundTag tag) {
      super.readData(tag);
      this.transferCooldown = tag.getInt(LoadKeys.decode(""));
   }

   @Override
   public void writeData(CompoundTag tag) {
      super.writeData(tag);
      tag.putInt(SaveKeys.decode(""), this.transferCooldown);
   }

   public boolean collectItems() {
      if(HopperHelper.pullFromAbove(this)) {
         return true;
      } else {
         List list = this.world.getEntitiesOfType(ItemEntity.class, this.boundingBox.expand(0.25D, 0.0D, 0.25D), EntityFilters.defaultFilter);
         if(list.size() > 0) {
            HopperHelper.collectItem(this, (ItemEntity)list.get(0));
         }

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
   public void onRailActivation(int x, int y, int z, boolean powered) {
      boolean enabled = !powered;
      if(enabled != this.isEnabled()) {
         this.setEnabled(enabled);
      }

   }

   @Override
   public double getX() {
      return this.x;
   }

   @Override
   public World2 getWorld() {
      return this.world;
   }

}
