/*
 * Draws a moving block while its animation progress is below 1, offsetting the shared vertex batch
 * by the animated displacement. It then draws either a piston head, a head plus a static base, or
 * a fallback block. GL state is set for blended, unlit, double-sided drawing, and lighting is
 * restored at the end.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class EntityShadowRenderer extends RenderableElement {
   private static final String emptyText = "";
   /**
    * Set in init; draw must not run before init.
    */
   private RenderSettings shadow;

   @Override
   public void init(World2 world) {
      this.shadow = new RenderSettings(world);
   }

   @Override
   public void draw(BlockEntity handle, double x, double y, double z, float partialTicks) {
      this.renderShadow((TweenAnimation)handle, x, y, z, partialTicks);
   }

   public void renderShadow(TweenAnimation animation, double x, double y, double z, float partialTicks) {
      BlockState block;
      // Blocks whose push reaction is TRANSIENT, and finished animations, draw nothing.
      if ((block = animation.getSprite()).getPushReaction() != Material.TRANSIENT && animation.lerpProgress(partialTicks) < 1.0F) {
         VertexBatch tessellator = VertexBatch.instance;
         this.bindTexture(TextureAtlas.EMPTY_LOCATION);
         Lighting.disableLighting();
         // Standard OpenGL values: source-alpha blending, blending on, face culling off; shading
         // below is smooth or flat by the fancy graphics setting.
         GL11.glBlendFunc(770, 771);
         GL11.glEnable(3042);
         GL11.glDisable(2884);
         VertexBatch batch;
         if (Util.isFancyGraphics()) {
            GL11.glShadeModel(7425);
            batch = tessellator;
         } else {
            GL11.glShadeModel(7424);
            batch = tessellator;
         }

         batch.beginQuads();
         batch.setOffset((float)x - animation.x + animation.getEasedProgress(partialTicks), (float)y - animation.y + animation.getOffsetProgress(partialTicks), (float)z - animation.z + animation.getScaledProgress(partialTicks));
         tessellator.setColor(1.0F, 1.0F, 1.0F);
         if (block == Block.pistonHead && animation.lerpProgress(partialTicks) < 0.5F) {
            batch = tessellator;
            this.shadow.drawBlock(block, animation.x, animation.y, animation.z, false);
         } else if (animation.isLooping() && !animation.isReversed()) {
            // Assumes the block is a BlockPistonBase here; its top icon is lent to the head for
            // one draw and cleared straight after.
            Block.pistonHead.setHeadIcon((BlockMeta)((BlockPistonBase)block).getPistonTop());
            this.shadow.drawBlock(Block.pistonHead, animation.x, animation.y, animation.z, animation.lerpProgress(partialTicks) < 0.5F);
            Block.pistonHead.clearHeadIcon();
            batch = tessellator;
            // Drops the animated part of the offset, so the base stays still while the head moves.
            tessellator.setOffset((float)x - animation.x, (float)y - animation.y, (float)z - animation.z);
            this.shadow.drawBlockSimple(block, animation.x, animation.y, animation.z);
         } else {
            this.shadow.drawBlockFallback(block, animation.x, animation.y, animation.z);
            batch = tessellator;
         }

         // The batch is a shared static instance, so its offset is zeroed before flushing.
         batch.setOffset(0.0D, 0.0D, 0.0D);
         tessellator.flush();
         Lighting.enableLighting();
      }
   }
}
