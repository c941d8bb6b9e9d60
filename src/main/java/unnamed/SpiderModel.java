/*
 * Model of a 16-unit cube body with nine legs whose angles move out of step. renderPart first sets
 * the leg angles through renderPlane, then draws the body and legs inside one pushed matrix raised
 * by 0.6. Leg lengths come from a fixed-seed Random, so every instance builds the same shape.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

public final class SpiderModel extends NodeBase {
    public ModelRenderer body;
    public ModelRenderer[] legs = new ModelRenderer[9];
    private static final String EMPTY = "";

    @Override
    public void renderPart(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
        this.renderPlane(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
        GL11.glPushMatrix();
        GL11.glTranslatef(0.0F, 0.6F, 0.0F);
        this.body.renderTree(scale);
        ModelRenderer[] allLegs;
        int count = (allLegs = this.legs).length;

        for (int index = 0; index < count; ++index) {
            ModelRenderer leg = allLegs[index];
            leg.renderTree(scale);
        }

        GL11.glPopMatrix();
    }

    @Override
    public void renderPlane(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) {
        for (int index = 0; index < this.legs.length; ++index) {
            // Each angle is 0.4 plus 0.2 times sinLookup; adding the leg index to its input puts
            // the legs out of step.
            this.legs[index].rotateAngleX = 0.2F * FastMath.sinLookup(ageInTicks * 0.3F + (float) index) + 0.4F;
        }

    }

    public SpiderModel() {
        this.body = new ModelRenderer(this, 0, 0);
        this.body.addCube(-8.0F, -8.0F, -8.0F, 16, 16, 16);
        ModelRenderer bodyPart = this.body;
        bodyPart.offsetY += (float) (24 - 16);
        // Seed 1660 fixes the sequence, so the leg lengths, each from 8 to 14, repeat across
        // instances.
        Random random = new Random(1660L);

        for (int index = 0; index < this.legs.length; ++index) {
            this.legs[index] = new ModelRenderer(this, 0, 0);
            // Legs form three rows of three: index % 3 picks the column and the middle row shifts
            // by -0.5. The divide and multiply by 2.0 cancel, so index 0 gives (0.25 - 1) * 5 =
            // -3.75 and index 4 gives (1 - 0.5 + 0.25 - 1) * 5 = -1.25.
            float legX = ((float) (index % 3) - (float) (index / 3 % 2) * 0.5F + 0.25F) / 2.0F * 2.0F - 1.0F;
            legX *= 5.0F;
            // Row index / 3 maps to a z of -5, 0 or 5.
            float legZ = ((float) (index / 3) / 2.0F * 2.0F - 1.0F) * 5.0F;
            int legLength = random.nextInt(7) + 8;
            this.legs[index].addCube(-1.0F, 0.0F, -1.0F, 2, legLength, 2);
            this.legs[index].offsetX = legX;
            this.legs[index].offsetZ = legZ;
            ModelRenderer leg = this.legs[index];
            leg.offsetY = (float) (31 - 16);
        }

    }
}
