/*
 * A RailCart that shows a fixed block at display offset 4 and owns a RelayHelper whose world and
 * position come from the cart, floored to block coordinates. The helper is saved and loaded along
 * with the cart's NBT and reset after each update tick. Status bytes travel through the world's
 * entity state: scheduleEvent sends one, and handleEntityEvent passes a received byte back to the
 * helper.
 */
package unnamed;

public final class ThrownEntity extends RailCart {
   /**
    * The helper reads posX, posY and posZ each time it is called, so it always reports where the
    * cart is now.
    */
   private final RelayHelper positionSource = new RelayHelper() {
      private static final String EMPTY = "";

      @Override
      public World2 getWorld() {
         return world;
      }

      @Override
      public int getX() {
         return FastMath.floorToInt(posX);
      }

      @Override
      public int getZ() {
         return FastMath.floorToInt(posZ);
      }

      @Override
      public void scheduleEvent(int status) {
         world.setEntityState(ThrownEntity.this, (byte)status);
      }

      @Override
      public int getY() {
         return FastMath.floorToInt(posY);
      }
   };
   private static final String EMPTY = "";

   public ThrownEntity(World2 world, double x, double y, double z) {
      super(world, x, y, z);
   }

   @Override
   public void readFromNBT(CompoundTag tag) {
      super.readFromNBT(tag);
      this.positionSource.readNbt(tag);
   }

   @Override
   public BlockState getDefaultDisplayTile() {
      return JavaKeywordConstants.THROWN_ENTITY_BLOCK;
   }

   public ThrownEntity(World2 world) {
      super(world);
   }

   @Override
   public void onUpdate() {
      super.onUpdate();
      // The reset follows super.onUpdate, so it happens after this tick's cart movement.
      this.positionSource.reset();
   }

   @Override
   public int getDisplayOffsetDefault() {
      return 4;
   }

   public RelayHelper getPositionSource() {
      return this.positionSource;
   }

   @Override
   public void writeToNBT(CompoundTag tag) {
      super.writeToNBT(tag);
      this.positionSource.writeNbt(tag);
   }

   @Override
   public void handleEntityEvent(byte status) {
      this.positionSource.isInRange(status);
   }
}
