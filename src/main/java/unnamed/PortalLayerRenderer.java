/*
 * Draws a portal surface as sixteen stacked quads that cover one block at height 0.75. Each quad
 * has generated texture coordinates, its own texture matrix and a color taken from a fixed-seed
 * random sequence. Layer 0 uses one texture with a dim white tint, and layer 1 switches to a
 * second texture and blend mode that the remaining layers keep. Capabilities enabled during the
 * loop are switched off after it, and the one disabled at the start is enabled again at the end.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.util.Random;

import org.lwjgl.opengl.GL11;

public final class PortalLayerRenderer extends RenderableElement {
   private static final String placeholder;
   private static final Random random = new Random(31100L);
   private static final ResourceLocation secondTexture;
   public FloatBuffer buffer = BufferFactory.allocateFloatBuffer(16);
   private static final ResourceLocation portalTexture;

   public void renderPortal(PortalTileEntity var1, double var2, double var4, double var6, float var8) {
      float var9 = (float)this.dispatcher.viewX;
      float var10 = (float)this.dispatcher.viewY;
      float var11 = (float)this.dispatcher.viewZ;
      GL11.glDisable(2896);
      // Reseeding on every call gives each layer the same color on every frame, so the pattern
      // stays stable.
      random.setSeed(31100L);
      float var12 = 0.75F;
      int var13 = 0;

      while(var13 < 16) {
         GL11.glPushMatrix();
         float var14 = (float)(16 - var13);
         float var15 = 0.0625F;
         // Layers after the first two get depth 16 - i and brightness 1 / (17 - i); for example,
         // layer 2 has depth 14 and brightness 1/15, and layer 15 has depth 1 and brightness 0.5.
         float var16 = 1.0F / (var14 + 1.0F);
         if(var13 == 0) {
            this.bindTexture(portalTexture);
            var16 = 0.1F;
            var14 = 65.0F;
            var15 = 0.125F;
            GL11.glEnable(3042);
            GL11.glBlendFunc(770, 771);
         }

         // Layer 1's texture and blending stay in effect for layers 2 to 15, because nothing
         // resets them inside the loop.
         if(var13 == 1) {
            this.bindTexture(secondTexture);
            GL11.glEnable(3042);
            GL11.glBlendFunc(1, 1);
            var15 = 0.5F;
         }

         // Each layer is shifted by its depth relative to the camera
         float var17 = (float)(-(var4 + (double)var12));
         float var18 = var17 + Picking.lightY;
         float var19 = var18 / (var17 + var14 + Picking.lightY);
         var19 += (float)(var4 + (double)var12);
         GL11.glTranslatef(var9, var19, var11);
         GL11.glTexGeni(8192, 9472, 9217);
         GL11.glTexGeni(8193, 9472, 9217);
         GL11.glTexGeni(8194, 9472, 9217);
         GL11.glTexGeni(8195, 9472, 9216);
         GL11.glTexGen(8192, 9473, this.fillBuffer(1.0F, 0.0F, 0.0F, 0.0F));
         GL11.glTexGen(8193, 9473, this.fillBuffer(0.0F, 0.0F, 1.0F, 0.0F));
         GL11.glTexGen(8194, 9473, this.fillBuffer(0.0F, 0.0F, 0.0F, 1.0F));
         GL11.glTexGen(8195, 9474, this.fillBuffer(0.0F, 1.0F, 0.0F, 0.0F));
         GL11.glEnable(3168);
         GL11.glEnable(3169);
         GL11.glEnable(3170);
         GL11.glEnable(3171);
         GL11.glPopMatrix();
         GL11.glMatrixMode(5890);
         GL11.glPushMatrix();
         GL11.glLoadIdentity();
         // The texture slides with the clock and wraps every 700000 milliseconds.
         GL11.glTranslatef(0.0F, (float)(GameContext.systemTimeMillis() % 700000L) / 700000.0F, 0.0F);
         GL11.glScalef(var15, var15, var15);
         GL11.glTranslatef(0.5F, 0.5F, 0.0F);
         // Each layer gets its own angle in degrees; for example, layer 2 gives (4 * 4321 + 18) *
         // 2 = 34604.
         GL11.glRotatef((float)(var13 * var13 * 4321 + var13 * 9) * 2.0F, 0.0F, 0.0F, 1.0F);
         GL11.glTranslatef(-0.5F, -0.5F, 0.0F);
         GL11.glTranslatef(-var9, -var11, -var10);
         float var20 = var17 + Picking.lightY;
         GL11.glTranslatef(Picking.mouseNearX * var14 / var20, Picking.lightX * var14 / var20, -var10);
         VertexBatch var21 = VertexBatch.shared;
         var21.startDrawingQuads();
         // All three draws happen for every layer, even layer 0 whose color is then overwritten,
         // so the random sequence stays aligned across layers.
         float var22 = this.random.nextFloat() * 0.5F + 0.1F;
         float var23 = this.random.nextFloat() * 0.5F + 0.4F;
         float var24 = this.random.nextFloat() * 0.5F + 0.5F;
         if(var13 == 0) {
            var24 = 1.0F;
            var23 = 1.0F;
            var22 = 1.0F;
         }

         var21.setColor(var22 * var16, var23 * var16, var24 * var16, 1.0F);
         var21.addVertex(var2, var4 + (double)var12, var6);
         var21.addVertex(var2, var4 + (double)var12, var6 + 1.0D);
         var21.addVertex(var2 + 1.0D, var4 + (double)var12, var6 + 1.0D);
         var21.addVertex(var2 + 1.0D, var4 + (double)var12, var6);
         var21.draw();
         ++var13;
         GL11.glPopMatrix();
         GL11.glMatrixMode(5888);
      }

      GL11.glDisable(3042);
      GL11.glDisable(3168);
      GL11.glDisable(3169);
      GL11.glDisable(3170);
      GL11.glDisable(3171);
      GL11.glEnable(2896);
   }

   @Override
   public void draw(BlockEntity var1, double var2, double var4, double var6, float var8) {
      this.renderPortal((PortalTileEntity)var1, var2, var4, var6, var8);
   }

   private FloatBuffer fillBuffer(float var1, float var2, float var3, float var4) {
      // One 16-float buffer is reused for every plane. clear and flip leave exactly the four new
      // values readable from position 0, and each call overwrites the previous values, so the
      // result must be used before the next call.
      this.buffer.clear();
      this.buffer.put(var1).put(var2).put(var3).put(var4);
      this.buffer.flip();
      return this.buffer;
   }

   static {
      portalTexture = new ResourceLocation(PortalStrings.decrypt(""));
      secondTexture = new ResourceLocation(PortalLayerStrings.decrypt(""));
      placeholder = "";
   }
}
