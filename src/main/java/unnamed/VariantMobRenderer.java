package unnamed;

import org.lwjgl.opengl.GL11;

public final class VariantMobRenderer extends MobRenderer {

   private static final String EMPTY_STRING = "";
   private static final ResourcePath DEFAULT_TEXTURE = new ResourcePath(TextureNames.decode(""));
   private static final ResourcePath VARIANT_0_TEXTURE = new ResourcePath(SkinNames.decode(""));
   private static final ResourcePath VARIANT_3_TEXTURE;
   private static final ResourcePath VARIANT_1_TEXTURE = new ResourcePath(TextureNames.decode(""));
   private static final ResourcePath VARIANT_2_TEXTURE;
   private static final ResourcePath VARIANT_4_TEXTURE;
   public VariantMobModel renderScale;

   static {
      VARIANT_2_TEXTURE = new ResourcePath(SkinNames.decode(""));
      VARIANT_3_TEXTURE = new ResourcePath(TextureNames.decode(""));
      VARIANT_4_TEXTURE = new ResourcePath(SkinNames.decode(""));
   }


   public ResourcePath getMobTexture(VariantMob mob) {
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

   public void renderVariantMob(VariantMob mob, double x, double y, double z, float yaw, float partialTicks) {
      super.render(mob, x, y, z, yaw, partialTicks);
   }

   public VariantMobRenderer() {
      super(new VariantMobModel(0.0F), 0.5F);
      this.renderScale = (VariantMobModel)super.mainModel;
   }

   @Override
   public void renderMob(Mob mob, double x, double y, double z, float yaw, float partialTicks) {
      this.renderVariantMob((VariantMob)mob, x, y, z, yaw, partialTicks);
   }

   @Override
   public ResourcePath getTexture(Mob mob) {
      return this.getMobTexture((VariantMob)mob);
   }

   @Override
   public int renderPass(Creature3 entity, int pass, float partialTicks) {
      return this.mobRenderPass((VariantMob)entity, pass, partialTicks);
   }

   @Override
   public void applyScale(Creature3 entity, float partialTicks) {
      this.applyMobScale((VariantMob)entity, partialTicks);
   }

   public void applyMobScale(VariantMob mob, float partialTicks) {
      float scale = 0.9375F;
      if(mob.getAge() < 0) {
         scale = (float)((double)scale * 0.5D);
         this.shadowSize = 0.25F;
      } else {
         this.shadowSize = 0.5F;
      }

      GL11.glScalef(scale, scale, scale);
   }

   @Override
   public void renderLiving(Creature3 entity, double x, double y, double z, float yaw, float partialTicks) {
      this.renderVariantMob((VariantMob)entity, x, y, z, yaw, partialTicks);
   }

   @Override
   public void render(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      this.renderVariantMob((VariantMob)entity, x, y, z, yaw, partialTicks);
   }

   public int mobRenderPass(VariantMob mob, int pass, float partialTicks) {
      return pass != 0?-1:-1;
   }

   @Override
   public void renderExtras(Creature3 entity, float partialTicks) {
      this.renderMobExtras((VariantMob)entity, partialTicks);
   }

   public void renderMobExtras(VariantMob mob, float partialTicks) {
      super.renderExtras(mob, partialTicks);
   }

}
