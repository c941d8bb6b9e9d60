/*
 * Builds and animates a small jointed model of eight parts: a head group of three pieces sharing
 * one pivot, a body, two legs and two arms. renderPart first calls renderPlane to set every joint
 * angle from the entity's motion values. It then draws all parts, either as they are or, when
 * enabled is set, with the head group and the rest placed under separate GL matrices.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ModelHumanoid extends NodeBase 
{
    public ModelRenderer rightArm;
    public ModelRenderer body;
    public ModelRenderer rightLeg;
    public ModelRenderer head;
    public ModelRenderer leftLeg;
    public ModelRenderer leftArm;
    public ModelRenderer hat;
    private static final String EMPTY_STRING = "";
    public ModelRenderer nose;

    @Override
    public void renderPlane(float limbSwing, float limbSwingAmount, float armAngle, float headYaw, float headPitch, float scale, Entity entity) 
    {
        // Dividing by 57.295776, which is 180/π, converts degrees to radians, e.g. a yaw of 90
        // becomes about 1.571; hat and nose copy the head angles so the three pieces turn as one.
        this.head.rotateAngleX = headPitch / 57.295776F;
        this.head.rotateAngleY = headYaw / 57.295776F;
        this.hat.rotateAngleX = this.head.rotateAngleX;
        this.hat.rotateAngleY = this.head.rotateAngleY;
        this.nose.rotateAngleX = this.head.rotateAngleX;
        this.nose.rotateAngleY = this.head.rotateAngleY;
        // 1.5707964 is π/2, so the body is always turned a quarter turn about X.
        this.body.rotateAngleX = 1.5707964F;
        // Both legs swing by sin(limbSwing·0.6662)·1.4·limbSwingAmount; adding π to the left leg's
        // phase makes its value the negation of the right's, so the legs move in opposite
        // directions.
        this.rightLeg.rotateAngleX = MathHelper.sin(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.leftLeg.rotateAngleX = MathHelper.sin(limbSwing * 0.6662F + 3.1415927F) * 1.4F * limbSwingAmount;
        // Arms rotate about Z by the same angle with opposite signs, mirroring each other.
        this.leftArm.rotateAngleZ = armAngle;
        this.rightArm.rotateAngleZ = -armAngle;
    }

    @Override
    public void renderPart(Entity entity, float limbSwing, float limbSwingAmount, float armAngle, float headYaw, float headPitch, float scale) 
    {
        this.renderPlane(limbSwing, limbSwingAmount, armAngle, headYaw, headPitch, scale, entity);

        if (this.enabled) 
        {
            float childScale = 2.0F;
            // Each push is paired with a pop, so the offsets and scaling here do not carry over to
            // the other group or to later drawing.
            GL11.glPushMatrix();
            GL11.glTranslatef(0.0F, 5.0F * scale, 2.0F * scale);
            this.head.renderTree(scale);
            this.hat.renderTree(scale);
            this.nose.renderTree(scale);
            GL11.glPopMatrix();
            GL11.glPushMatrix();
            // Scaling comes before the translate, so the 24·scale shift is itself halved to
            // 12·scale in the outer frame, and the body, legs and arms draw at half size.
            GL11.glScalef(1.0F / childScale, 1.0F / childScale, 1.0F / childScale);
            GL11.glTranslatef(0.0F, 24.0F * scale, 0.0F);
            this.body.renderTree(scale);
            this.rightLeg.renderTree(scale);
            this.leftLeg.renderTree(scale);
            this.leftArm.renderTree(scale);
            this.rightArm.renderTree(scale);
            GL11.glPopMatrix();
        } 
        else 
        {
            this.head.renderTree(scale);
            this.hat.renderTree(scale);
            this.nose.renderTree(scale);
            this.body.renderTree(scale);
            this.rightLeg.renderTree(scale);
            this.leftLeg.renderTree(scale);
            this.leftArm.renderTree(scale);
            this.rightArm.renderTree(scale);
        }
    }

    public ModelHumanoid() 
    {
        // Pivots are set relative to baseY 16: the head group at 15, the body at 16, the legs at
        // 19 and the arms at 13.
        int baseY = 16;
        this.head = new ModelRenderer(this, 0, 0);
        this.head.addInflatedCube(-2.0F, -6.0F, -2.0F, 4, 6, 3, 0.0F);
        this.head.setPosition(0.0F, (float)(0 + baseY - 1), -4.0F);
        this.hat = new ModelRenderer(this, 14, 0);
        this.hat.addInflatedCube(-2.0F, -4.0F, -4.0F, 4, 2, 2, 0.0F);
        this.hat.setPosition(0.0F, (float)(0 + baseY - 1), -4.0F);
        this.nose = new ModelRenderer(this, 14, 4);
        this.nose.addInflatedCube(-1.0F, -2.0F, -3.0F, 2, 2, 2, 0.0F);
        this.nose.setPosition(0.0F, (float)(0 + baseY - 1), -4.0F);
        this.body = new ModelRenderer(this, 0, 9);
        this.body.addInflatedCube(-3.0F, -4.0F, -3.0F, 6, 8, 6, 0.0F);
        this.body.setPosition(0.0F, (float)(0 + baseY), 0.0F);
        this.rightLeg = new ModelRenderer(this, 26, 0);
        // Both legs use the same constructor numbers and the same cube, differing only in pivot X,
        // -2 versus 1; the arms likewise share their numbers but start their cubes at X 0 versus
        // -1.
        this.rightLeg.addCube(-1.0F, 0.0F, -3.0F, 3, 5, 3);
        this.rightLeg.setPosition(-2.0F, (float)(3 + baseY), 1.0F);
        this.leftLeg = new ModelRenderer(this, 26, 0);
        this.leftLeg.addCube(-1.0F, 0.0F, -3.0F, 3, 5, 3);
        this.leftLeg.setPosition(1.0F, (float)(3 + baseY), 1.0F);
        this.leftArm = new ModelRenderer(this, 24, 13);
        this.leftArm.addCube(0.0F, 0.0F, -3.0F, 1, 4, 6);
        this.leftArm.setPosition(-4.0F, (float)(-3 + baseY), 0.0F);
        this.rightArm = new ModelRenderer(this, 24, 13);
        this.rightArm.addCube(-1.0F, 0.0F, -3.0F, 1, 4, 6);
        this.rightArm.setPosition(4.0F, (float)(-3 + baseY), 0.0F);
    }
}
