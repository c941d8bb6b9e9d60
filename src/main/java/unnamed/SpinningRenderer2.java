/*
 * Renders Witch entities by casting from Creature3 in each override and delegating to the
 * RopeRenderer superclass. Each body-render entry point funnels into renderModelImpl, and
 * animation and death-rotation hooks add extra GL transforms after super's own. Every matrix push
 * and capability enable in applyAnimationImpl is paired with a pop and disable inside the same
 * branch.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class SpinningRenderer2 extends RopeRenderer {

    private final WitchModel model;
    private static final String texturePath = "";
    private static final ResourceLocation TEXTURE = new ResourceLocation(Board.decodeString(texturePath));

    @Override
    public void renderLiving(Creature3 entity, double x, double y, double z, float yaw, float partialTicks) {
        renderModelImpl((Witch) entity, x, y, z, yaw, partialTicks);
    }

    /**
     * Calls super.doRenderEntity explicitly, because this class overrides doRenderEntity to come
     * back here and a plain call would recurse.
     */
    public void renderModelImpl(Witch witch, double x, double y, double z, float yaw, float partialTicks) {
        super.doRenderEntity(witch, x, y, z, yaw, partialTicks);
    }

    @Override
    public ResourceLocation getStateFor(Creature3 entity) {
        return getStateForImpl((Witch) entity);
    }

    @Override
    public void applyAnimation(Creature3 entity, float partialTicks) {
        applyAnimationImpl((Witch) entity, partialTicks);
    }

    /**
     * The extra transform and draw run only while the witch's hurt time is nonzero.
     */
    public void applyAnimationImpl(Witch witch, float partialTicks) {
        super.applyAnimation(witch, partialTicks);
        if (witch.getHurtTime() != 0) {
            GL11.glEnable(32826);
            GL11.glPushMatrix();
            // Converts the head's X rotation from radians to degrees and adds 5, so a pitch of 0
            // tilts by exactly 5 degrees.
            GL11.glRotatef(5.0F + 180.0F * model.head.rotateAngleX / (float) Math.PI, 1.0F, 0.0F, 0.0F);
            GL11.glTranslatef(-0.6875F, 1.25F, -0.9375F);
            GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
            GL11.glScalef(0.8F, -0.8F, 0.8F);
            int light = witch.getPackedLight(partialTicks);
            // Splits the packed light into two 16-bit coordinates; for example, 15728880 gives x =
            // 240 and y = 240.
            int x = light % 65536;
            int y = light / 65536;
            GlStateHelper.setMultiTexCoord(GlStateHelper.texture0Id, x / 1.0F, y / 1.0F);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            bindTexture(TextureAtlas.EMPTY_LOCATION);
            renderer.setLightmap(ItemRegistry.heldItem, 0, 1.0F);
            GL11.glPopMatrix();
            GL11.glDisable(32826);
        }
    }

    @Override
    public void doRenderEntity(Creature3 entity, double x, double y, double z, float yaw, float partialTicks) {
        renderModelImpl((Witch) entity, x, y, z, yaw, partialTicks);
    }

    public ResourceLocation getStateForImpl(Witch witch) {
        return TEXTURE;
    }

    /**
     * When limb swing amount is at least 0.01, f cycles over a period of 13 and f1 maps it to a
     * range from -1 to 1, giving a Z roll of up to 6.5 degrees each way. For example, f = 0 gives
     * f1 = 1 and +6.5 degrees, while f = 6.5 gives f1 = -1 and -6.5 degrees.
     */
    public void applyWobble(Witch witch, float limbSwing, float limbSwingAmount, float partialTicks) {
        super.applyDeathRotation(witch, limbSwing, limbSwingAmount, partialTicks);
        if (witch.limbSwingAmount >= 0.01D) {
            float f2 = 13.0F;
            float f = (witch.limbSwing - witch.limbSwingAmount * (1.0F - partialTicks) + 6.0F) % f2;
            float f1 = (Math.abs(f - f2 * 0.5F) - f2 * 0.25F) / (f2 * 0.25F);
            GL11.glRotatef(6.5F * f1, 0.0F, 0.0F, 1.0F);
        }
    }

    @Override
    public void applyDeathRotation(Creature3 entityLivingBase, float limbSwing, float limbSwingAmount, float partialTicks) {
        applyWobble((Witch) entityLivingBase, limbSwing, limbSwingAmount, partialTicks);
    }

    @Override
    public void renderEntity(Creature3 entity, double x, double y, double z, float yaw, float partialTicks) {
        renderModelImpl((Witch) entity, x, y, z, yaw, partialTicks);
    }

    /**
     * The model field is read back from mainModel after super stores it, so the cast relies on the
     * WitchModel passed here.
     */
    public SpinningRenderer2() {
        super(new WitchModel(), 0.5F);
        model = (WitchModel) mainModel;
    }
}
