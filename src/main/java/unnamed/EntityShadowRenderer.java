package unnamed;

import org.lwjgl.opengl.GL11;

public final class EntityShadowRenderer extends RenderableElement {
   private static final String emptyText = "";
   private ShadowBatch shadow;

   @Override
   public void init(World2 world) {
      this.shadow = new ShadowBatch(world);
   }

   @Override
   public void draw(TextureHandle handle, double x, double y, double z, float partialTicks) {
      this.renderShadow((TweenAnimation)handle, x, y, z, partialTicks);
   }

   public void renderShadow(TweenAnimation animation, double x, double y, double z, float partialTicks) {
      BlockState block;
      if ((block = animation.getState()).getPushReaction() != Material.TRANSIENT && animation.getAlpha(partialTicks) < 1.0F) {
         TessellatorBatch tessellator = TessellatorBatch.INSTANCE;
         this.setupShadowTexture(TextureAtlas.EMPTY_LOCATION);
         Lighting.disableLighting();
         GL11.glBlendFunc(770, 771);
         GL11.glEnable(3042);
         GL11.glDisable(2884);
         TessellatorBatch batch;
         if (Util.isFancyGraphics()) {
            GL11.glShadeModel(7425);
            batch = tessellator;
         } else {
            GL11.glShadeModel(7424);
            batch = tessellator;
         }

         batch.beginQuads();
         batch.setOffset((float)x - animation.posX + animation.getInterpX(partialTicks), (float)y - animation.posY + animation.getInterpY(partialTicks), (float)z - animation.posZ + animation.getInterpZ(partialTicks));
         tessellator.setColor(1.0F, 1.0F, 1.0F);
         if (block == Block.PISTON_HEAD && animation.getAlpha(partialTicks) < 0.5F) {
            batch = tessellator;
            this.shadow.drawBlock(block, animation.posX, animation.posY, animation.posZ, false);
         } else if (animation.hasBlock() && !animation.isSneaking()) {
            Block.PISTON_HEAD.setRenderBounds(((BlockPistonBase)block).getPistonFace());
            this.shadow.drawBlock(Block.PISTON_HEAD, animation.posX, animation.posY, animation.posZ, animation.getAlpha(partialTicks) < 0.5F);
            Block.PISTON_HEAD.setRenderBoundsDefault();
            batch = tessellator;
            tessellator.setOffset((float)x - animation.posX, (float)y - animation.posY, (float)z - animation.posZ);
            this.shadow.drawBlockSimple(block, animation.posX, animation.posY, animation.posZ);
         } else {
            this.shadow.drawBlockFallback(block, animation.posX, animation.posY, animation.posZ);
            batch = tessellator;
         }

         batch.setOffset(0.0D, 0.0D, 0.0D);
         tessellator.flush();
         Lighting.enableLighting();
      }
   }
}
