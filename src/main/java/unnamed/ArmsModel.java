/*
 * Poses a humanoid model's arms stretched straight forward after the parent pose is computed, then
 * layers an attack swing and a slow idle sway on top. The no-argument constructor uses scale 0 and
 * a 64-tall texture, and the boolean constructor picks between a 64-tall and a 32-tall texture.
 */
package unnamed;

public class ArmsModel extends ModelHumanoid2 {
    private static final String EMPTY = "";

    public ArmsModel() {
        this(0.0f, false);
    }

    @Override
    public void renderPlane(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        super.renderPlane(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        // swing rises from 0 to 1 and back as swingProgress goes from 0 to 1, peaking at 0.5;
        // easedSwing feeds 1-(1-p)^2 into the sine so it peaks earlier, e.g. p=0.3 gives 0.51,
        // already near the top.
        float swing = FastMath.sinLookup(this.swingProgress * 3.1415927f);
        float easedSwing = FastMath.sinLookup((1.0f - (1.0f - this.swingProgress) * (1.0f - this.swingProgress)) * 3.1415927f);
        ModelRenderer leftArmPart = this.leftArm;
        ModelRenderer rightArmPart = this.rightArm;
        // Roll is reset here because the sway lines below add to it rather than assign it.
        rightArmPart.rotateAngleZ = 0.0f;
        leftArmPart.rotateAngleZ = 0.0f;
        ModelRenderer leftArmForYaw = this.leftArm;
        ModelRenderer rightArmForYaw = this.rightArm;
        // Mirrored yaw: at rest the right arm is 0.1 rad and the left -0.1; at full swing
        // (swing=1) the right becomes -0.5 and the left 0.5, so the signs flip.
        float armYaw = 0.1f - swing * 0.6f;
        rightArmForYaw.rotateAngleY = 0.1f - swing * 0.6f;
        leftArmForYaw.rotateAngleY = -armYaw;
        // both arms stretched forward, lifted further while swinging
        this.leftArm.rotateAngleX = -1.5707964f;
        this.rightArm.rotateAngleX = -1.5707964f;
        // Subtracting raises the arms further; at swingProgress 0.5, swing=1 and
        // easedSwing=sin(0.75π)≈0.71, so they rise by about 1.2-0.28=0.92 rad.
        this.leftArm.rotateAngleX -= swing * 1.2f - easedSwing * 0.4f;
        this.rightArm.rotateAngleX -= swing * 1.2f - easedSwing * 0.4f;
        // Idle sway driven by ageInTicks: roll runs between 0 and 0.1 rad in opposite directions
        // per arm (period about 70 ticks), and pitch wobbles ±0.05 rad with a period of about 94
        // ticks.
        this.leftArm.rotateAngleZ += FastMath.cosLookup(ageInTicks * 0.09f) * 0.05f + 0.05f;
        this.rightArm.rotateAngleZ -= FastMath.cosLookup(ageInTicks * 0.09f) * 0.05f + 0.05f;
        this.leftArm.rotateAngleX += FastMath.sinLookup(ageInTicks * 0.067f) * 0.05f;
        this.rightArm.rotateAngleX -= FastMath.sinLookup(ageInTicks * 0.067f) * 0.05f;
    }

    public ArmsModel(float scale, float yOffset, int textureWidth, int textureHeight) {
        super(scale, yOffset, textureWidth, textureHeight);
    }

    public ArmsModel(float scale, boolean halfHeightTexture) {
        // halfHeightTexture picks the 64x32 layout instead of 64x64, and the y offset is always 0.
        super(scale, 0.0f, 64, halfHeightTexture ? 32 : 64);
    }
}
