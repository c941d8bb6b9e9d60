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
        this.body.setPosition(0.0f, 5.0f, 2.0f);
        this.body.setTextureOffset(52, 0).addCube(-2.0f, 2.0f, -8.0f, 4, 6, 1);
        final ModelRenderer arms = this.arms;
        --arms.offsetX;
        final ModelRenderer nose = this.nose;
        ++nose.offsetX;
        final ModelRenderer arms2 = this.arms;
        arms2.offsetZ += 0.0f;
        final ModelRenderer nose2 = this.nose;
        nose2.offsetZ += 0.0f;
        final ModelRenderer leftLeg = this.leftLeg;
        --leftLeg.offsetX;
        final ModelRenderer rightLeg = this.rightLeg;
        ++rightLeg.offsetX;
        final ModelRenderer leftLeg2 = this.leftLeg;
        --leftLeg2.offsetZ;
        final ModelRenderer rightLeg2 = this.rightLeg;
        --rightLeg2.offsetZ;
        this.childYOffset += 2.0f;
    }
}
