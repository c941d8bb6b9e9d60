/*
 * Builds and poses a six-part box model on a 128×128 texture. Every constructor ends in the (size,
 * stretch) form: size inflates each cube, and stretch shifts the top piece, the torso and the two
 * lower parts up or down. render first calls renderPlane, which aims the top piece along the look
 * angles and swings the two lower parts in opposite phase, then draws all six parts. The two side
 * parts keep whatever X angle renderBox last gave them, chosen from the mob's attack cooldown,
 * anger timer or walk cycle.
 */
package unnamed;

public final class GolemModel extends NodeBase
{
    public ModelRenderer head;
    public ModelRenderer hatPlate;
    public ModelRenderer headwear;
    public ModelRenderer leftArmPose;
    private static final String EMPTY = "";
    public ModelRenderer rightArmPose;
    public ModelRenderer leftArm;
    
    /**
     * With the default stretch of -7, the two lower parts sit at y 11 (18 + stretch); hatPlate and
     * leftArm sit at a fixed y -7 whatever stretch is.
     */
    public GolemModel(final float size, final float stretch) {
        final int textureWidth = 128;
        final int textureHeight = 128;
        this.leftArmPose = new ModelRenderer(this).setTextureSize(textureWidth, textureHeight);
        this.leftArmPose.setPosition(0.0f, 0.0f + stretch, -2.0f);
        this.leftArmPose.setTextureOffset(0, 0).addInflatedCube(-4.0f, -12.0f, -5.5f, 8, 10, 8, size);
        this.leftArmPose.setTextureOffset(24, 0).addInflatedCube(-1.0f, -5.0f, -7.5f, 2, 4, 2, size);
        this.rightArmPose = new ModelRenderer(this).setTextureSize(textureWidth, textureHeight);
        this.rightArmPose.setPosition(0.0f, 0.0f + stretch, 0.0f);
        this.rightArmPose.setTextureOffset(0, 40).addInflatedCube(-9.0f, -2.0f, -6.0f, 18, 12, 11, size);
        this.rightArmPose.setTextureOffset(0, 70).addInflatedCube(-4.5f, 10.0f, -3.0f, 9, 5, 6, size + 0.5f);
        this.hatPlate = new ModelRenderer(this).setTextureSize(textureWidth, textureHeight);
        this.hatPlate.setPosition(0.0f, -7.0f, 0.0f);
        this.hatPlate.setTextureOffset(60, 21).addInflatedCube(-13.0f, -2.5f, -3.0f, 4, 30, 6, size);
        this.leftArm = new ModelRenderer(this).setTextureSize(textureWidth, textureHeight);
        this.leftArm.setPosition(0.0f, -7.0f, 0.0f);
        this.leftArm.setTextureOffset(60, 58).addInflatedCube(9.0f, -2.5f, -3.0f, 4, 30, 6, size);
        this.headwear = new ModelRenderer(this, 0, 22).setTextureSize(textureWidth, textureHeight);
        this.headwear.setPosition(-4.0f, 18.0f + stretch, 0.0f);
        this.headwear.setTextureOffset(37, 0).addInflatedCube(-3.5f, -3.0f, -3.0f, 6, 16, 5, size);
        this.head = new ModelRenderer(this, 0, 22).setTextureSize(textureWidth, textureHeight);
        // Only this lower part is marked mirrored; it otherwise repeats headwear's cube, at x 5
        // instead of x -4.
        this.head.mirrored = true;
        this.head.setTextureOffset(60, 0).setPosition(5.0f, 18.0f + stretch, 0.0f);
        this.head.addInflatedCube(-3.5f, -3.0f, -3.0f, 6, 16, 5, size);
    }
    
    @Override
    public void renderPlane(final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scaleFactor, final Entity entityIn) {
        // Look angles arrive in degrees; dividing by 57.295776 (180/π) gives radians.
        this.leftArmPose.rotateAngleY = netHeadYaw / 57.295776f;
        this.leftArmPose.rotateAngleX = headPitch / 57.295776f;
        // Opposite signs make the lower parts swing against each other. Example: limbSwing 0 and
        // amount 1 give a wave of 1, so headwear gets -1.5 and head gets 1.5 rad. An amount of 0
        // leaves both at 0.
        this.headwear.rotateAngleX = -1.5f * this.sinLookupSafe(limbSwing, 13.0f) * limbSwingAmount;
        this.head.rotateAngleX = 1.5f * this.sinLookupSafe(limbSwing, 13.0f) * limbSwingAmount;
        this.headwear.rotateAngleY = 0.0f;
        this.head.rotateAngleY = 0.0f;
    }
    
    // triangle wave in [-1, 1] with period y
    private float sinLookupSafe(final float x, final float y) {
        // Example with y 13: x 0 gives (|0 - 6.5| - 3.25) / 3.25 = 1, and x 6.5 gives -1. A
        // negative x makes x % y negative and pushes the result above 1.
        return (Math.abs(x % y - y * 0.5f) - y * 0.25f) / (y * 0.25f);
    }
    
    public GolemModel() {
        this(0.0f);
    }
    
    @Override
    public void renderBox(final Creature3 entityIn, final float limbSwing, final float limbSwingAmount, final float partialTickTime) {
        // The cast throws ClassCastException for any entity that is not a HostileMobEntity2.
        final HostileMobEntity2 assassin = (HostileMobEntity2)entityIn;
        final int i = assassin.getAttackCooldown();
        // Attack cooldown takes priority over anger, and anger over walking. Example: cooldown 10
        // with partialTickTime 0 gives a wave of 1 and an angle of -0.5 rad; cooldown 5 gives -1
        // and -3.5 rad.
        if (i > 0) {
            this.hatPlate.rotateAngleX = -2.0f + 1.5f * this.sinLookupSafe(i - partialTickTime, 10.0f);
            this.leftArm.rotateAngleX = -2.0f + 1.5f * this.sinLookupSafe(i - partialTickTime, 10.0f);
        }
        else {
            final int j = assassin.getAngerTimer();
            if (j > 0) {
                // While angry, only hatPlate tilts, to about -0.8 rad with a ±0.025 wobble over a
                // period of 70.
                this.hatPlate.rotateAngleX = -0.8f + 0.025f * this.sinLookupSafe(j, 70.0f);
                this.leftArm.rotateAngleX = 0.0f;
            }
            else {
                this.hatPlate.rotateAngleX = (-0.2f + 1.5f * this.sinLookupSafe(limbSwing, 13.0f)) * limbSwingAmount;
                this.leftArm.rotateAngleX = (-0.2f - 1.5f * this.sinLookupSafe(limbSwing, 13.0f)) * limbSwingAmount;
            }
        }
    }
    
    @Override
    public void render(final Entity entityIn, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        // All rotations are set before anything is drawn.
        this.renderPlane(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entityIn);
        this.leftArmPose.renderTree(scale);
        this.rightArmPose.renderTree(scale);
        this.headwear.renderTree(scale);
        this.head.renderTree(scale);
        this.hatPlate.renderTree(scale);
        this.leftArm.renderTree(scale);
    }
    
    public GolemModel(final float size) {
        this(size, -7.0f);
    }
}
