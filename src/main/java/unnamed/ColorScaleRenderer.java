package unnamed;

import org.lwjgl.opengl.GL11;

public final class ColorScaleRenderer extends RopeRenderer {
   private float scale;
   private static final ResourceLocation TEXTURE = new ResourceLocation(NameLookup.decode(""));

   public ColorScaleRenderer(NodeBase model, float shadowSize, float scale) {
      super(model, shadowSize * scale);
      this.scale = scale;
   }

   public void scaleMatrix(LivingEntity entity, float partialTicks) {
      GL11.glScalef(this.scale, this.scale, this.scale);
   }

   @Override
   public ResourceLocation getMaterial(Entity entity) {
      return this.getMaterialFor((LivingEntity)entity);
   }

   public ResourceLocation getMaterialFor(LivingEntity entity) {
      return TEXTURE;
   }

   @Override
   public void onPreRender(ModelPose pose, float partialTicks) {
      this.scaleMatrix((LivingEntity)pose, partialTicks);
   }
}
