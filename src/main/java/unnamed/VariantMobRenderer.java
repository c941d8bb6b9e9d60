/*
 * Renders Villager entities: picks one of six textures from the villager's variant, scales the
 * model and shadow by age, and routes each generic render entry point to one Villager path. Every
 * override casts its argument to Villager, so passing any other entity type throws
 * ClassCastException. The actual drawing is left to the RopeRenderer superclass through super
 * calls.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class VariantMobRenderer extends RopeRenderer {

   private static final String EMPTY_STRING = "";
   private static final ResourceLocation DEFAULT_TEXTURE = new ResourceLocation(TextureNames.decode(""));
   private static final ResourceLocation VARIANT_0_TEXTURE = new ResourceLocation(SkinNames.decode(""));
   private static final ResourceLocation VARIANT_3_TEXTURE;
   private static final ResourceLocation VARIANT_1_TEXTURE = new ResourceLocation(TextureNames.decode(""));
   private static final ResourceLocation VARIANT_2_TEXTURE;
   private static final ResourceLocation VARIANT_4_TEXTURE;
   public VariantMobModel renderScale;

   static {
      VARIANT_2_TEXTURE = new ResourceLocation(SkinNames.decode(""));
      VARIANT_3_TEXTURE = new ResourceLocation(TextureNames.decode(""));
      VARIANT_4_TEXTURE = new ResourceLocation(SkinNames.decode(""));
   }


   public ResourceLocation getMobTexture(Villager mob) {
      // Variants 0 to 4 each have their own texture; any other value, negative ones included, gets
      // DEFAULT_TEXTURE.
      switch(mob.getVariant()) {
      case 0:
         return this.VARIANT_0_TEXTURE;
      case 1:
         return this.VARIANT_1_TEXTURE;
      case 2:
         return this.VARIANT_2_TEXTURE;
      case 3:
         return this.VARIANT_3_TEXTURE;
      case 4:
         return this.VARIANT_4_TEXTURE;
      default:
         return this.DEFAULT_TEXTURE;
      }
   }

   public void renderVariantMob(Villager mob, double x, double y, double z, float yaw, float partialTicks) {
      // Calls the superclass render directly; calling this.render would loop back here through the
      // override below.
      super.render(mob, x, y, z, yaw, partialTicks);
   }

   public VariantMobRenderer() {
      super(new VariantMobModel(0.0F), 0.5F);
      // Keeps the model handed to super, typed as VariantMobModel.
      this.renderScale = (VariantMobModel)super.mainModel;
   }

   @Override
   public void renderMob(EntityBase mob, double x, double y, double z, float yaw, float partialTicks) {
      this.renderVariantMob((Villager)mob, x, y, z, yaw, partialTicks);
   }

   @Override
   public ResourceLocation getTexture(Entity mob) {
      return this.getMobTexture((Villager)mob);
   }

   @Override
   public int renderPass(Creature3 entity, int pass, float partialTicks) {
      return this.mobRenderPass((Villager)entity, pass, partialTicks);
   }

   @Override
   public void applyScale(Creature3 entity, float partialTicks) {
      this.applyMobScale((Villager)entity, partialTicks);
   }

   public void applyMobScale(Villager mob, float partialTicks) {
      // Base scale is 0.9375; a negative growing age halves it to 0.46875 and halves the shadow
      // from 0.5 to 0.25.
      float scale = 0.9375F;
      if(mob.getGrowingAge() < 0) {
         scale = (float)((double)scale * 0.5D);
         this.shadowSize = 0.25F;
      } else {
         this.shadowSize = 0.5F;
      }

      // Scales the current GL matrix by the same factor on all three axes.
      GL11.glScalef(scale, scale, scale);
   }

   @Override
   public void renderLiving(Creature3 entity, double x, double y, double z, float yaw, float partialTicks) {
      this.renderVariantMob((Villager)entity, x, y, z, yaw, partialTicks);
   }

   @Override
   public void render(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      this.renderVariantMob((Villager)entity, x, y, z, yaw, partialTicks);
   }

   public int mobRenderPass(Villager mob, int pass, float partialTicks) {
      // Returns -1 for every pass, since both branches give -1.
      return pass != 0?-1:-1;
   }

   @Override
   public void renderExtras(Creature3 entity, float partialTicks) {
      this.renderMobExtras((Villager)entity, partialTicks);
   }

   public void renderMobExtras(Villager mob, float partialTicks) {
      // The super call keeps this from recursing into the renderExtras override above.
      super.renderExtras(mob, partialTicks);
   }

}
