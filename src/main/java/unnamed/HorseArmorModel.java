/*
 * Humanoid model on a 64x128 texture that adds a small cube under the neck and a stacked hat
 * (brim, middle, upper, tip) under the head, then animates the neck with a per-entity sway or a
 * fixed sitting tilt. The constructor attaches each hat part as a child of the one below, so every
 * part inherits its parent's position and tilt.
 */
package unnamed;

public final class HorseArmorModel extends HumanoidModel2 {
    private static final String EMPTY = "";
    public boolean isSitting;
    private ModelRenderer brim;
    private ModelRenderer head2 = new ModelRenderer(this).setTextureSize(64, 128);

    public HorseArmorModel(float scale) {
        super(scale, 0.0f, 64, 128);
        this.head2.setPosition(0.0f, -2.0f, 0.0f);
        // The -0.25 inflation shrinks this 1x1x1 cube, while the tip below uses +0.25 to grow its
        // cube.
        this.head2.setTextureOffset(0, 0).addInflatedCube(0.0f, 3.0f, -6.75f, 1, 1, 1, -0.25f);
        this.neck.addChild(this.head2);
        this.brim = new ModelRenderer(this).setTextureSize(64, 128);
        // -5 on X and Z is half of the 10-wide brim, centring it on the head pivot.
        this.brim.setPosition(-5.0f, -10.03125f, -5.0f);
        this.brim.setTextureOffset(0, 64).addCube(0.0f, 0.0f, 0.0f, 10, 2, 10);
        this.head.addChild(this.brim);
        ModelRenderer hatMiddle = new ModelRenderer(this).setTextureSize(64, 128);
        hatMiddle.setPosition(1.75f, -4.0f, 2.0f);
        hatMiddle.setTextureOffset(0, 76).addCube(0.0f, 0.0f, 0.0f, 7, 4, 7);
        // Each hat level tilts twice as much as the one below (3, 6 and 12 degrees back; 1.5, 3
        // and 6 sideways), and because each is a child the tilts add up toward the tip.
        hatMiddle.rotateAngleX = -0.05235988f;
        hatMiddle.rotateAngleZ = 0.02617994f;
        this.brim.addChild(hatMiddle);
        ModelRenderer hatUpper = new ModelRenderer(this).setTextureSize(64, 128);
        hatUpper.setPosition(1.75f, -4.0f, 2.0f);
        hatUpper.setTextureOffset(0, 87).addCube(0.0f, 0.0f, 0.0f, 4, 4, 4);
        hatUpper.rotateAngleX = -0.10471976f;
        hatUpper.rotateAngleZ = 0.05235988f;
        hatMiddle.addChild(hatUpper);
        ModelRenderer hatTip = new ModelRenderer(this).setTextureSize(64, 128);
        hatTip.setPosition(1.75f, -2.0f, 2.0f);
        hatTip.setTextureOffset(0, 95).addInflatedCube(0.0f, 0.0f, 0.0f, 1, 2, 1, 0.25f);
        hatTip.rotateAngleX = -0.20943952f;
        hatTip.rotateAngleZ = 0.10471976f;
        hatUpper.addChild(hatTip);
    }

    @Override
    public void renderPlane(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        super.renderPlane(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        ModelRenderer neckPart = this.neck;
        // The neck pivot is reset every frame, so the sitting offset set below does not carry over
        // once isSitting is false.
        this.neck.rotationPointZ = 0.0f;
        neckPart.rotationPointY = 0.0f;
        this.neck.rotationPointX = 0.0f;
        // sway speed differs per entity
        float swaySpeed = entity.getEntityId() % 10 * 0.01f;
        // Pitch sways up to 4.5 degrees and roll up to 2.5 degrees, converted to radians.
        this.neck.rotateAngleX = FastMath.sinLookup(entity.ticksExisted * swaySpeed) * 4.5f * 3.1415927f / 180.0f;
        this.neck.rotateAngleY = 0.0f;
        this.neck.rotateAngleZ = FastMath.cosLookup(entity.ticksExisted * swaySpeed) * 2.5f * 3.1415927f / 180.0f;
        // Sitting overrides pitch with -0.9 rad and shifts the pivot, but keeps the roll computed
        // above.
        if (this.isSitting) {
            this.neck.rotateAngleX = -0.9f;
            this.neck.rotationPointZ = -0.09375f;
            this.neck.rotationPointY = 0.1875f;
        }
    }
}
