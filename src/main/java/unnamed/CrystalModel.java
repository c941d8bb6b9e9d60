package unnamed;

import org.lwjgl.opengl.GL11;

public final class CrystalModel extends NodeBase {
   private static final String emptyText = "";
   private ModelRenderer hat;
   private ModelRenderer head = new ModelRenderer(this, DistanceComparator2.decrypt(""));
   private ModelRenderer body;


   @Override
   public void renderPart(Entity var1, float var2, float var3, float var4, float var5, float var6, float var7) {
      GL11.glPushMatrix();
      GL11.glScalef(2.0F, 2.0F, 2.0F);
      GL11.glTranslatef(0.0F, -0.5F, 0.0F);
      if(this.hat != null) {
         this.hat.renderTree(var7);
      }

      GL11.glRotatef(var3, 0.0F, 1.0F, 0.0F);
      GL11.glTranslatef(0.0F, 0.8F + var4, 0.0F);
      GL11.glRotatef(60.0F, 0.7071F, 0.0F, 0.7071F);
      this.head.renderTree(var7);
      float var8 = 0.875F;
      GL11.glScalef(var8, var8, var8);
      GL11.glRotatef(60.0F, 0.7071F, 0.0F, 0.7071F);
      GL11.glRotatef(var3, 0.0F, 1.0F, 0.0F);
      this.head.renderTree(var7);
      GL11.glScalef(var8, var8, var8);
      GL11.glRotatef(60.0F, 0.7071F, 0.0F, 0.7071F);
      GL11.glRotatef(var3, 0.0F, 1.0F, 0.0F);
      this.body.renderTree(var7);
      GL11.glPopMatrix();
   }
   public CrystalModel(float var1, boolean var2) {
      this.head.setTextureOffset(0, 0).addCube(-4.0F, -4.0F, -4.0F, 8, 8, 8);
      this.body = new ModelRenderer(this, PartNameDecoder.decrypt(""));
      this.body.setTextureOffset(32, 0).addCube(-4.0F, -4.0F, -4.0F, 8, 8, 8);
      if(var2) {
         this.hat = new ModelRenderer(this, DistanceComparator2.decrypt(""));
         this.hat.setTextureOffset(0, 16).addCube(-6.0F, 0.0F, -6.0F, 12, 4, 12);
      }

   }
}
