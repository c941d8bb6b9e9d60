/*
 * Renders `TimedSpawnerEntity` with a `ModelSerpent`, passing 0.3 to the superclass. Every render
 * entry point casts its argument and funnels into `knockbackEntity`, which delegates to the
 * superclass leash rendering. The texture is fixed, the overlay hook always yields -1, and the
 * death rotation limit is 180.
 */
package unnamed;

public final class PassiveMob2 extends RopeRenderer {
   private static final String emptyString = "";
   private static final ResourceLocation texture = new ResourceLocation(StringDecoder.decryptString(""));

   public int findFreeSlot(TimedSpawnerEntity creature, int index, float chance) {
      // The result is -1 whatever the arguments are.
      return -1;
   }

   @Override
   public void doRenderEntity(Creature3 entity, double x, double y, double z, float yaw, float partialTicks) {
      // These casts throw `ClassCastException` if the renderer is given any other entity type.
      this.knockbackEntity((TimedSpawnerEntity)entity, x, y, z, yaw, partialTicks);
   }

   public ResourceLocation getTexture(TimedSpawnerEntity creature) {
      return texture;
   }

   @Override
   public int getOverlayState(Creature3 entity, int state, float partialTicks) {
      return this.findFreeSlot((TimedSpawnerEntity)entity, state, partialTicks);
   }

   public float getMaxAngle(TimedSpawnerEntity creature) {
      return 180.0F;
   }

   @Override
   public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      this.knockbackEntity((TimedSpawnerEntity)entity, x, y, z, yaw, partialTicks);
   }

   @Override
   public void renderLeashed(EntityBase entity, double x, double y, double z, float yaw, float partialTicks) {
      this.knockbackEntity((TimedSpawnerEntity)entity, x, y, z, yaw, partialTicks);
   }

   @Override
   public float getDeathMaxRotation(Creature3 entity) {
      return this.getMaxAngle((TimedSpawnerEntity)entity);
   }

   @Override
   public ResourceLocation getTexture(Entity entity) {
      return this.getTexture((TimedSpawnerEntity)entity);
   }

   public PassiveMob2() {
      super(new ModelSerpent(), 0.3F);
   }

   public void knockbackEntity(TimedSpawnerEntity creature, double x, double y, double z, float yaw, float partialTicks) {
      // The call must go to `super`, because `this.renderLeashed` is overridden to call back into
      // this method and would recurse without end.
      super.renderLeashed(creature, x, y, z, yaw, partialTicks);
   }
}
