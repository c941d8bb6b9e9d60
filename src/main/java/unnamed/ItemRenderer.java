package unnamed;

import org.lwjgl.opengl.GL11;

public final class ItemRenderer extends RopeRenderer {
   private static final ResourceLocation texture;
   private static final String placeholder;

   public void renderCarrier(SpecialBehaviour var1, double var2, double var4, double var6, float var8, float var9) {
      super.renderMob(var1, var2, var4, var6, var8, var9);
   }

   @Override
   public void renderMob(EntityBase var1, double var2, double var4, double var6, float var8, float var9) {
      this.renderCarrier((SpecialBehaviour)var1, var2, var4, var6, var8, var9);
   }

   @Override
   public void renderLiving(Creature3 var1, double var2, double var4, double var6, float var8, float var9) {
      this.renderCarrier((SpecialBehaviour)var1, var2, var4, var6, var8, var9);
   }

   @Override
   public void renderEquippedItems(Creature3 var1, float var2) {
      this.renderCarrierItems((SpecialBehaviour)var1, var2);
   }

   public ItemRenderer(NodeBase var1, float var2) {
      super(var1, var2);
   }

   public ResourceLocation getCarrierTexture(SpecialBehaviour var1) {
      return texture;
   }

   public void renderCarrierItems(SpecialBehaviour var1, float var2) {
      super.renderEquippedItems(var1, var2);
      // Only grown entities carry the blocks
      if(!var1.isChild()) {
         this.bindTexture(TextureAtlas.blocksTexture);
         GL11.glEnable(2884);
         GL11.glPushMatrix();
         GL11.glScalef(1.0F, -1.0F, 1.0F);
         GL11.glTranslatef(0.2F, 0.4F, 0.5F);
         GL11.glRotatef(42.0F, 0.0F, 1.0F, 0.0F);
         this.model.renderBlockAsItem(Blocks.carriedBlock, 0, 1.0F);
         GL11.glTranslatef(0.1F, 0.0F, -0.6F);
         GL11.glRotatef(42.0F, 0.0F, 1.0F, 0.0F);
         this.model.renderBlockAsItem(Blocks.carriedBlock, 0, 1.0F);
         GL11.glPopMatrix();
         GL11.glPushMatrix();
         // Follow the head part of the model for the last block
         ((QuadrupedBaseModel)this.mainModel).head.postRender(0.0625F);
         GL11.glScalef(1.0F, -1.0F, 1.0F);
         GL11.glTranslatef(0.0F, 0.75F, -0.2F);
         GL11.glRotatef(12.0F, 0.0F, 1.0F, 0.0F);
         this.model.renderBlockAsItem(Blocks.carriedBlock, 0, 1.0F);
         GL11.glPopMatrix();
         GL11.glDisable(2884);
      }

   }

   @Override
   public void renderEntity(Entity var1, double var2, double var4, double var6, float var8, float var9) {
      this.renderCarrier((SpecialBehaviour)var1, var2, var4, var6, var8, var9);
   }

   @Override
   public ResourceLocation getEntityTexture(Entity var1) {
      return this.getCarrierTexture((SpecialBehaviour)var1);
   }

   static {
      texture = new ResourceLocation(RenderStrings.decrypt(""));
      placeholder = "";
   }
}
