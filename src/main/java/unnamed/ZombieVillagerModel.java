/*
 * A humanoid model with both arms held straight forward and gently swaying, and with a head shape
 * chosen at construction. renderPlane lets the parent pose the model first and then replaces every
 * arm angle.
 */
package unnamed;

public final class ZombieVillagerModel extends ModelHumanoid2
{
    private static final String EMPTY = "";
    
    @Override
    public void renderPlane(final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scaleFactor, final Entity entityIn) {
        super.renderPlane(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entityIn);
        // f rises and falls once over a swing, while f2 uses 1 - (1 - s)² and so peaks earlier.
        // Example: swingProgress 0.5 gives f = 1 and f2 ≈ 0.71, so both X angles drop a further
        // 1.2 - 0.28 ≈ 0.92 below -π/2.
        final float f = MathUtil.sinLookup(this.swingProgress * 3.1415927f);
        final float f2 = MathUtil.sinLookup((1.0f - (1.0f - this.swingProgress) * (1.0f - this.swingProgress)) * 3.1415927f);
        this.rightArm.rotateAngleZ = 0.0f;
        this.leftArm.rotateAngleZ = 0.0f;
        this.rightArm.rotateAngleY = -(0.1f - f * 0.6f);
        this.leftArm.rotateAngleY = 0.1f - f * 0.6f;
        this.rightArm.rotateAngleX = -1.5707964f;
        this.leftArm.rotateAngleX = -1.5707964f;
        this.rightArm.rotateAngleX -= f * 1.2f - f2 * 0.4f;
        this.leftArm.rotateAngleX -= f * 1.2f - f2 * 0.4f;
        // The idle sway adds 0 to 0.1 rad of Z tilt and ±0.05 rad of X, with opposite signs on the
        // two arms.
        this.rightArm.rotateAngleZ += MathUtil.cosLookup(ageInTicks * 0.09f) * 0.05f + 0.05f;
        this.leftArm.rotateAngleZ -= MathUtil.cosLookup(ageInTicks * 0.09f) * 0.05f + 0.05f;
        this.rightArm.rotateAngleX += MathUtil.sinLookup(ageInTicks * 0.067f) * 0.05f;
        this.leftArm.rotateAngleX -= MathUtil.sinLookup(ageInTicks * 0.067f) * 0.05f;
    }
    
    public int getMaxAnimationTicks() {
        return 10;
    }
    
    public ZombieVillagerModel() {
        this(0.0f, 0.0f, false);
    }
    
    public ZombieVillagerModel(final float scale, final float f, final boolean arKit) {
        // arKit true gives a 64×32 texture and a single 8×6×8 head; false gives 64×64, with an
        // 8×10×8 head and a 2×4×2 cube taken from texture row 32.
        super(scale, 0.0f, 64, arKit ? 32 : 64);
        if (arKit) {
            (this.head = new ModelRenderer(this, 0, 0)).addInflatedCube(-4.0f, -10.0f, -4.0f, 8, 6, 8, scale);
            this.head.setPosition(0.0f, 0.0f + f, 0.0f);
        }
        else {
            this.head = new ModelRenderer(this);
            this.head.setPosition(0.0f, 0.0f + f, 0.0f);
            this.head.setTextureOffset(0, 32).addInflatedCube(-4.0f, -10.0f, -4.0f, 8, 10, 8, scale);
            this.head.setTextureOffset(24, 32).addInflatedCube(-1.0f, -3.0f, -6.0f, 2, 4, 2, scale);
        }
    }
}
