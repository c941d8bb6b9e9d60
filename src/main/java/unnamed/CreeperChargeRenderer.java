/*
 * Renders a Creature4 with a FireworkCreeperModel. Variant 1 is drawn 1.2 times larger and with a
 * second texture. Both texture getters go through selectTexture, so the entity passed in must be a
 * Creature4.
 */
package unnamed;

import net.minecraft.client.main.Main;

import org.lwjgl.opengl.GL11;

public final class CreeperChargeRenderer
extends RopeRenderer {
    private static final ResourceLocation EMPTY = new ResourceLocation(Main.XenoniIiIIiiiIiIi(""));
    private static final ResourceLocation EMPTY3 = new ResourceLocation(TextureNameDecoder.decodeString(""));
    private static final String emptyString = "";

    @Override
    public void onPreRender(Creature3 entityliving, float f) {
        // The cast throws if the entity is not a Creature4.
        this.applyScale((Creature4)entityliving, f);
    }

    public void applyScale(Creature4 creeper, float f) {
        if (creeper.getVariant() == 1) {
            // A uniform scale on the current GL matrix enlarges everything drawn after it.
            GL11.glScalef(1.2f, 1.2f, 1.2f);
        }
    }

    public ResourceLocation selectTexture(Creature4 creeper) {
        if (creeper.getVariant() == 1) {
            return EMPTY3;
        }
        return EMPTY;
    }

    @Override
    public void translateToHand() {
        // A fixed GL offset applied to the current matrix.
        GL11.glTranslatef(0.09375f, 0.1875f, 0.0f);
    }

    public CreeperChargeRenderer() {
        super(new FireworkCreeperModel(), 0.5f);
    }

    @Override
    public ResourceLocation getLivingTexture(EntityBase entity) {
        return this.selectTexture((Creature4)entity);
    }

    @Override
    public ResourceLocation getTexture(Entity entity) {
        return this.selectTexture((Creature4)entity);
    }
}
