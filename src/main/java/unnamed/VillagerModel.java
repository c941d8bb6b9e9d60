/*
 * Quadruped model with a custom head, body and leg layout. The head is an 8×8×6 box with two small
 * 1×3×1 cubes on its sides. The body is a 12×18×10 box with an extra 4×6×1 cube on one face. The
 * legs inherited from the base model are shifted after construction.
 */
package unnamed;

public final class VillagerModel extends QuadrupedBaseModel
{
    private static final String emptyString = "";
    
    public VillagerModel() {
        super(12, 0.0f);
        (this.head = new ModelRenderer(this, 0, 0)).addInflatedCube(-4.0f, -4.0f, -6.0f, 8, 8, 6, 0.0f);
        this.head.setPosition(0.0f, 4.0f, -8.0f);
        this.head.setTextureOffset(22, 0).addInflatedCube(-5.0f, -5.0f, -4.0f, 1, 3, 1, 0.0f);
        this.head.setTextureOffset(22, 0).addInflatedCube(4.0f, -5.0f, -4.0f, 1, 3, 1, 0.0f);
        (this.body = new ModelRenderer(this, 18, 4)).addInflatedCube(-6.0f, -10.0f, -7.0f, 12, 18, 10, 0.0f);
        // The body's pivot is placed at (0, 5, 2), and its 12×18×10 box is drawn relative to that
        // point.
        this.body.setPosition(0.0f, 5.0f, 2.0f);
        this.body.setTextureOffset(52, 0).addCube(-2.0f, 2.0f, -8.0f, 4, 6, 1);
        final ModelRenderer arms = this.frontLeftLeg;
        // The two front legs move one unit in opposite X directions, left by -1 and right by +1.
        --arms.offsetX;
        final ModelRenderer nose = this.frontRightLeg;
        ++nose.offsetX;
        final ModelRenderer arms2 = this.frontLeftLeg;
        arms2.offsetZ += 0.0f;
        final ModelRenderer nose2 = this.frontRightLeg;
        nose2.offsetZ += 0.0f;
        final ModelRenderer leftLeg = this.backLeftLeg;
        // The back legs are spread one unit apart in X, like the front legs, and both move one
        // unit toward negative Z.
        --leftLeg.offsetX;
        final ModelRenderer rightLeg = this.backRightLeg;
        ++rightLeg.offsetX;
        final ModelRenderer leftLeg2 = this.backLeftLeg;
        --leftLeg2.offsetZ;
        final ModelRenderer rightLeg2 = this.backRightLeg;
        --rightLeg2.offsetZ;
        // Raises the inherited bodyY value by 2 on top of what the base constructor set.
        this.bodyY += 2.0f;
    }
}
