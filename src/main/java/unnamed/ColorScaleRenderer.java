/*
 * Draws a model scaled uniformly by one fixed factor, applied to the GL matrix in onPreRender, and
 * gives every entity the same texture.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ColorScaleRenderer extends RopeRenderer {
   private float scale;
   private static final ResourceLocation TEXTURE = new ResourceLocation(NameLookup.decode(""));

   public ColorScaleRenderer(NodeBase model, float shadowSize, float scale) {
      // The shadow radius is scaled with the model, so factor 2 and shadow 0.5 give a shadow of
      // 1.0.
      super(model, shadowSize * scale);
      this.scale = scale;
   }

   public void scaleMatrix(Creature3 entity, float partialTicks) {
      GL11.glScalef(this.scale, this.scale, this.scale);
   }

   @Override
   public ResourceLocation getEntityTexture(Entity entity) {
      return this.getMaterialFor((Creature3)entity);
   }

   public ResourceLocation getMaterialFor(Creature3 entity) {
      return TEXTURE;
   }

   @Override
   public void onPreRender(Creature3 pose, float partialTicks) {
      this.scaleMatrix((Creature3)pose, partialTicks);
   }
}
