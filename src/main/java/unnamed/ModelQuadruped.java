/*
 * Builds a four-legged box model and poses and draws it for a Wolf entity. The constructor creates
 * every part once, with its box, pivot and start angles. On each call, renderBox interpolates head
 * yaw and pitch, blends a rest pose with poses weighted by getRearingAmount and
 * getGrassEatingAmount, and writes each part's offsets and angles. renderPart reads those stored
 * values and picks the optional parts to draw from the wolf's flags. When isSitting is false, it
 * draws legs, body and head under separate GL11 scale and translate matrices driven by
 * getAgeScale. The parts are the only state the two methods share, so renderPart shows whatever
 * renderBox last wrote.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ModelQuadruped extends NodeBase {
   /**
    * Each part below is created once in the constructor, re-posed by renderBox and drawn by
    * renderPart; renderPart sets no offsets or angles of its own.
    */
   private ModelRenderer neck;
   private ModelRenderer leftUdder;
   private ModelRenderer rightHorn;
   private ModelRenderer head;
   private ModelRenderer leftNostril;
   private ModelRenderer tailBase;
   private ModelRenderer leftHorn;
   private ModelRenderer back;
   private ModelRenderer leftFrontFoot;
   private ModelRenderer forehead;
   private ModelRenderer rightEar;
   private ModelRenderer rightUdder;
   private ModelRenderer mane;
   private ModelRenderer leftTail;
   private ModelRenderer rightFrontLeg;
   private ModelRenderer leftFrontHoof;
   private ModelRenderer leftEar;
   private ModelRenderer leftHindFoot;
   private ModelRenderer rightHornTip;
   private ModelRenderer rightNostril;
   private ModelRenderer rightHindLeg;
   private ModelRenderer nose;
   private ModelRenderer rightHindFoot;
   private ModelRenderer rightFrontHoof;
   private ModelRenderer backStripe;
   private ModelRenderer leftFrontLeg;
   private ModelRenderer snout;
   private ModelRenderer rightTailTuft;
   private ModelRenderer spineStripe;
   private ModelRenderer rightFrontFoot;
   private ModelRenderer leftHornTip;
   private ModelRenderer leftHindHoof;
   private static final String __OBFID = "CL_00000846";
   private ModelRenderer leftHindLeg;
   private ModelRenderer muzzle;
   private ModelRenderer body;
   private ModelRenderer rightTail;
   private ModelRenderer leftTailTuft;
   private ModelRenderer rightHindHoof;
   private ModelRenderer jaw;

   @Override
   public void renderPart(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      // The cast throws ClassCastException for any entity that is not a Wolf, so this model must
      // only be paired with Wolf instances; renderBox makes the same cast.
      Wolf wolf = (Wolf)entity;
      int pose = wolf.getWolfType();
      float shake = wolf.getGrassEatingAmount(0.0F);
      boolean sitting;
      // The assignment inside the condition stores isSitting first, and the short-circuit && means
      // isSaddled is only queried when the wolf sits; begging is 1 only when both are true.
      int begging = (sitting = wolf.isSitting()) && wolf.isSaddled() ? 1 : 0;
      // angry reuses the stored sitting flag, so it is 1 only when the wolf both sits and
      // isChested returns true.
      int angry = sitting && wolf.isChested() ? 1 : 0;
      boolean hornPose;
      // hornPose is true only for wolf types 1 and 2; every other value, including 0 and
      // negatives, draws the short horn tips instead of the long horns.
      if (pose != 1 && pose != 2) {
         hornPose = false;
      } else {
         hornPose = true;
      }

      // sitProgress only matters inside the !sitting branches; a sitting wolf is drawn at full
      // size with no extra matrices.
      float sitProgress = wolf.getAgeScale();
      boolean riding = wolf.ridingEntity != null;
      // These extra parts are drawn only when begging is set. Their transforms are written in
      // renderBox only when isSaddled is true, which begging also requires, so they never show
      // stale poses from another branch.
      if (begging != 0) {
         this.neck.renderTree(scale);
         this.back.renderTree(scale);
         this.backStripe.renderTree(scale);
         this.spineStripe.renderTree(scale);
         this.leftTail.renderTree(scale);
         this.leftTailTuft.renderTree(scale);
         this.rightTail.renderTree(scale);
         this.rightTailTuft.renderTree(scale);
         this.leftNostril.renderTree(scale);
         this.rightNostril.renderTree(scale);
         // The two udder panels need begging and a non-null ridingEntity as well.
         if (riding) {
            this.leftUdder.renderTree(scale);
            this.rightUdder.renderTree(scale);
         }
      }

      if (!sitting) {
         // Each glPushMatrix in these !sitting blocks is matched by a glPopMatrix in the next
         // !sitting block. sitting does not change between them, so the stack stays balanced.
         // Example with sitProgress 0.5: legs scale by (0.5, 0.75, 0.5) and shift down by 0.95 ×
         // 0.5 = 0.475.
         GL11.glPushMatrix();
         GL11.glScalef(sitProgress, 0.5F + sitProgress * 0.5F, sitProgress);
         GL11.glTranslatef(0.0F, 0.95F * (1.0F - sitProgress), 0.0F);
      }

      // All twelve leg pieces are drawn under the same leg matrix, or with none when sitting.
      this.leftFrontLeg.renderTree(scale);
      this.leftFrontFoot.renderTree(scale);
      this.leftFrontHoof.renderTree(scale);
      this.rightFrontLeg.renderTree(scale);
      this.rightFrontFoot.renderTree(scale);
      this.rightFrontHoof.renderTree(scale);
      this.leftHindLeg.renderTree(scale);
      this.leftHindFoot.renderTree(scale);
      this.leftHindHoof.renderTree(scale);
      this.rightHindLeg.renderTree(scale);
      this.rightHindFoot.renderTree(scale);
      this.rightHindHoof.renderTree(scale);
      if (!sitting) {
         // The leg matrix is swapped for the body matrix, which scales uniformly. With sitProgress
         // 0.5, the scale is 0.5 and the shift is 1.35 × 0.5 = 0.675.
         GL11.glPopMatrix();
         GL11.glPushMatrix();
         GL11.glScalef(sitProgress, sitProgress, sitProgress);
         GL11.glTranslatef(0.0F, 1.35F * (1.0F - sitProgress), 0.0F);
      }

      this.body.renderTree(scale);
      this.nose.renderTree(scale);
      this.muzzle.renderTree(scale);
      this.forehead.renderTree(scale);
      this.mane.renderTree(scale);
      this.tailBase.renderTree(scale);
      if (!sitting) {
         GL11.glPopMatrix();
         GL11.glPushMatrix();
         float headScale;
         // The head scale grows with the square of sitProgress: 0.5 gives 0.5 + 0.25 × 0.5 =
         // 0.625, and 1 gives full size.
         GL11.glScalef(headScale = 0.5F + sitProgress * sitProgress * 0.5F, headScale, headScale);
         // With no grass-eating amount, the head uses the body's shift. Otherwise the y shift
         // moves from 1.35 × (1 − sitProgress) toward 0.9 × (1 − sitProgress), and a forward z
         // shift is added. Example with sitProgress 0.5 and shake 1: y = 0.45, z = 0.075.
         if (shake <= 0.0F) {
            GL11.glTranslatef(0.0F, 1.35F * (1.0F - sitProgress), 0.0F);
         } else {
            GL11.glTranslatef(0.0F, 0.9F * (1.0F - sitProgress) * shake + 1.35F * (1.0F - sitProgress) * (1.0F - shake), 0.15F * (1.0F - sitProgress) * shake);
         }
      }

      if (hornPose) {
         this.leftHorn.renderTree(scale);
         this.rightHorn.renderTree(scale);
      } else {
         this.leftHornTip.renderTree(scale);
         this.rightHornTip.renderTree(scale);
      }

      // Horns and head are drawn under the head matrix and popped before the ear panels, so the
      // panels ignore the sitProgress scaling.
      this.head.renderTree(scale);
      if (!sitting) {
         GL11.glPopMatrix();
      }

      // The side panels appear only when the wolf sits and isChested is true.
      if (angry != 0) {
         this.leftEar.renderTree(scale);
         this.rightEar.renderTree(scale);
      }

   }

   /**
    * Every part is built the same way: a ModelRenderer with two integer offsets, one box from
    * addCube, a pivot from setPosition and, for some parts, start angles in radians from
    * setRotation. 0.5235988 is π/6 (30°) and 0.2617994 is π/12 (15°).
    */
   public ModelQuadruped() {
      super();
      // The chained assignment sets both size fields to 128.
      this.maxSize = this.minSize = 128;
      this.body = new ModelRenderer(this, 0, 34);
      this.body.addCube(-5.0F, -8.0F, -19.0F, 10, 10, 24);
      this.body.setPosition(0.0F, 11.0F, 9.0F);
      this.nose = new ModelRenderer(this, 44, 0);
      this.nose.addCube(-1.0F, -1.0F, 0.0F, 2, 2, 3);
      this.nose.setPosition(0.0F, 3.0F, 14.0F);
      // The nose, muzzle and forehead share one pivot at (0, 3, 14). They are tilted about 65°,
      // with the forehead about 80°, so the boxes stack along one rotated axis.
      this.setRotation(this.nose, -1.134464F, 0.0F, 0.0F);
      this.muzzle = new ModelRenderer(this, 38, 7);
      this.muzzle.addCube(-1.5F, -2.0F, 3.0F, 3, 4, 7);
      this.muzzle.setPosition(0.0F, 3.0F, 14.0F);
      this.setRotation(this.muzzle, -1.134464F, 0.0F, 0.0F);
      this.forehead = new ModelRenderer(this, 24, 3);
      this.forehead.addCube(-1.5F, -4.5F, 9.0F, 3, 4, 7);
      this.forehead.setPosition(0.0F, 3.0F, 14.0F);
      this.setRotation(this.forehead, -1.40215F, 0.0F, 0.0F);
      // Each leg is three stacked pieces: leg, foot and hoof. Foot and hoof pivots sit 7 units
      // below the leg pivot (16 − 9), the distance renderBox reuses when it moves the feet.
      this.leftFrontLeg = new ModelRenderer(this, 78, 29);
      this.leftFrontLeg.addCube(-2.5F, -2.0F, -2.5F, 4, 9, 5);
      this.leftFrontLeg.setPosition(4.0F, 9.0F, 11.0F);
      this.leftFrontFoot = new ModelRenderer(this, 78, 43);
      this.leftFrontFoot.addCube(-2.0F, 0.0F, -1.5F, 3, 5, 3);
      this.leftFrontFoot.setPosition(4.0F, 16.0F, 11.0F);
      this.leftFrontHoof = new ModelRenderer(this, 78, 51);
      this.leftFrontHoof.addCube(-2.5F, 5.1F, -2.0F, 4, 3, 4);
      this.leftFrontHoof.setPosition(4.0F, 16.0F, 11.0F);
      this.rightFrontLeg = new ModelRenderer(this, 96, 29);
      this.rightFrontLeg.addCube(-1.5F, -2.0F, -2.5F, 4, 9, 5);
      this.rightFrontLeg.setPosition(-4.0F, 9.0F, 11.0F);
      this.rightFrontFoot = new ModelRenderer(this, 96, 43);
      this.rightFrontFoot.addCube(-1.0F, 0.0F, -1.5F, 3, 5, 3);
      this.rightFrontFoot.setPosition(-4.0F, 16.0F, 11.0F);
      this.rightFrontHoof = new ModelRenderer(this, 96, 51);
      this.rightFrontHoof.addCube(-1.5F, 5.1F, -2.0F, 4, 3, 4);
      this.rightFrontHoof.setPosition(-4.0F, 16.0F, 11.0F);
      this.leftHindLeg = new ModelRenderer(this, 44, 29);
      this.leftHindLeg.addCube(-1.9F, -1.0F, -2.1F, 3, 8, 4);
      this.leftHindLeg.setPosition(4.0F, 9.0F, -8.0F);
      this.leftHindFoot = new ModelRenderer(this, 44, 41);
      this.leftHindFoot.addCube(-1.9F, 0.0F, -1.6F, 3, 5, 3);
      this.leftHindFoot.setPosition(4.0F, 16.0F, -8.0F);
      this.leftHindHoof = new ModelRenderer(this, 44, 51);
      this.leftHindHoof.addCube(-2.4F, 5.1F, -2.1F, 4, 3, 4);
      this.leftHindHoof.setPosition(4.0F, 16.0F, -8.0F);
      this.rightHindLeg = new ModelRenderer(this, 60, 29);
      this.rightHindLeg.addCube(-1.1F, -1.0F, -2.1F, 3, 8, 4);
      this.rightHindLeg.setPosition(-4.0F, 9.0F, -8.0F);
      this.rightHindFoot = new ModelRenderer(this, 60, 41);
      this.rightHindFoot.addCube(-1.1F, 0.0F, -1.6F, 3, 5, 3);
      this.rightHindFoot.setPosition(-4.0F, 16.0F, -8.0F);
      this.rightHindHoof = new ModelRenderer(this, 60, 51);
      this.rightHindHoof.addCube(-1.6F, 5.1F, -2.1F, 4, 3, 4);
      this.rightHindHoof.setPosition(-4.0F, 16.0F, -8.0F);
      // The head and most head pieces share the pivot (0, 4, −10) and the same 30° tilt. renderBox
      // later copies the head's offsets and angles onto them so they move as one.
      this.head = new ModelRenderer(this, 0, 0);
      this.head.addCube(-2.5F, -10.0F, -1.5F, 5, 5, 7);
      this.head.setPosition(0.0F, 4.0F, -10.0F);
      this.setRotation(this.head, 0.5235988F, 0.0F, 0.0F);
      this.snout = new ModelRenderer(this, 24, 18);
      this.snout.addCube(-2.0F, -10.0F, -7.0F, 4, 3, 6);
      this.snout.setPosition(0.0F, 3.95F, -10.0F);
      this.setRotation(this.snout, 0.5235988F, 0.0F, 0.0F);
      this.jaw = new ModelRenderer(this, 24, 27);
      this.jaw.addCube(-2.0F, -7.0F, -6.5F, 4, 2, 5);
      this.jaw.setPosition(0.0F, 4.0F, -10.0F);
      this.setRotation(this.jaw, 0.5235988F, 0.0F, 0.0F);
      // snout and jaw are attached to head rather than drawn by their own renderTree call in
      // renderPart. Unlike the other head pieces, renderBox gives them only small offsets and
      // angles of their own.
      this.head.addChild(this.snout);
      this.head.addChild(this.jaw);
      // The tips and the long horns are alternatives; renderPart draws one pair or the other
      // depending on the wolf type.
      this.leftHornTip = new ModelRenderer(this, 0, 0);
      this.leftHornTip.addCube(0.45F, -12.0F, 4.0F, 2, 3, 1);
      this.leftHornTip.setPosition(0.0F, 4.0F, -10.0F);
      this.setRotation(this.leftHornTip, 0.5235988F, 0.0F, 0.0F);
      this.rightHornTip = new ModelRenderer(this, 0, 0);
      this.rightHornTip.addCube(-2.45F, -12.0F, 4.0F, 2, 3, 1);
      this.rightHornTip.setPosition(0.0F, 4.0F, -10.0F);
      this.setRotation(this.rightHornTip, 0.5235988F, 0.0F, 0.0F);
      this.leftHorn = new ModelRenderer(this, 0, 12);
      this.leftHorn.addCube(-2.0F, -16.0F, 4.0F, 2, 7, 1);
      this.leftHorn.setPosition(0.0F, 4.0F, -10.0F);
      // The long horns splay apart by ±15° about Z on top of the head tilt.
      this.setRotation(this.leftHorn, 0.5235988F, 0.0F, 0.2617994F);
      this.rightHorn = new ModelRenderer(this, 0, 12);
      this.rightHorn.addCube(0.0F, -16.0F, 4.0F, 2, 7, 1);
      this.rightHorn.setPosition(0.0F, 4.0F, -10.0F);
      this.setRotation(this.rightHorn, 0.5235988F, 0.0F, -0.2617994F);
      this.mane = new ModelRenderer(this, 0, 12);
      this.mane.addCube(-2.05F, -9.8F, -2.0F, 4, 14, 8);
      this.mane.setPosition(0.0F, 4.0F, -10.0F);
      this.setRotation(this.mane, 0.5235988F, 0.0F, 0.0F);
      this.leftEar = new ModelRenderer(this, 0, 34);
      this.leftEar.addCube(-3.0F, 0.0F, 0.0F, 8, 8, 3);
      this.leftEar.setPosition(-7.5F, 3.0F, 10.0F);
      // Both side panels are turned 90° about Y, so their 8×8 face points sideways. Their pivots
      // sit at x −7.5 and 4.5.
      this.setRotation(this.leftEar, 0.0F, 1.5707964F, 0.0F);
      this.rightEar = new ModelRenderer(this, 0, 47);
      this.rightEar.addCube(-3.0F, 0.0F, 0.0F, 8, 8, 3);
      this.rightEar.setPosition(4.5F, 3.0F, 10.0F);
      this.setRotation(this.rightEar, 0.0F, 1.5707964F, 0.0F);
      // The back, its stripes and both tails share z = 2 with the back. renderBox moves them
      // together when isSaddled is true.
      this.back = new ModelRenderer(this, 80, 0);
      this.back.addCube(-5.0F, 0.0F, -3.0F, 10, 1, 8);
      this.back.setPosition(0.0F, 2.0F, 2.0F);
      this.backStripe = new ModelRenderer(this, 106, 9);
      this.backStripe.addCube(-1.5F, -1.0F, -3.0F, 3, 1, 2);
      this.backStripe.setPosition(0.0F, 2.0F, 2.0F);
      this.spineStripe = new ModelRenderer(this, 80, 9);
      this.spineStripe.addCube(-4.0F, -1.0F, 3.0F, 8, 1, 2);
      this.spineStripe.setPosition(0.0F, 2.0F, 2.0F);
      this.leftTailTuft = new ModelRenderer(this, 74, 0);
      this.leftTailTuft.addCube(-0.5F, 6.0F, -1.0F, 1, 2, 2);
      this.leftTailTuft.setPosition(5.0F, 3.0F, 2.0F);
      this.leftTail = new ModelRenderer(this, 70, 0);
      this.leftTail.addCube(-0.5F, 0.0F, -0.5F, 1, 6, 1);
      this.leftTail.setPosition(5.0F, 3.0F, 2.0F);
      this.rightTailTuft = new ModelRenderer(this, 74, 4);
      this.rightTailTuft.addCube(-0.5F, 6.0F, -1.0F, 1, 2, 2);
      this.rightTailTuft.setPosition(-5.0F, 3.0F, 2.0F);
      this.rightTail = new ModelRenderer(this, 80, 0);
      this.rightTail.addCube(-0.5F, 0.0F, -0.5F, 1, 6, 1);
      this.rightTail.setPosition(-5.0F, 3.0F, 2.0F);
      this.leftNostril = new ModelRenderer(this, 74, 13);
      this.leftNostril.addCube(1.5F, -8.0F, -4.0F, 1, 2, 2);
      this.leftNostril.setPosition(0.0F, 4.0F, -10.0F);
      this.setRotation(this.leftNostril, 0.5235988F, 0.0F, 0.0F);
      this.rightNostril = new ModelRenderer(this, 74, 13);
      this.rightNostril.addCube(-2.5F, -8.0F, -4.0F, 1, 2, 2);
      this.rightNostril.setPosition(0.0F, 4.0F, -10.0F);
      this.setRotation(this.rightNostril, 0.5235988F, 0.0F, 0.0F);
      this.leftUdder = new ModelRenderer(this, 44, 10);
      // A zero x size makes each udder a flat 3×16 panel offset 2.6 to either side.
      this.leftUdder.addCube(2.6F, -6.0F, -6.0F, 0, 3, 16);
      this.leftUdder.setPosition(0.0F, 4.0F, -10.0F);
      this.rightUdder = new ModelRenderer(this, 44, 5);
      this.rightUdder.addCube(-2.6F, -6.0F, -6.0F, 0, 3, 16);
      this.rightUdder.setPosition(0.0F, 4.0F, -10.0F);
      this.tailBase = new ModelRenderer(this, 58, 0);
      this.tailBase.addCube(-1.0F, -11.5F, 5.0F, 2, 16, 4);
      this.tailBase.setPosition(0.0F, 4.0F, -10.0F);
      this.setRotation(this.tailBase, 0.5235988F, 0.0F, 0.0F);
      this.neck = new ModelRenderer(this, 80, 12);
      // The neck alone uses addInflatedCube, which takes an extra 0.2 argument that the other
      // boxes lack.
      this.neck.addInflatedCube(-2.5F, -10.1F, -7.0F, 5, 5, 12, 0.2F);
      this.neck.setPosition(0.0F, 4.0F, -10.0F);
      this.setRotation(this.neck, 0.5235988F, 0.0F, 0.0F);
   }

   // Wraps the angle difference into [-180, 180) before interpolating.
   private float interpolateAngle(float from, float to, float progress) {
      float delta;
      // The for loop and the while loop bring delta into [−180, 180), so the shorter way round is
      // taken. Example: from 350 to 10 gives delta −340 + 360 = 20, and progress 0.5 returns 360.
      // The returned value itself is not wrapped.
      for(delta = to - from; delta < -180.0F; delta += 360.0F) {
      }

      while(delta >= 180.0F) {
         delta -= 360.0F;
      }

      return from + progress * delta;
   }

   /**
    * Sets all three angles at once; the constructor uses it for start angles, and renderBox
    * overwrites many of them per frame.
    */
   private void setRotation(ModelRenderer part, float angleX, float angleY, float angleZ) {
      part.rotateAngleX = angleX;
      part.rotateAngleY = angleY;
      part.rotateAngleZ = angleZ;
   }

   /**
    * Recomputes every pose field from the creature's state and partialTicks; renderPart draws from
    * these fields afterward.
    */
   @Override
   public void renderBox(Creature3 creature, float limbSwing, float limbSwingAmount, float partialTicks) {
      // The base class pass runs first, so the values written below take precedence for these
      // parts.
      super.renderBox(creature, limbSwing, limbSwingAmount, partialTicks);
      float bodyYaw = this.interpolateAngle(creature.prevRenderYawOffset, creature.renderYawOffset, partialTicks);
      float headYaw = this.interpolateAngle(creature.prevRotationYawHead, creature.rotationYawHead, partialTicks);
      // Pitch is interpolated linearly without wrapping, unlike the two yaw values.
      float pitch = creature.prevRotationPitch + (creature.rotationPitch - creature.prevRotationPitch) * partialTicks;
      float yawDelta = headYaw - bodyYaw;
      // 57.295776 is degrees per radian, so pitch is in radians from here on. yawDelta stays in
      // degrees until it is clamped.
      pitch /= 57.295776F;
      if (yawDelta > 20.0F) {
         yawDelta = 20.0F;
      }

      if (yawDelta < -20.0F) {
         yawDelta = -20.0F;
      }

      // Only a stride stronger than 0.2 adds a head bob, at most 0.15 × limbSwingAmount radians.
      if (limbSwingAmount > 0.2F) {
         pitch += FastMath.sinLookup(limbSwing * 0.4F) * 0.15F * limbSwingAmount;
      }

      Wolf wolf = (Wolf)creature;
      float shake = wolf.getGrassEatingAmount(partialTicks);
      float swingProgress = wolf.getRearingAmount(partialTicks);
      float swingRest = 1.0F - swingProgress;
      float tilt = wolf.getMouthOpenness(partialTicks);
      boolean attacking = wolf.tailCounter != 0;
      boolean begging = wolf.isSaddled();
      boolean riding = wolf.ridingEntity != null;
      float age = creature.ticksExisted + partialTicks;
      float legPhase;
      // legPhase is the gait phase and legSwing its scaled amplitude. The left and right sides use
      // opposite signs of these below, so the legs alternate.
      float legSwing = (legPhase = FastMath.sinLookup(limbSwing * 0.6662F + 3.1415927F)) * 0.8F * limbSwingAmount;
      this.head.offsetY = 4.0F;
      this.head.offsetZ = -10.0F;
      this.nose.offsetY = 3.0F;
      this.muzzle.offsetZ = 14.0F;
      this.rightEar.offsetY = 3.0F;
      this.rightEar.offsetZ = 10.0F;
      this.body.rotateAngleX = 0.0F;
      this.head.rotateAngleX = 0.5235988F + pitch;
      this.head.rotateAngleY = yawDelta / 57.295776F;
      // This is a three-way blend: the rearing weight swingProgress, the grass-eating weight
      // shake, and the rest weight 1 − max(swingProgress, shake). Example with swingProgress 0,
      // shake 0.5 and pitch 0: 0.5 × 2.18166 + 0.5 × 0.5236 = 1.3526.
      this.head.rotateAngleX = swingProgress * (0.2617994F + pitch) + shake * 2.18166F + (1.0F - Math.max(swingProgress, shake)) * this.head.rotateAngleX;
      this.head.rotateAngleY = swingProgress * (yawDelta / 57.295776F) + (1.0F - Math.max(swingProgress, shake)) * this.head.rotateAngleY;
      // At rest the head offsets stay (4, −10). A full grass-eating pose moves them to (11, −10),
      // and a full rearing pose moves them to (−6, −1).
      this.head.offsetY = swingProgress * -6.0F + shake * 11.0F + (1.0F - Math.max(swingProgress, shake)) * this.head.offsetY;
      this.head.offsetZ = swingProgress * -1.0F + shake * -10.0F + (1.0F - Math.max(swingProgress, shake)) * this.head.offsetZ;
      // These are two-way blends between rest and rearing. At swingProgress 1, the nose y is 9,
      // the muzzle z is 18, the right panel sits at (5.5, 15) and the body pitches −π/4.
      this.nose.offsetY = swingProgress * 9.0F + swingRest * this.nose.offsetY;
      this.muzzle.offsetZ = swingProgress * 18.0F + swingRest * this.muzzle.offsetZ;
      this.rightEar.offsetY = swingProgress * 5.5F + swingRest * this.rightEar.offsetY;
      this.rightEar.offsetZ = swingProgress * 15.0F + swingRest * this.rightEar.offsetZ;
      this.body.rotateAngleX = swingProgress * -0.7853982F + swingRest * this.body.rotateAngleX;
      // Horns, tips, mane and tailBase take the head's final offsets and angles, so they stay
      // attached while it blends.
      this.leftHornTip.offsetY = this.head.offsetY;
      this.rightHornTip.offsetY = this.head.offsetY;
      this.leftHorn.offsetY = this.head.offsetY;
      this.rightHorn.offsetY = this.head.offsetY;
      this.mane.offsetY = this.head.offsetY;
      this.snout.offsetY = 0.02F;
      this.jaw.offsetY = 0.0F;
      this.tailBase.offsetY = this.head.offsetY;
      this.leftHornTip.offsetZ = this.head.offsetZ;
      this.rightHornTip.offsetZ = this.head.offsetZ;
      this.leftHorn.offsetZ = this.head.offsetZ;
      this.rightHorn.offsetZ = this.head.offsetZ;
      this.mane.offsetZ = this.head.offsetZ;
      // tilt opens the mouth: at tilt 1 the snout moves −0.98 in z and turns −0.094 rad, while the
      // jaw moves +1 and turns +0.157 rad.
      this.snout.offsetZ = 0.02F - tilt * 1.0F;
      this.jaw.offsetZ = 0.0F + tilt * 1.0F;
      this.tailBase.offsetZ = this.head.offsetZ;
      this.leftHornTip.rotateAngleX = this.head.rotateAngleX;
      this.rightHornTip.rotateAngleX = this.head.rotateAngleX;
      this.leftHorn.rotateAngleX = this.head.rotateAngleX;
      this.rightHorn.rotateAngleX = this.head.rotateAngleX;
      this.mane.rotateAngleX = this.head.rotateAngleX;
      this.snout.rotateAngleX = 0.0F - 0.09424778F * tilt;
      this.jaw.rotateAngleX = 0.0F + 0.15707964F * tilt;
      this.tailBase.rotateAngleX = this.head.rotateAngleX;
      this.leftHornTip.rotateAngleY = this.head.rotateAngleY;
      this.rightHornTip.rotateAngleY = this.head.rotateAngleY;
      this.leftHorn.rotateAngleY = this.head.rotateAngleY;
      this.rightHorn.rotateAngleY = this.head.rotateAngleY;
      this.mane.rotateAngleY = this.head.rotateAngleY;
      this.snout.rotateAngleY = 0.0F;
      this.jaw.rotateAngleY = 0.0F;
      this.tailBase.rotateAngleY = this.head.rotateAngleY;
      // The two side panels swing in opposite directions by a fifth of legSwing.
      this.leftEar.rotateAngleX = legSwing / 5.0F;
      this.rightEar.rotateAngleX = -legSwing / 5.0F;
      float halfPi = 1.5707964F;
      float threeHalfPi = 4.712389F;
      float hindTilt = -1.0471976F;
      // legLift raises both front legs by up to π/12 as the wolf rears, and hindWave is a
      // time-based phase for the hind legs.
      float legLift = 0.2617994F * swingProgress;
      float hindWave = FastMath.sinLookup(age * 0.6F + 3.1415927F);
      // The hind-leg pivot blends from rest (9, −8), matching the constructor, to (−2, −2) when
      // fully rearing; the right leg copies the left.
      this.leftHindLeg.offsetY = -2.0F * swingProgress + 9.0F * swingRest;
      this.leftHindLeg.offsetZ = -2.0F * swingProgress + -8.0F * swingRest;
      this.rightHindLeg.offsetY = this.leftHindLeg.offsetY;
      this.rightHindLeg.offsetZ = this.leftHindLeg.offsetZ;
      this.leftFrontFoot.offsetY = this.leftFrontLeg.offsetY + FastMath.cosLookup(halfPi + legLift + swingRest * -legPhase * 0.5F * limbSwingAmount) * 7.0F;
      this.leftFrontFoot.offsetZ = this.leftFrontLeg.offsetZ + FastMath.sinLookup(threeHalfPi + legLift + swingRest * -legPhase * 0.5F * limbSwingAmount) * 7.0F;
      this.rightFrontFoot.offsetY = this.rightFrontLeg.offsetY + FastMath.cosLookup(halfPi + legLift + swingRest * legPhase * 0.5F * limbSwingAmount) * 7.0F;
      this.rightFrontFoot.offsetZ = this.rightFrontLeg.offsetZ + FastMath.sinLookup(threeHalfPi + legLift + swingRest * legPhase * 0.5F * limbSwingAmount) * 7.0F;
      // The hind angles blend a rearing stance (−π/3 plus or minus hindWave) with the walking
      // swing. They drive both the leg rotation and the foot position below.
      float leftHindAngle = (hindTilt + hindWave) * swingProgress + legSwing * swingRest;
      float rightHindAngle = (hindTilt + -hindWave) * swingProgress + -legSwing * swingRest;
      this.leftHindFoot.offsetY = this.leftHindLeg.offsetY + FastMath.cosLookup(halfPi + leftHindAngle) * 7.0F;
      this.leftHindFoot.offsetZ = this.leftHindLeg.offsetZ + FastMath.sinLookup(threeHalfPi + leftHindAngle) * 7.0F;
      this.rightHindFoot.offsetY = this.rightHindLeg.offsetY + FastMath.cosLookup(halfPi + rightHindAngle) * 7.0F;
      this.rightHindFoot.offsetZ = this.rightHindLeg.offsetZ + FastMath.sinLookup(threeHalfPi + rightHindAngle) * 7.0F;
      this.leftFrontLeg.rotateAngleX = legLift + -legPhase * 0.5F * limbSwingAmount * swingRest;
      // The walking term bends the foot more on one half of the stride. Example with p = legPhase
      // × 0.5 × limbSwingAmount: p = 0.2 gives −0.2 − 0.2 = −0.4, while p = −0.2 gives 0.2 − 0 =
      // 0.2.
      this.leftFrontFoot.rotateAngleX = -0.08726646F * swingProgress + (-legPhase * 0.5F * limbSwingAmount - Math.max(0.0F, legPhase * 0.5F * limbSwingAmount)) * swingRest;
      // Hooves copy their foot's angle and, below, its offsets, so this must come after the feet
      // are computed.
      this.leftFrontHoof.rotateAngleX = this.leftFrontFoot.rotateAngleX;
      this.rightFrontLeg.rotateAngleX = legLift + legPhase * 0.5F * limbSwingAmount * swingRest;
      this.rightFrontFoot.rotateAngleX = -0.08726646F * swingProgress + (legPhase * 0.5F * limbSwingAmount - Math.max(0.0F, -legPhase * 0.5F * limbSwingAmount)) * swingRest;
      this.rightFrontHoof.rotateAngleX = this.rightFrontFoot.rotateAngleX;
      this.leftHindLeg.rotateAngleX = leftHindAngle;
      // When rearing, the hind foot adds π × max(0, 0.2 + 0.2 × hindWave) on top of the leg angle:
      // 0 at hindWave −1, and about 1.257 rad at hindWave 1.
      this.leftHindFoot.rotateAngleX = (this.leftHindLeg.rotateAngleX + 3.1415927F * Math.max(0.0F, 0.2F + hindWave * 0.2F)) * swingProgress + (legSwing + Math.max(0.0F, legPhase * 0.5F * limbSwingAmount)) * swingRest;
      this.leftHindHoof.rotateAngleX = this.leftHindFoot.rotateAngleX;
      this.rightHindLeg.rotateAngleX = rightHindAngle;
      this.rightHindFoot.rotateAngleX = (this.rightHindLeg.rotateAngleX + 3.1415927F * Math.max(0.0F, 0.2F - hindWave * 0.2F)) * swingProgress + (-legSwing + Math.max(0.0F, -legPhase * 0.5F * limbSwingAmount)) * swingRest;
      this.rightHindHoof.rotateAngleX = this.rightHindFoot.rotateAngleX;
      this.leftFrontHoof.offsetY = this.leftFrontFoot.offsetY;
      this.leftFrontHoof.offsetZ = this.leftFrontFoot.offsetZ;
      this.rightFrontHoof.offsetY = this.rightFrontFoot.offsetY;
      this.rightFrontHoof.offsetZ = this.rightFrontFoot.offsetZ;
      this.leftHindHoof.offsetY = this.leftHindFoot.offsetY;
      this.leftHindHoof.offsetZ = this.leftHindFoot.offsetZ;
      this.rightHindHoof.offsetY = this.rightHindFoot.offsetY;
      this.rightHindHoof.offsetZ = this.rightHindFoot.offsetZ;
      // These parts are posed only when isSaddled is true; renderPart also requires isSitting
      // before drawing them.
      if (begging) {
         // At rest the back sits at (2, 2), its constructor pivot; fully rearing moves it to (0.5,
         // 11).
         this.back.offsetY = swingProgress * 0.5F + swingRest * 2.0F;
         this.back.offsetZ = swingProgress * 11.0F + swingRest * 2.0F;
         this.backStripe.offsetY = this.back.offsetY;
         this.spineStripe.offsetY = this.back.offsetY;
         this.leftTail.offsetY = this.back.offsetY;
         this.rightTail.offsetY = this.back.offsetY;
         this.leftTailTuft.offsetY = this.back.offsetY;
         this.rightTailTuft.offsetY = this.back.offsetY;
         this.leftEar.offsetY = this.rightEar.offsetY;
         this.backStripe.offsetZ = this.back.offsetZ;
         this.spineStripe.offsetZ = this.back.offsetZ;
         this.leftTail.offsetZ = this.back.offsetZ;
         this.rightTail.offsetZ = this.back.offsetZ;
         this.leftTailTuft.offsetZ = this.back.offsetZ;
         this.rightTailTuft.offsetZ = this.back.offsetZ;
         this.leftEar.offsetZ = this.rightEar.offsetZ;
         this.back.rotateAngleX = this.body.rotateAngleX;
         this.backStripe.rotateAngleX = this.body.rotateAngleX;
         this.spineStripe.rotateAngleX = this.body.rotateAngleX;
         this.leftUdder.offsetY = this.head.offsetY;
         this.rightUdder.offsetY = this.head.offsetY;
         this.neck.offsetY = this.head.offsetY;
         this.leftNostril.offsetY = this.head.offsetY;
         this.rightNostril.offsetY = this.head.offsetY;
         this.leftUdder.offsetZ = this.head.offsetZ;
         this.rightUdder.offsetZ = this.head.offsetZ;
         this.neck.offsetZ = this.head.offsetZ;
         this.leftNostril.offsetZ = this.head.offsetZ;
         this.rightNostril.offsetZ = this.head.offsetZ;
         // The udder panels follow only the interpolated pitch, not the head's blended angle,
         // though they share its offsets and yaw.
         this.leftUdder.rotateAngleX = pitch;
         this.rightUdder.rotateAngleX = pitch;
         this.neck.rotateAngleX = this.head.rotateAngleX;
         this.leftNostril.rotateAngleX = this.head.rotateAngleX;
         this.rightNostril.rotateAngleX = this.head.rotateAngleX;
         this.neck.rotateAngleY = this.head.rotateAngleY;
         this.leftNostril.rotateAngleY = this.head.rotateAngleY;
         this.leftUdder.rotateAngleY = this.head.rotateAngleY;
         this.rightNostril.rotateAngleY = this.head.rotateAngleY;
         this.rightUdder.rotateAngleY = this.head.rotateAngleY;
         // With a rider, all four tail pieces are held at −60° with no sideways sway. Otherwise
         // they swing forward by legSwing / 3 and sideways by ±legSwing / 5, mirrored per side.
         if (riding) {
            this.leftTail.rotateAngleX = -1.0471976F;
            this.leftTailTuft.rotateAngleX = -1.0471976F;
            this.rightTail.rotateAngleX = -1.0471976F;
            this.rightTailTuft.rotateAngleX = -1.0471976F;
            this.leftTail.rotateAngleZ = 0.0F;
            this.leftTailTuft.rotateAngleZ = 0.0F;
            this.rightTail.rotateAngleZ = 0.0F;
            this.rightTailTuft.rotateAngleZ = 0.0F;
         } else {
            this.leftTail.rotateAngleX = legSwing / 3.0F;
            this.leftTailTuft.rotateAngleX = legSwing / 3.0F;
            this.rightTail.rotateAngleX = legSwing / 3.0F;
            this.rightTailTuft.rotateAngleX = legSwing / 3.0F;
            this.leftTail.rotateAngleZ = legSwing / 5.0F;
            this.leftTailTuft.rotateAngleZ = legSwing / 5.0F;
            this.rightTail.rotateAngleZ = -legSwing / 5.0F;
            this.rightTailTuft.rotateAngleZ = -legSwing / 5.0F;
         }
      }

      float noseAngle;
      // noseAngle rises with stride strength and is capped at 0. Example: limbSwingAmount 0 gives
      // −1.3089 (about −75°), and any amount from about 0.873 upward gives 0.
      if ((noseAngle = -1.3089F + limbSwingAmount * 1.5F) > 0.0F) {
         noseAngle = 0.0F;
      }

      // A non-zero tailCounter swings the nose side to side over time and holds it level,
      // overriding the stride-based angle.
      if (attacking) {
         this.nose.rotateAngleY = FastMath.sinLookup(age * 0.7F);
         noseAngle = 0.0F;
      } else {
         this.nose.rotateAngleY = 0.0F;
      }

      // The muzzle and forehead take the nose's yaw and offsets. The forehead is kept 0.2618 rad
      // (15°) further up than the other two.
      this.muzzle.rotateAngleY = this.nose.rotateAngleY;
      this.forehead.rotateAngleY = this.nose.rotateAngleY;
      this.muzzle.offsetY = this.nose.offsetY;
      this.forehead.offsetY = this.nose.offsetY;
      this.muzzle.offsetZ = this.nose.offsetZ;
      this.forehead.offsetZ = this.nose.offsetZ;
      this.nose.rotateAngleX = noseAngle;
      this.muzzle.rotateAngleX = noseAngle;
      this.forehead.rotateAngleX = -0.2618F + noseAngle;
   }
}
