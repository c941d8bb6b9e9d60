/*
 * Renders a passive mob with one fixed texture location, stretching it by its interpolated
 * smoothed speed so that a larger speed makes it taller and narrower.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class EntityScaleRenderer extends RopeRenderer {
   private static final ResourceLocation DEFAULT_SCALE_RENDERER = new ResourceLocation(StringTableB.unscramble(""));
   private static final String emptyString = "";

   @Override
   public void renderModel(Creature3 pose, float partialTicks) {
      this.scaleEntity((PassiveMob)pose, partialTicks);
   }

   public ResourceLocation getRenderer(PassiveMob entity) {
      return DEFAULT_SCALE_RENDERER;
   }

   @Override
   public ResourceLocation getRenderer(Entity entity) {
      return this.getRenderer((PassiveMob)entity);
   }

   public EntityScaleRenderer() {
      super(new ScaleProvider(), 0.25F);
   }

   public void scaleEntity(PassiveMob entity, float partialTicks) {
      int height = entity.getHeight();
      // With height 2 and interpolated speed 2, the divisor is 2 * 0.5 + 1 = 2, so squish = 1 / (1
      // + 1) = 0.5, giving scales 1, 4, 1; at speed 0 squish is 1 and every axis scales by height.
      float squish = 1.0F / ((entity.prevSmoothedSpeed + (entity.smoothedSpeed - entity.prevSmoothedSpeed) * partialTicks) / ((float)height * 0.5F + 1.0F) + 1.0F);
      GL11.glScalef(squish * (float)height, 1.0F / squish * (float)height, squish * (float)height);
   }
}
