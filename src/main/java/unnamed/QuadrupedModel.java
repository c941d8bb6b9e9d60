/*
 * Four-legged box model for a TameableDog. The constructor builds the head, body, snout, four legs
 * and tail from textured cubes. renderBox poses them from the mob's state, and renderPlane turns
 * head yaw and pitch into angles. renderPart runs the parent's rendering, then renderPlane, then
 * draws the parts, shrinking body and limbs to half size for a child. renderBox casts its entity
 * to TameableDog, so it needs that type.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class QuadrupedModel extends NodeBase{

    public ModelRenderer head;
    public ModelRenderer body;
    public ModelRenderer rightHindLeg;
    public ModelRenderer leftHindLeg;
    public ModelRenderer rightFrontLeg;
    public ModelRenderer leftFrontLeg;
    public ModelRenderer tail;
    public ModelRenderer snout;
    @Override
    public void renderBox(Creature3 entity, float rotateX, float rotateY, float otherAnim) {
        TameableDog mob = (TameableDog) entity;
        if (mob.isSitting()) {
            // A sitting mob keeps its tail still. Otherwise the tail sways sideways with the same
            // sine as the legs, scaled by rotateY, so a rotateY of zero also stops it.
            this.tail.rotateAngleY = 0;
        } else {
            this.tail.rotateAngleY = FastMath.sin(rotateX * 0.6662F) * 1.4F * rotateY;
        }
        // When isFlagSet is true every part gets a fixed pose with no leg swing: the body tilts
        // π/4, the hind legs sit at 3π/2 and the front legs at another constant angle.
        if (mob.isFlagSet()) {
            this.snout.setPosition(-1.0F, 16.0F, -3.0F);
            this.snout.rotateAngleX = 1.2566371F;
            this.snout.rotateAngleY = 0.0F;
            this.body.setPosition(0.0F, 18.0F, 0.0F);
            this.body.rotateAngleX = 0.7853982F;
            this.tail.setPosition(-1.0F, 21.0F, 6.0F);
            this.rightHindLeg.setPosition(-2.5F, 22.0F, 2.0F);
            this.rightHindLeg.rotateAngleX = 4.712389F;
            this.leftHindLeg.setPosition(0.5F, 22.0F, 2.0F);
            this.leftHindLeg.rotateAngleX = 4.712389F;
            this.rightFrontLeg.rotateAngleX = 5.811947F;
            this.rightFrontLeg.setPosition(-2.49F, 17.0F, -4.0F);
            this.leftFrontLeg.rotateAngleX = 5.811947F;
            this.leftFrontLeg.setPosition(0.51F, 17.0F, -4.0F);
        } else {
            // Standing pose: the body is set to π/2 first, so the snout can copy the new value on
            // the next lines.
            this.body.setPosition(0.0F, 14.0F, 2.0F);
            this.body.rotateAngleX = 1.5707964F;
            this.snout.setPosition(-1.0F, 14.0F, -3.0F);
            this.snout.rotateAngleX = this.body.rotateAngleX;
            this.tail.setPosition(-1.0F, 12.0F, 8.0F);
            this.rightHindLeg.setPosition(-2.5F, 16.0F, 7.0F);
            this.leftHindLeg.setPosition(0.5F, 16.0F, 7.0F);
            this.rightFrontLeg.setPosition(-2.5F, 16.0F, -4.0F);
            this.leftFrontLeg.setPosition(0.5F, 16.0F, -4.0F);
            // Diagonal legs share a phase. Right hind and left front use sin(rotateX*0.6662), and
            // the other two add π, so each pair swings against the other. For example, rotateY 0.5
            // gives swings of at most 0.7 radians.
            this.rightHindLeg.rotateAngleX = FastMath.sin(rotateX * 0.6662F) * 1.4F * rotateY;
            this.leftHindLeg.rotateAngleX = FastMath.sin(rotateX * 0.6662F + (float) Math.PI) * 1.4F * rotateY;
            this.rightFrontLeg.rotateAngleX = FastMath.sin(rotateX * 0.6662F + (float) Math.PI) * 1.4F * rotateY;
            this.leftFrontLeg.rotateAngleX = FastMath.sin(rotateX * 0.6662F) * 1.4F * rotateY;
        }
        // Roll comes from the mob: snout, body and tail get getAnimationOffset with -0.08, -0.16
        // and -0.2, and the head also adds getAnimationAngle.
        this.head.rotateAngleZ = mob.getAnimationAngle(otherAnim) + mob.getAnimationOffset(otherAnim, 0f);
        this.snout.rotateAngleZ = mob.getAnimationOffset(otherAnim, -0.08F);
        this.body.rotateAngleZ = mob.getAnimationOffset(otherAnim, -0.16F);
        this.tail.rotateAngleZ = mob.getAnimationOffset(otherAnim, -0.2F);
    }

    @Override
    public void renderPart(Entity entity, float limbSwing, float limbSwingAmount, float tailRotation, float headYaw, float headPitch, float scale) {
        super.renderPart(entity, limbSwing, limbSwingAmount, tailRotation, headYaw, headPitch, scale);
        renderPlane(limbSwing, limbSwingAmount, tailRotation, headYaw, headPitch, scale,entity);
        // A child draws its head at full size, shifted by 5 and 2 units of scale. All other parts
        // are drawn at half scale and moved down 24 units. Each push/pop pair keeps these
        // transforms from leaking into later drawing.
        if (this.isChild) {
            float f6 = 2.0F;
            GL11.glPushMatrix();
            GL11.glTranslatef(0.0F, 5.0F * scale, 2.0F * scale);
            this.head.render(scale);
            GL11.glPopMatrix();
            GL11.glPushMatrix();
            GL11.glScalef(1.0F / f6, 1.0F / f6, 1.0F / f6);
            GL11.glTranslatef(0.0F, 24.0F * scale, 0.0F);
            this.body.renderTree(scale);
            this.rightHindLeg.renderTree(scale);
            this.leftHindLeg.renderTree(scale);
            this.rightFrontLeg.renderTree(scale);
            this.leftFrontLeg.renderTree(scale);
            this.tail.render(scale);
            this.snout.renderTree(scale);
            GL11.glPopMatrix();
        } else {
            this.head.render(scale);
            this.body.renderTree(scale);
            this.rightHindLeg.renderTree(scale);
            this.leftHindLeg.renderTree(scale);
            this.rightFrontLeg.renderTree(scale);
            this.leftFrontLeg.renderTree(scale);
            this.tail.render(scale);
            this.snout.renderTree(scale);
        }
    }

    @Override
    public void renderPlane(float limbSwing, float limbSwingAmount, float tailRotation, float headYaw, float headPitch, float scale, Entity entity) {
        super.renderPlane(limbSwing, limbSwingAmount, tailRotation, headYaw, headPitch, scale,entity);
        // Dividing by 180/π converts degrees to radians; a headPitch of 90 gives about 1.5708.
        this.head.rotateAngleX = headPitch / (180F / (float) Math.PI);
        this.head.rotateAngleY = headYaw / (180F / (float) Math.PI);
        // tailRotation is used as is, with no degree conversion.
        this.tail.rotateAngleX = tailRotation;
    }

    public QuadrupedModel() {
        float f = 0.0F;
        // Each ModelRenderer takes this model and a texture offset; all four legs share the offset
        // 0,18, so they sample the same texture region.
        this.head = new ModelRenderer( this, 0, 0);
        this.head.addInflatedCube(-3.0F, -3.0F, -2.0F, 6, 6, 4, f);
        this.head.setPosition(-1.0F, 13.5f, -7.0F);
        this.body = new ModelRenderer( this, 18, 14);
        this.body.addInflatedCube( -4.0F, -2.0F, -3.0F, 6, 9, 6, f);
        this.body.setPosition( 0.0F, 14.0F, 2.0F);
        this.snout = new ModelRenderer(this, 21, 0);
        this.snout.addInflatedCube(-4.0f, -3.0f, -3.0f, 8, 6, 7, f);
        // renderBox moves the snout again on every call, to z -3, so this starting position holds
        // only until then.
        this.snout.setPosition(-1.0F, 14.0F, 2.0F);
        this.rightHindLeg = new ModelRenderer(this, 0, 18);
        this.rightHindLeg.addInflatedCube(-1.0F, 0.0F, -1.0F, 2, 8, 2, f);
        this.rightHindLeg.setPosition( -2.5F, 16.0F, 7.0F);
        this.leftHindLeg = new ModelRenderer(this, 0, 18);
        this.leftHindLeg.addInflatedCube( -1.0F, 0.0F, -1.0F, 2, 8, 2, f);
        this.leftHindLeg.setPosition(0.5F, 16.0F, 7.0F);
        this.rightFrontLeg = new ModelRenderer(this, 0, 18);
        this.rightFrontLeg.addInflatedCube( -1.0F, 0.0F, -1.0F, 2, 8, 2, f);
        this.rightFrontLeg.setPosition( -2.5F, 16.0F, -4.0F);
        this.leftFrontLeg = new ModelRenderer(this, 0, 18);
        this.leftFrontLeg.addInflatedCube(-1.0F, 0.0F, -1.0F, 2, 8, 2, f);
        this.leftFrontLeg.setPosition(0.5F, 16.0F, -4.0F);
        this.tail = new ModelRenderer(this, 9, 18);
        this.tail.addInflatedCube(-1.0F, 0.0F, -1.0F, 2, 8, 2, f);
        this.tail.setPosition( -1.0F, 12.0F, 8.0F);
        // Changing the texture offset before each extra head cube makes it sample a new region:
        // two 2x2x1 cubes at 16,14 and a 3x3x4 cube at 0,10.
        this.head.setTextureOffset(16, 14).addInflatedCube(-3.0F, -5.0F, 0.0F, 2, 2, 1, f);
        this.head.setTextureOffset(16, 14).addInflatedCube(1.0F, -5.0F, 0.0F, 2, 2, 1, f);
        this.head.setTextureOffset(0, 10).addInflatedCube(-1.5f, 0.0F, -5.0F, 3, 3, 4, f);
    }
}
