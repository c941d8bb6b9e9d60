/*
 * Builds a box model of a head with two ears, a body, and two arms that each carry a forearm, then
 * poses it each frame. renderPart picks one of two poses by whether the WanderingMob is hiding: an
 * inverted one with head and body flipped half a turn and arms spread at fixed angles, or an
 * upright one whose body bobs and whose arms flap with age. Only the head and body roots are
 * drawn; ears, arms and forearms follow as their children.
 */
package unnamed;

public final class HumanoidModel extends NodeBase {
    private ModelRenderer leftForearm;
    private ModelRenderer leftArm;
    private ModelRenderer body;
    private ModelRenderer rightArm;
    private ModelRenderer head;
    private ModelRenderer rightForearm;
    private static final String emptyString = "";

    public int getBodyHeight() {
        return 36;
    }

    public HumanoidModel() {
        maxSize = 64;
        minSize = 64;
        head = new ModelRenderer(this, 0, 0);
        head.addCube(-3.0F, -3.0F, -3.0F, 6, 6, 6);
        ModelRenderer leftEar;
        (leftEar = new ModelRenderer(this, 24, 0)).addCube(-4.0F, -6.0F, -2.0F, 3, 4, 1);
        head.addChild(leftEar);
        ModelRenderer rightEar = new ModelRenderer(this, 24, 0);
        rightEar.mirrored = true;
        rightEar.addCube(1.0F, -6.0F, -2.0F, 3, 4, 1);
        head.addChild(rightEar);
        body = new ModelRenderer(this, 0, 16);
        body.addCube(-3.0F, 4.0F, -3.0F, 6, 12, 6);
        body.setTextureOffset(0, 34).addCube(-5.0F, 16.0F, 0.0F, 10, 6, 1);
        leftArm = new ModelRenderer(this, 42, 0);
        leftArm.addCube(-12.0F, 1.0F, 1.5F, 10, 16, 1);
        // Each forearm is placed at its arm cube's outer corner (-12, 1, 1.5 on the left, 12, 1,
        // 1.5 on the right) and added as that arm's child, so it turns with the arm.
        leftForearm = new ModelRenderer(this, 24, 16);
        leftForearm.setPosition(-12.0F, 1.0F, 1.5F);
        leftForearm.addCube(-8.0F, 1.0F, 0.0F, 8, 12, 1);
        rightArm = new ModelRenderer(this, 42, 0);
        rightArm.mirrored = true;
        rightArm.addCube(2.0F, 1.0F, 1.5F, 10, 16, 1);
        rightForearm = new ModelRenderer(this, 24, 16);
        rightForearm.mirrored = true;
        rightForearm.setPosition(12.0F, 1.0F, 1.5F);
        rightForearm.addCube(0.0F, 1.0F, 0.0F, 8, 12, 1);
        body.addChild(leftArm);
        body.addChild(rightArm);
        leftArm.addChild(leftForearm);
        rightArm.addChild(rightForearm);
    }

    @Override
    public void renderPart(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        HumanoidModel model;
        if (((WanderingMob) entity).isHiding()) {
            float degrees = 57.295776F;
            model = this;
            model.head.rotateAngleX = headPitch / degrees;
            // With the head rolled half a turn, its yaw is pi minus the view yaw, which mirrors
            // it.
            model.head.rotateAngleY = 3.1415927F - netHeadYaw / degrees;
            model.head.rotateAngleZ = 3.1415927F;
            model.head.setPosition(0.0F, -2.0F, 0.0F);
            model.leftArm.setPosition(-3.0F, 0.0F, 3.0F);
            model.rightArm.setPosition(3.0F, 0.0F, 3.0F);
            model.body.rotateAngleX = 3.1415927F;
            model.leftArm.rotateAngleX = -0.15707964F;
            model.leftArm.rotateAngleY = -1.2566371F;
            model.leftForearm.rotateAngleY = -1.7278761F;
            // The right arm copies the left arm's angles with yaw negated; the left values are set
            // just above, so these reads see this frame's pose.
            model.rightArm.rotateAngleX = leftArm.rotateAngleX;
            model.rightArm.rotateAngleY = -leftArm.rotateAngleY;
            model.rightForearm.rotateAngleY = -leftForearm.rotateAngleY;
        } else {
            float degrees = 57.295776F;
            model = this;
            head.rotateAngleX = headPitch / degrees;
            head.rotateAngleY = netHeadYaw / degrees;
            head.rotateAngleZ = 0.0F;
            head.setPosition(0.0F, 0.0F, 0.0F);
            leftArm.setPosition(0.0F, 0.0F, 0.0F);
            rightArm.setPosition(0.0F, 0.0F, 0.0F);
            // Body pitch bobs around pi/4 by up to 0.15 radians, with a period of about 63 ticks
            // (2 pi / 0.1).
            body.rotateAngleX = 0.7853982F + FastMath.sin(ageInTicks * 0.1F) * 0.15F;
            body.rotateAngleY = 0.0F;
            // Arms swing up to pi/4 about Y, forearms half as far; at a sine of 1 the left arm is
            // at 0.785 and its forearm at 0.393, the right side negated.
            leftArm.rotateAngleY = FastMath.sin(ageInTicks * 1.3F) * 3.1415927F * 0.25F;
            rightArm.rotateAngleY = -leftArm.rotateAngleY;
            leftForearm.rotateAngleY = leftArm.rotateAngleY * 0.5F;
            rightForearm.rotateAngleY = -leftArm.rotateAngleY * 0.5F;
        }

        model.head.renderTree(scale);
        body.renderTree(scale);
    }
}
