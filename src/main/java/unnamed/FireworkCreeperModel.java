/*
 * Humanoid arms model whose arms and legs are 2×12×2 cubes on a 64×32 texture. The right limbs are
 * mirrored copies of the left ones, and the aiming pose is driven by the entity's variant.
 */
package unnamed;

public final class FireworkCreeperModel extends ArmsModel
{
    private static final String EMPTY = "";
    
    @Override
    public void renderPlane(final float swing, final float swingAmount, final float age, final float yaw, final float pitch, final float scale, final Entity entity) {
        super.renderPlane(swing, swingAmount, age, yaw, pitch, scale, entity);
    }
    
    public FireworkCreeperModel() {
        this(0.0f);
    }
    
    /**
     * inflation enlarges every limb cube. Arms sit at x = ±5, y = 2 and legs at x = ±2, y = 12,
     * and the right limbs reuse the same texture offsets, mirrored.
     */
    public FireworkCreeperModel(final float inflation) {
        super(inflation, 0.0f, 64, 32);
        (this.leftArm = new ModelRenderer(this, 40, 16)).addInflatedCube(-1.0f, -2.0f, -1.0f, 2, 12, 2, inflation);
        this.leftArm.setPosition(-5.0f, 2.0f, 0.0f);
        (this.rightArm = new ModelRenderer(this, 40, 16)).mirrored = true;
        this.rightArm.addInflatedCube(-1.0f, -2.0f, -1.0f, 2, 12, 2, inflation);
        this.rightArm.setPosition(5.0f, 2.0f, 0.0f);
        (this.leftLeg = new ModelRenderer(this, 0, 16)).addInflatedCube(-1.0f, 0.0f, -1.0f, 2, 12, 2, inflation);
        this.leftLeg.setPosition(-2.0f, 12.0f, 0.0f);
        (this.rightLeg = new ModelRenderer(this, 0, 16)).mirrored = true;
        this.rightLeg.addInflatedCube(-1.0f, 0.0f, -1.0f, 2, 12, 2, inflation);
        this.rightLeg.setPosition(2.0f, 12.0f, 0.0f);
    }
    
    @Override
    public void renderBox(final Creature3 modelPose, final float steps, final float stillTicks, final float movingTicks) {
        // modelPose must be a Creature4 or the cast throws. isAiming is true only for variant 1
        // and is set before the base call, so that call sees the new value.
        this.isAiming = (((Creature4)modelPose).getVariant() == 1);
        super.renderBox(modelPose, steps, stillTicks, movingTicks);
    }
}
