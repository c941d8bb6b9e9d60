/*
 * Builds a four-legged model from a head, a body and four legs, and every part's pivot shifts with
 * the leg height. renderPart first calls renderPlane to set the joint angles from the walk and
 * look inputs. It then draws each part at scale n6, either as built or, when enabled is set, with
 * the head moved and the body and legs at half size.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class QuadrupedBaseModel extends NodeBase
{
    public ModelRenderer frontRightLeg;
    public ModelRenderer backLeftLeg;
    public ModelRenderer frontLeftLeg;
    public ModelRenderer backRightLeg;
    public ModelRenderer head;
    public ModelRenderer body;
    public float bodyY;
    public float bodyZ;
    
    public QuadrupedBaseModel(final int legHeight, final float inflate) {
        this.head = new ModelRenderer(this, 0, 0);
        this.bodyY = 8.0f;
        this.bodyZ = 4.0f;
        this.head.addInflatedCube(-4.0f, -4.0f, -8.0f, 8, 8, 8, inflate);
        // The pivots drop as the legs grow: with legHeight 6 the head sits at 12, the body at 11
        // and the legs at 18, so a leg 6 tall ends at 24.
        this.head.setPosition(0.0f, 18 - legHeight, -6.0f);
        this.body = new ModelRenderer(this, 28, 8);
        this.body.addInflatedCube(-5.0f, -10.0f, -7.0f, 10, 16, 8, inflate);
        this.body.setPosition(0.0f, 17 - legHeight, 2.0f);
        this.frontLeftLeg = new ModelRenderer(this, 0, 16);
        this.frontLeftLeg.addInflatedCube(-2.0f, 0.0f, -2.0f, 4, legHeight, 4, inflate);
        this.frontLeftLeg.setPosition(-3.0f, 24 - legHeight, 7.0f);
        this.frontRightLeg = new ModelRenderer(this, 0, 16);
        this.frontRightLeg.addInflatedCube(-2.0f, 0.0f, -2.0f, 4, legHeight, 4, inflate);
        this.frontRightLeg.setPosition(3.0f, 24 - legHeight, 7.0f);
        this.backLeftLeg = new ModelRenderer(this, 0, 16);
        this.backLeftLeg.addInflatedCube(-2.0f, 0.0f, -2.0f, 4, legHeight, 4, inflate);
        this.backLeftLeg.setPosition(-3.0f, 24 - legHeight, -5.0f);
        this.backRightLeg = new ModelRenderer(this, 0, 16);
        this.backRightLeg.addInflatedCube(-2.0f, 0.0f, -2.0f, 4, legHeight, 4, inflate);
        this.backRightLeg.setPosition(3.0f, 24 - legHeight, -5.0f);
    }
    
    @Override
    public void renderPart(final Entity entity, final float n, final float n2, final float n3, final float n4, final float n5, final float n6) {
        this.renderPlane(n, n2, n3, n4, n5, n6, entity);
        if (this.enabled) {
            final float shrink = 2.0f;
            GL11.glPushMatrix();
            // The head keeps full size but is shifted by bodyY and bodyZ units (8 and 4 by
            // default) times the scale.
            GL11.glTranslatef(0.0f, this.bodyY * n6, this.bodyZ * n6);
            this.head.renderTree(n6);
            GL11.glPopMatrix();
            GL11.glPushMatrix();
            GL11.glScalef(1.0f / shrink, 1.0f / shrink, 1.0f / shrink);
            // Translating after the half scale maps y to (y + 24) / 2, so y 24, where the legs
            // end, stays at 24 and the smaller body still stands on the same line.
            GL11.glTranslatef(0.0f, 24.0f * n6, 0.0f);
            this.body.renderTree(n6);
            this.frontLeftLeg.renderTree(n6);
            this.frontRightLeg.renderTree(n6);
            this.backLeftLeg.renderTree(n6);
            this.backRightLeg.renderTree(n6);
            GL11.glPopMatrix();
        }
        else {
            this.head.renderTree(n6);
            this.body.renderTree(n6);
            this.frontLeftLeg.renderTree(n6);
            this.frontRightLeg.renderTree(n6);
            this.backLeftLeg.renderTree(n6);
            this.backRightLeg.renderTree(n6);
        }
    }
    
    @Override
    public void renderPlane(final float n, final float n2, final float n3, final float n4, final float n5, final float n6, final Entity entity) {
        // Divides degrees by 57.295776, the number of degrees per radian, so 90 becomes about
        // 1.5708.
        this.head.rotateAngleX = n5 / 57.295776f;
        this.head.rotateAngleY = n4 / 57.295776f;
        // A quarter turn lays the upright body box on its side.
        this.body.rotateAngleX = 1.5707964f;
        // Each swing is cos(n * 0.6662) times 1.4 * n2. Front left matches back right and the
        // other pair runs half a cycle behind, so diagonal legs move together, and n2 of 0 keeps
        // every leg straight.
        this.frontLeftLeg.rotateAngleX = FastMath.cos(n * 0.6662f) * 1.4f * n2;
        this.frontRightLeg.rotateAngleX = FastMath.cos(n * 0.6662f + 3.1415927f) * 1.4f * n2;
        this.backLeftLeg.rotateAngleX = FastMath.cos(n * 0.6662f + 3.1415927f) * 1.4f * n2;
        this.backRightLeg.rotateAngleX = FastMath.cos(n * 0.6662f) * 1.4f * n2;
    }
}
