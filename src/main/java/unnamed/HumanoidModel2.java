/*
 * Builds a humanoid model from cubes and poses it before each draw. The constructor creates head,
 * neck, body, one shared arms renderer and two legs, all with one texture size and all moved down
 * by yOffset. renderPart first calls renderPlane to turn the head with the view, fix the arms in a
 * forward pose and swing the legs, then draws the parts.
 */
package unnamed;

public class HumanoidModel2 extends NodeBase {
   public ModelRenderer body;
   public ModelRenderer head;
   public ModelRenderer rightLeg;
   public ModelRenderer arms;
   public ModelRenderer neck;

   private static final String EMPTY_STRING = "";
   public ModelRenderer leftLeg;

   /**
    * Uses no vertical shift and a 64 by 64 texture.
    */
   public HumanoidModel2(float scale) {
      this(scale, 0.0F, 64, 64);
   }

   public HumanoidModel2(float scale, float yOffset, int textureWidth, int textureHeight) {
      this.head = (new ModelRenderer(this)).setTextureSize(textureWidth, textureHeight);
      this.head.setPosition(0.0F, 0.0F + yOffset, 0.0F);
      this.head.setTextureOffset(0, 0).addInflatedCube(-4.0F, -10.0F, -4.0F, 8, 10, 8, scale);
      this.neck = (new ModelRenderer(this)).setTextureSize(textureWidth, textureHeight);
      this.neck.setPosition(0.0F, yOffset - 2.0F, 0.0F);
      this.neck.setTextureOffset(24, 0).addInflatedCube(-1.0F, -1.0F, -6.0F, 2, 4, 2, scale);
      // renderPart never passes the neck to renderTree, so the neck is drawn only if it is reached
      // through the head it is added to here.
      this.head.addChild(this.neck);
      this.body = (new ModelRenderer(this)).setTextureSize(textureWidth, textureHeight);
      this.body.setPosition(0.0F, 0.0F + yOffset, 0.0F);
      this.body.setTextureOffset(16, 20).addInflatedCube(-4.0F, 0.0F, -3.0F, 8, 12, 6, scale);
      // A second, taller body box from texture offset 0,38 is 18 high instead of 12 and is
      // inflated by an extra 0.5, so it wraps the first box as an outer layer.
      this.body.setTextureOffset(0, 38).addInflatedCube(-4.0F, 0.0F, -3.0F, 8, 18, 6, scale + 0.5F);
      this.arms = (new ModelRenderer(this)).setTextureSize(textureWidth, textureHeight);
      this.arms.setPosition(0.0F, 0.0F + yOffset + 2.0F, 0.0F);
      // The two 4x8x4 boxes share texture offset 44,22 and sit at x -8 and x 4. The 8x4x4 box
      // spans x -4 to 4 between them, so all three turn under one rotation.
      this.arms.setTextureOffset(44, 22).addInflatedCube(-8.0F, -2.0F, -2.0F, 4, 8, 4, scale);
      this.arms.setTextureOffset(44, 22).addInflatedCube(4.0F, -2.0F, -2.0F, 4, 8, 4, scale);
      this.arms.setTextureOffset(40, 38).addInflatedCube(-4.0F, 2.0F, -2.0F, 8, 4, 4, scale);
      this.rightLeg = (new ModelRenderer(this, 0, 22)).setTextureSize(textureWidth, textureHeight);
      this.rightLeg.setPosition(-2.0F, 12.0F + yOffset, 0.0F);
      this.rightLeg.addInflatedCube(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
      this.leftLeg = (new ModelRenderer(this, 0, 22)).setTextureSize(textureWidth, textureHeight);
      this.leftLeg.mirrored = true;
      this.leftLeg.setPosition(2.0F, 12.0F + yOffset, 0.0F);
      this.leftLeg.addInflatedCube(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
   }

   @Override
   public void renderPlane(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
      // Dividing by about 57.3 degrees per radian turns the view angles into radians, so a 90
      // degree yaw becomes about 1.571.
      this.head.rotateAngleY = netHeadYaw / 57.295776F;
      this.head.rotateAngleX = headPitch / 57.295776F;
      // Every call resets the arms to the same offsets and a -0.75 radian tilt, whatever the
      // inputs.
      this.arms.offsetY = 3.0F;
      this.arms.offsetZ = -1.0F;
      this.arms.rotateAngleX = -0.75F;
      // The swing amplitude is limbSwingAmount times 0.7 (1.4 times 0.5). The left leg uses the
      // same formula with its argument shifted by pi.
      this.rightLeg.rotateAngleX = FastMath.lookup(limbSwing * 0.6662F) * 1.4F * limbSwingAmount * 0.5F;
      this.leftLeg.rotateAngleX = FastMath.lookup(limbSwing * 0.6662F + 3.1415927F) * 1.4F * limbSwingAmount * 0.5F;
      this.rightLeg.rotateAngleY = 0.0F;
      this.leftLeg.rotateAngleY = 0.0F;
   }

   @Override
   public void renderPart(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      this.renderPlane(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
      this.head.renderTree(scale);
      this.body.renderTree(scale);
      this.rightLeg.renderTree(scale);
      this.leftLeg.renderTree(scale);
      this.arms.renderTree(scale);
   }
}
