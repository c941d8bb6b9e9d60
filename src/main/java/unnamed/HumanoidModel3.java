/*
 * Builds a seven-box humanoid model and, before drawing, poses its head from the view angles and
 * its limbs from a sine walk cycle. renderPart sets the pose through renderPlane first, so the
 * angles are current when each box is drawn.
 */
package unnamed;

public final class HumanoidModel3 extends NodeBase
{

    private static final String emptyText = "";
    public ModelRenderer head;
    public ModelRenderer hat;
    public ModelRenderer body;
    public ModelRenderer rightArm;
    public ModelRenderer leftArm;
    public ModelRenderer rightLeg;
    public ModelRenderer leftLeg;

    public HumanoidModel3()
    {
        this(0.0F);
    }

    public HumanoidModel3(float scaling)
    {
        // Shared base height: the head and body pivots sit at y 4, and the four limbs at 12 + 4 =
        // 16.
        byte humanoidHeight = 4;
        head = new ModelRenderer(this, 0, 0);
        head.addInflatedCube(-4F, -8F, -4F, 8, 8, 8, scaling);
        head.setPosition(0.0F, humanoidHeight, 0.0F);
        hat = new ModelRenderer(this, 32, 0);
        // The hat repeats the head box, inflated by a further 0.5, and takes its texture from
        // offset 32,0.
        hat.addInflatedCube(-4F, -8F, -4F, 8, 8, 8, scaling + 0.5F);
        hat.setPosition(0.0F, humanoidHeight, 0.0F);
        body = new ModelRenderer(this, 16, 16);
        body.addInflatedCube(-4F, 0.0F, -2.0F, 8, 12, 4, scaling);
        body.setPosition(0.0F, humanoidHeight, 0.0F);
        // Both arms and both legs use the same 4x6x4 box and texture offset 0,16; only their
        // pivots differ.
        rightArm = new ModelRenderer(this, 0, 16);
        rightArm.addInflatedCube(-2.0F, 0.0F, -2.0F, 4, 6, 4, scaling);
        rightArm.setPosition(-2F, 12F + (float)humanoidHeight, 4F);
        leftArm = new ModelRenderer(this, 0, 16);
        leftArm.addInflatedCube(-2.0F, 0.0F, -2.0F, 4, 6, 4, scaling);
        leftArm.setPosition(2.0F, 12F + (float)humanoidHeight, 4F);
        rightLeg = new ModelRenderer(this, 0, 16);
        rightLeg.addInflatedCube(-2.0F, 0.0F, -2.0F, 4, 6, 4, scaling);
        rightLeg.setPosition(-2F, 12F + (float)humanoidHeight, -4F);
        leftLeg = new ModelRenderer(this, 0, 16);
        leftLeg.addInflatedCube(-2.0F, 0.0F, -2.0F, 4, 6, 4, scaling);
        leftLeg.setPosition(2.0F, 12F + (float)humanoidHeight, -4F);
    }

    @Override
    public void renderPart(Entity entity, float swing, float swingAmount, float tick, float headYaw, float headPitch, float scale)
    {
        renderPlane(swing, swingAmount, tick, headYaw, headPitch, scale, entity);
        head.renderTree(scale);
        body.renderTree(scale);
        rightArm.renderTree(scale);
        leftArm.renderTree(scale);
        rightLeg.renderTree(scale);
        leftLeg.renderTree(scale);
    }

    @Override
    public void renderPlane(float swing, float swingAmount, float tick, float headYaw, float headPitch, float scale, Entity entity)
    {
        // Dividing by 57.295776 (180/pi) turns the degree angles into radians.
        head.rotateAngleY = headYaw / 57.295776F;
        head.rotateAngleX = headPitch / 57.295776F;
        // Adding pi to the phase negates the sine, so the right arm and left leg swing opposite to
        // the left arm and right leg. For example, swing*0.6662 = pi/2 with swingAmount 1 gives
        // about 1.4 and -1.4 radians; swingAmount 0 keeps every limb at 0.
        rightArm.rotateAngleX = MathHelper.sin(swing * 0.6662F) * 1.4F * swingAmount;
        leftArm.rotateAngleX = MathHelper.sin(swing * 0.6662F + 3.1415927F) * 1.4F * swingAmount;
        rightLeg.rotateAngleX = MathHelper.sin(swing * 0.6662F + 3.1415927F) * 1.4F * swingAmount;
        leftLeg.rotateAngleX = MathHelper.sin(swing * 0.6662F) * 1.4F * swingAmount;
    }
}
