/*
 * Renders one kind of mob by sending every entity-typed render entry point through a cast to
 * SpecialBehaviour, so any entity passed in must be of that type or a ClassCastException is
 * thrown. The parent renderer draws the body, and every entity gets the same fixed texture. Grown
 * entities also get three copies of a block drawn on top: two placed relative to the body and one
 * attached to the head part of the model.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ItemRenderer extends RopeRenderer {
   private static final ResourceLocation texture;
   private static final String placeholder;

   public void renderCarrier(SpecialBehaviour entity, double x, double y, double z, float yaw, float partialTicks) {
      super.renderMob(entity, x, y, z, yaw, partialTicks);
   }

   @Override
   public void renderMob(EntityBase entity, double x, double y, double z, float yaw, float partialTicks) {
      this.renderCarrier((SpecialBehaviour)entity, x, y, z, yaw, partialTicks);
   }

   @Override
   public void renderLiving(Creature3 entity, double x, double y, double z, float yaw, float partialTicks) {
      this.renderCarrier((SpecialBehaviour)entity, x, y, z, yaw, partialTicks);
   }

   @Override
   public void renderEquippedItems(Creature3 entity, float partialTicks) {
      this.renderCarrierItems((SpecialBehaviour)entity, partialTicks);
   }

   public ItemRenderer(NodeBase renderManager, float shadowSize) {
      super(renderManager, shadowSize);
   }

   public ResourceLocation getCarrierTexture(SpecialBehaviour entity) {
      return texture;
   }

   public void renderCarrierItems(SpecialBehaviour entity, float partialTicks) {
      super.renderEquippedItems(entity, partialTicks);
      // Only grown entities carry the blocks
      if(!entity.isChild()) {
         this.bindTexture(TextureAtlas.blocksTexture);
         GL11.glEnable(2884);
         GL11.glPushMatrix();
         // The vertical axis is flipped before each block group is placed, and the matching pop
         // keeps these transforms from affecting later rendering.
         GL11.glScalef(1.0F, -1.0F, 1.0F);
         GL11.glTranslatef(0.2F, 0.4F, 0.5F);
         GL11.glRotatef(42.0F, 0.0F, 1.0F, 0.0F);
         this.model.renderBlockAsItem(Blocks.carriedBlock, 0, 1.0F);
         // These offsets add to the first block's, so the second block ends up turned 84 degrees
         // in total.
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
         // Switches off the capability enabled before the first block, so later draws see the
         // state they had before.
         GL11.glDisable(2884);
      }

   }

   @Override
   public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      this.renderCarrier((SpecialBehaviour)entity, x, y, z, yaw, partialTicks);
   }

   @Override
   public ResourceLocation getEntityTexture(Entity entity) {
      return this.getCarrierTexture((SpecialBehaviour)entity);
   }

   static {
      // Every entity shares this one texture, because getCarrierTexture ignores its argument.
      texture = new ResourceLocation(RenderStrings.decrypt(""));
      placeholder = "";
   }
}
