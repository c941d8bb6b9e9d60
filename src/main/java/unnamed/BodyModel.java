/*
 * Builds a seven-part flat model and animates it each frame: renderPart first lets renderPlane set
 * Y rotations and X offsets from the animation inputs, then draws every part tree at scale f5. The
 * tail keeps the quarter-turn Y rotation set in the constructor because renderPlane never touches
 * it.
 */
package unnamed;

public final class BodyModel extends NodeBase {

    public ModelRenderer head;
    public ModelRenderer body;
    public ModelRenderer rightArm;
    public ModelRenderer leftArm;
    public ModelRenderer tail;
    public ModelRenderer rightLeg;
    public ModelRenderer leftLeg;

    public BodyModel() {
        head = new ModelRenderer(this);
        head.setTextureOffset(0, 0);
        head.addCube(-6F, -5F, 0.0F, 6, 10, 0);
        leftArm = new ModelRenderer(this);
        leftArm.setTextureOffset(16, 0);
        leftArm.addCube(0.0F, -5F, 0.0F, 6, 10, 0);
        leftLeg = new ModelRenderer(this);
        leftLeg.setTextureOffset(0, 10);
        leftLeg.addCube(0.0F, -4F, -0.99F, 5, 8, 1);
        rightLeg = new ModelRenderer(this);
        rightLeg.setTextureOffset(12, 10);
        rightLeg.addCube(0.0F, -4F, -0.01F, 5, 8, 1);
        body = new ModelRenderer(this);
        body.setTextureOffset(24, 10);
        body.addCube(0.0F, -4F, 0.0F, 5, 8, 0);
        rightArm = new ModelRenderer(this);
        rightArm.setTextureOffset(24, 10);
        rightArm.addCube(0.0F, -4F, 0.0F, 5, 8, 0);
        tail = new ModelRenderer(this);
        tail.setTextureOffset(12, 0);
        tail.addCube(-1F, -5F, 0.0F, 2, 10, 0);
        // Head and left arm are placed one unit apart on Z, at -1 and +1.
        head.setPosition(0.0F, 0.0F, -1F);
        leftArm.setPosition(0.0F, 0.0F, 1.0F);
        tail.rotateAngleY = 1.5707964F;
    }

    @Override
    public void renderPart(Entity entity, float f, float f1, float f2, float f3,
            float f4, float f5) {
        // Angles must be set before drawing, or each part would render with the previous frame's
        // pose.
        renderPlane(f, f1, f2, f3, f4, f5, entity);
        head.renderTree(f5);
        leftArm.renderTree(f5);
        tail.renderTree(f5);
        leftLeg.renderTree(f5);
        rightLeg.renderTree(f5);
        body.renderTree(f5);
        rightArm.renderTree(f5);
    }

    @Override
    public void renderPlane(float f, float f1, float f2, float f3, float f4,
            float f5, Entity entity) {
        // f6 is f3 scaled by 1.25 plus a tenth of sinLookup(f * 0.02), so the swing grows with f3
        // and wobbles slowly with f.
        float f6 = (FastMath.sinLookup(f * 0.02F) * 0.1F + 1.25F) * f3;
        head.rotateAngleY = 3.1415927F + f6;
        leftArm.rotateAngleY = -f6;
        leftLeg.rotateAngleY = f6;
        rightLeg.rotateAngleY = -f6;
        // f1 blends the body between f6 and -f6: with f1 = 0 it turns by f6, with 0.5 by 0, and
        // with 1 by -f6. rightArm does the same with f2.
        body.rotateAngleY = f6 - f6 * 2.0F * f1;
        rightArm.rotateAngleY = f6 - f6 * 2.0F * f2;
        leftLeg.offsetX = FastMath.sinLookup(f6);
        rightLeg.offsetX = FastMath.sinLookup(f6);
        body.offsetX = FastMath.sinLookup(f6);
        rightArm.offsetX = FastMath.sinLookup(f6);
    }
}
