/*
 * Builds and poses a humanoid model made of a head, a hat layer, a body, two arms, two legs, a
 * cape and a plate drawn over the head. renderPart first calls renderPlane, which recomputes every
 * limb angle and pivot from walk phase, head yaw and pitch, age, and the riding, arm-pose, swing,
 * sneak and aiming state held in fields. It then draws the parts either at normal size or, when
 * enabled is set, with the head at three quarters scale and the rest at half scale. The cape and
 * the plate are drawn only through updateCape and renderHat, which callers invoke separately.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ModelHumanoid2 extends NodeBase {

   public ModelRenderer body;
   public ModelRenderer leftArm;
   public ModelRenderer head;
   public boolean isSneak;
   public ModelRenderer rightArm;
   public ModelRenderer headwear;
   public ModelRenderer leftLeg;
   public ModelRenderer rightLeg;
   public ModelRenderer hatPlate;
   public ModelRenderer cape;
   /**
    * Multiplier for the right arm's pose: zero leaves the walk swing alone, while any other value
    * halves the swing and tilts the arm by pi/10 per unit.
    */
   public int rightArmPose;
   public int leftArmPose;
   /**
    * When true, renderPlane ends by pointing both arms forward along the head's direction.
    */
   public boolean isAiming;
   private static final String EMPTY = "";

   public ModelHumanoid2() {
      this(0.0F);
   }

   public ModelHumanoid2(float inflate) {
      this(inflate, 0.0F, 64, 32);
   }

   /**
    * The headwear reuses the head's box grown by a further 0.5 so it encloses the head. The right
    * arm and right leg share texture offsets with their left twins and are flagged mirrored. Arm
    * pivots sit at x = ±5, y = 2 and leg pivots at y = 12; renderPlane's standing pose restores
    * those leg values.
    */
   public ModelHumanoid2(float inflate, float yOffset, int textureWidth, int textureHeight) {
      this.maxSize = textureWidth;
      this.minSize = textureHeight;
      this.cape = new ModelRenderer(this, 0, 0);
      this.cape.addInflatedCube(-5.0F, 0.0F, -1.0F, 10, 16, 1, inflate);
      this.hatPlate = new ModelRenderer(this, 24, 0);
      this.hatPlate.addInflatedCube(-3.0F, -6.0F, -1.0F, 6, 6, 1, inflate);
      this.head = new ModelRenderer(this, 0, 0);
      this.head.addInflatedCube(-4.0F, -8.0F, -4.0F, 8, 8, 8, inflate);
      this.head.setPosition(0.0F, 0.0F + yOffset, 0.0F);
      this.headwear = new ModelRenderer(this, 32, 0);
      this.headwear.addInflatedCube(-4.0F, -8.0F, -4.0F, 8, 8, 8, inflate + 0.5F);
      this.headwear.setPosition(0.0F, 0.0F + yOffset, 0.0F);
      this.body = new ModelRenderer(this, 16, 16);
      this.body.addInflatedCube(-4.0F, 0.0F, -2.0F, 8, 12, 4, inflate);
      this.body.setPosition(0.0F, 0.0F + yOffset, 0.0F);
      this.leftArm = new ModelRenderer(this, 40, 16);
      this.leftArm.addInflatedCube(-3.0F, -2.0F, -2.0F, 4, 12, 4, inflate);
      this.leftArm.setPosition(-5.0F, 2.0F + yOffset, 0.0F);
      this.rightArm = new ModelRenderer(this, 40, 16);
      this.rightArm.mirrored = true;
      this.rightArm.addInflatedCube(-1.0F, -2.0F, -2.0F, 4, 12, 4, inflate);
      this.rightArm.setPosition(5.0F, 2.0F + yOffset, 0.0F);
      this.leftLeg = new ModelRenderer(this, 0, 16);
      this.leftLeg.addInflatedCube(-2.0F, 0.0F, -2.0F, 4, 12, 4, inflate);
      this.leftLeg.setPosition(-1.9F, 12.0F + yOffset, 0.0F);
      this.rightLeg = new ModelRenderer(this, 0, 16);
      this.rightLeg.mirrored = true;
      this.rightLeg.addInflatedCube(-2.0F, 0.0F, -2.0F, 4, 12, 4, inflate);
      this.rightLeg.setPosition(1.9F, 12.0F + yOffset, 0.0F);
   }
   
   /**
    * Draws only the cape; renderPart never draws it.
    */
   public void updateCape(float scale){
	   this.cape.renderTree(scale);
   }
   
   @Override
   public void renderPart(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw,
		   float headPitch, float scale) {
	  // The pose must be computed before drawing, because every renderTree call uses the angles
	  // and pivots that renderPlane has just set.
	  this.renderPlane(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
	  
      if(this.enabled){
    	  // With divisor 2 the head is scaled by 1.5/2 = 0.75 and the other parts by 1/2. Each
    	  // group gets its own push/pop, so its scale and its shift of 16 or 24 times scale do not
    	  // leak into the other group or into later drawing.
    	  float divisor = 2.0F;
          GL11.glPushMatrix();
       
          GL11.glScalef(1.5F / divisor, 1.5F / divisor, 1.5F / divisor);
          GL11.glTranslatef(0.0F, 16.0F * scale, 0.0F);
          this.head.renderTree(scale);
          GL11.glPopMatrix();
          GL11.glPushMatrix();
          GL11.glScalef(1.0F / divisor, 1.0F / divisor, 1.0F / divisor);
          GL11.glTranslatef(0.0F, 24.0F * scale, 0.0F);
          this.body.renderTree(scale);
          this.leftArm.renderTree(scale);
          this.rightArm.renderTree(scale);
          this.leftLeg.renderTree(scale);
          this.rightLeg.renderTree(scale);
          this.headwear.renderTree(scale);
          GL11.glPopMatrix();
      } else {
          this.head.renderTree(scale);
          this.body.renderTree(scale);
          this.leftArm.renderTree(scale);
          this.rightArm.renderTree(scale);
          this.leftLeg.renderTree(scale);
          this.rightLeg.renderTree(scale);
          this.headwear.renderTree(scale);
      }
   }

   @Override
   public void renderPlane(float limbSwing, float limbSwingAmount, float ageInTicks,
         float headYaw, float headPitch, float scale, Entity entity) {
      // Yaw and pitch arrive in degrees and are turned into radians by dividing by 57.295776, so a
      // yaw of 90 gives about 1.571.
      this.head.rotateAngleY = headYaw / 57.295776F;
      this.head.rotateAngleX = headPitch / 57.295776F;
      this.headwear.rotateAngleY = this.head.rotateAngleY;
      this.headwear.rotateAngleX = this.head.rotateAngleX;
      // The arms swing in opposite phase, with the left offset by pi, and their peak angle equals
      // limbSwingAmount because 2.0 * 0.5 is 1. The legs use the same phase rate with amplitude
      // 1.4 and the opposite pairing, so each arm moves with the opposite leg.
      this.leftArm.rotateAngleX = FastMath.cosLookup(limbSwing * 0.6662F + 3.1415927F) * 2.0F * limbSwingAmount * 0.5F;
      this.rightArm.rotateAngleX = FastMath.cosLookup(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F;
      // Arm rolls here and leg yaws below are reset on every call, so values left by an earlier
      // riding or aiming pose do not carry over.
      this.leftArm.rotateAngleZ = 0.0F;
      this.rightArm.rotateAngleZ = 0.0F;
      
      this.leftLeg.rotateAngleX = FastMath.cosLookup(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
      this.rightLeg.rotateAngleX = FastMath.cosLookup(limbSwing * 0.6662F + 3.1415927F) * 1.4F * limbSwingAmount;
      this.rightLeg.rotateAngleY = 0.0F;
      this.leftLeg.rotateAngleY = 0.0F;
      // riding pose
      if(this.isRiding) {
          // Riding raises both arms by pi/5 on top of the walk swing, fixes both legs at -2pi/5,
          // and spreads them apart by pi/10 each.
          this.leftArm.rotateAngleX += -0.62831855F;
          this.rightArm.rotateAngleX += -0.62831855F;
          this.leftLeg.rotateAngleX = -1.2566371F;
          this.rightLeg.rotateAngleX = -1.2566371F;
          
          this.leftLeg.rotateAngleY = 0.31415927F;
          this.rightLeg.rotateAngleY = -0.31415927F;
      }

      if(this.rightArmPose != 0) {
         // For example, a swing of 0.4 with pose 1 becomes 0.2 - 0.314, about -0.114.
         this.rightArm.rotateAngleX = this.rightArm.rotateAngleX * 0.5F - 0.31415927F * (float)this.rightArmPose;
      }

      if(this.leftArmPose != 0) {
         this.leftArm.rotateAngleX = this.leftArm.rotateAngleX * 0.5F - 0.31415927F * (float)this.leftArmPose;
      }
      
      this.leftArm.rotateAngleY = 0.0F;
      this.rightArm.rotateAngleY = 0.0F;
      // arm swing animation
      if(this.scale > -9990.0F) {
         // The inherited scale field serves here as swing progress. Any value above -9990 enables
         // this block, and values from 0 to 1 give the curve traced below.
         float swing = this.scale;
         // The body twists by up to 0.2 radians over the swing. The arm pivots are then moved
         // around a circle of radius 5 so they follow the twisted shoulders.
         this.body.rotateAngleY = FastMath.sinLookup(FastMath.sqrtFloat(swing) * 3.1415927F * 2.0F) * 0.2F;
         this.leftArm.rotationPointZ = FastMath.sinLookup(this.body.rotateAngleY) * 5.0F;
         this.leftArm.rotationPointX = -FastMath.cosLookup(this.body.rotateAngleY) * 5.0F;
         this.rightArm.rotationPointZ = -FastMath.sinLookup(this.body.rotateAngleY) * 5.0F;
         this.rightArm.rotationPointX = FastMath.cosLookup(this.body.rotateAngleY) * 5.0F;
         this.leftArm.rotateAngleY += this.body.rotateAngleY;
         this.rightArm.rotateAngleY += this.body.rotateAngleY;
         this.rightArm.rotateAngleX += this.body.rotateAngleY;
         // The eased value is 1 - (1 - s)^4. At s = 0.5 it is 1 - 0.0625 = 0.9375, and its sine
         // term is about 0.195.
         swing = 1.0F - this.scale;
         swing *= swing;
         swing *= swing;
         swing = 1.0F - swing;
         float swingCurve = FastMath.sinLookup(swing * 3.1415927F);
         // The head term grows as the head pitch falls below 0.7, and only the left arm takes the
         // swing angles below.
         float headTilt = FastMath.sinLookup(this.scale * 3.1415927F) * -(this.head.rotateAngleX - 0.7F) * 0.75F;
         this.leftArm.rotateAngleX = (float)((double)this.leftArm.rotateAngleX - ((double)swingCurve * 1.2D + (double)headTilt));
         this.leftArm.rotateAngleY += this.body.rotateAngleY * 2.0F;
         this.leftArm.rotateAngleZ = FastMath.sinLookup(this.scale * 3.1415927F) * -0.4F;
      }

      // Sneaking leans the body forward by 0.5 radians, moves the leg pivots to z 4 and y 9, and
      // the head pivots to y 1. The else branch restores the standing values, so neither pose
      // lingers between calls.
      if(this.isSneak) {
         this.body.rotateAngleX = 0.5F;
         this.leftArm.rotateAngleX += 0.4F;
         this.rightArm.rotateAngleX += 0.4F;
         this.leftLeg.rotationPointZ = 4.0F;
         this.rightLeg.rotationPointZ = 4.0F;
         this.leftLeg.rotationPointY = 9.0F;
         this.rightLeg.rotationPointY = 9.0F;
         this.head.rotationPointY = 1.0F;
         this.headwear.rotationPointY = 1.0F;
      } else {
         this.body.rotateAngleX = 0.0F;
         this.leftLeg.rotationPointZ = 0.1F;
         this.rightLeg.rotationPointZ = 0.1F;
         this.leftLeg.rotationPointY = 12.0F;
         this.rightLeg.rotationPointY = 12.0F;
         this.head.rotationPointY = 0.0F;
         this.headwear.rotationPointY = 0.0F;
      }

      // Idle sway from ageInTicks adds between 0 and 0.1 to each arm's roll, in mirror image, plus
      // a pitch bob of up to ±0.05.
      this.leftArm.rotateAngleZ += FastMath.cosLookup(ageInTicks * 0.09F) * 0.05F + 0.05F;
      this.rightArm.rotateAngleZ -= FastMath.cosLookup(ageInTicks * 0.09F) * 0.05F + 0.05F;
      this.leftArm.rotateAngleX += FastMath.sinLookup(ageInTicks * 0.067F) * 0.05F;
      this.rightArm.rotateAngleX -= FastMath.sinLookup(ageInTicks * 0.067F) * 0.05F;
      if(this.isAiming) {
         // Both values are zero, so the subtracted terms vanish. The left arm yaws to head yaw -
         // 0.1, the right arm to head yaw + 0.5, and both arms pitch to -pi/2 plus head pitch,
         // pointing straight ahead.
         float aimOffset = 0.0F;
         float aimLift = 0.0F;
         this.leftArm.rotateAngleZ = 0.0F;
         this.rightArm.rotateAngleZ = 0.0F;
         this.leftArm.rotateAngleY = -(0.1F - aimOffset * 0.6F) + this.head.rotateAngleY;
         this.rightArm.rotateAngleY = 0.1F - aimOffset * 0.6F + this.head.rotateAngleY + 0.4F;
         this.leftArm.rotateAngleX = -1.5707964F + this.head.rotateAngleX;
         this.rightArm.rotateAngleX = -1.5707964F + this.head.rotateAngleX;
         this.leftArm.rotateAngleX -= aimOffset * 1.2F - aimLift * 0.4F;
         this.rightArm.rotateAngleX -= aimOffset * 1.2F - aimLift * 0.4F;
         // The idle sway is added again because the lines above overwrote the arm angles it had
         // changed.
         this.leftArm.rotateAngleZ += FastMath.cosLookup(ageInTicks * 0.09F) * 0.05F + 0.05F;
         this.rightArm.rotateAngleZ -= FastMath.cosLookup(ageInTicks * 0.09F) * 0.05F + 0.05F;
         this.leftArm.rotateAngleX += FastMath.sinLookup(ageInTicks * 0.067F) * 0.05F;
         this.rightArm.rotateAngleX -= FastMath.sinLookup(ageInTicks * 0.067F) * 0.05F;
      }
   }

   public void renderHat(float scale) {
      // Copies the head's current angles, so a pose must already have been computed. The plate's
      // pivot is pinned to the origin on every call.
      this.hatPlate.rotateAngleY = this.head.rotateAngleY;
      this.hatPlate.rotateAngleX = this.head.rotateAngleX;
      this.hatPlate.rotationPointX = 0.0F;
      this.hatPlate.rotationPointY = 0.0F;
      this.hatPlate.renderTree(scale);
   }
}
