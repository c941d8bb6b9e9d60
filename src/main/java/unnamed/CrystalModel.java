/*
 * Draws three nested 8×8×8 cubes that spin, bob and tilt about a diagonal axis. Each cube is
 * shrunk and turned again relative to the one before. They sit above an optional slab of 12×4×12
 * that does not spin. Everything is scaled up twice, and the caller's matrix is restored
 * afterwards.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class CrystalModel extends NodeBase {
   private static final String emptyText = "";
   private ModelRenderer hat;
   private ModelRenderer head = new ModelRenderer(this, DistanceComparator2.decrypt(""));
   private ModelRenderer body;


   @Override
   public void renderPart(Entity entity, float swing, float spin, float bob, float yaw, float pitch, float partScale) {
      GL11.glPushMatrix();
      GL11.glScalef(2.0F, 2.0F, 2.0F);
      GL11.glTranslatef(0.0F, -0.5F, 0.0F);
      // The slab is drawn before the spin and bob are applied, so it stays still. It exists only
      // when the constructor was given withHat.
      if(this.hat != null) {
         this.hat.renderTree(partScale);
      }

      GL11.glRotatef(spin, 0.0F, 1.0F, 0.0F);
      GL11.glTranslatef(0.0F, 0.8F + bob, 0.0F);
      // (0.7071, 0, 0.7071) is a unit axis halfway between x and z.
      GL11.glRotatef(60.0F, 0.7071F, 0.0F, 0.7071F);
      this.head.renderTree(partScale);
      float innerScale = 0.875F;
      // The scales compound: the second cube is drawn at 0.875 and the third at about 0.766.
      GL11.glScalef(innerScale, innerScale, innerScale);
      GL11.glRotatef(60.0F, 0.7071F, 0.0F, 0.7071F);
      GL11.glRotatef(spin, 0.0F, 1.0F, 0.0F);
      this.head.renderTree(partScale);
      GL11.glScalef(innerScale, innerScale, innerScale);
      GL11.glRotatef(60.0F, 0.7071F, 0.0F, 0.7071F);
      GL11.glRotatef(spin, 0.0F, 1.0F, 0.0F);
      this.body.renderTree(partScale);
      GL11.glPopMatrix();
   }
   public CrystalModel(float var1, boolean withHat) {
      this.head.setTextureOffset(0, 0).addCube(-4.0F, -4.0F, -4.0F, 8, 8, 8);
      this.body = new ModelRenderer(this, PartNameDecoder.decrypt(""));
      this.body.setTextureOffset(32, 0).addCube(-4.0F, -4.0F, -4.0F, 8, 8, 8);
      if(withHat) {
         this.hat = new ModelRenderer(this, DistanceComparator2.decrypt(""));
         this.hat.setTextureOffset(0, 16).addCube(-6.0F, 0.0F, -6.0F, 12, 4, 12);
      }

   }
}
