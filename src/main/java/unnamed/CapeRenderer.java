/*
 * Draws a boat entity: it moves and turns the model to the given position and yaw, rocks it about
 * X while a hit is recent, then renders the boat model with one fixed texture. doRender and
 * getEntityTexture cast the entity to Boat, so they only accept boats.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class CapeRenderer extends EntityRenderer {
    private static final String EMPTY = "";
    public NodeBase model;
    private static final ResourceLocation texture = new ResourceLocation(BoatTextureStrings.decodeString(""));

    public void renderModel(Boat boat, double x, double y, double z, float yaw, float partialTicks) {
        GL11.glPushMatrix();
        GL11.glTranslatef((float) x, (float) y, (float) z);
        GL11.glRotatef(180.0f - yaw, 0.0f, 1.0f, 0.0f);
        // Both timers are reduced by partialTicks to interpolate between ticks, and damage is
        // clamped at zero so an almost expired value can't flip the rock's sign.
        float timeSinceHit = (float) boat.getTimeSinceHit() - partialTicks;
        float damage = (float) boat.getDamageTaken() - partialTicks;
        if (damage < 0.0f) {
            damage = 0.0f;
        }
        if (timeSinceHit > 0.0f) {
            // Rock angle in degrees is sin(t)*t*damage/10 times the forward direction, e.g. t=5
            // and damage=20 give sin(5)*5*2 ≈ -9.6, fading as t counts down.
            GL11.glRotatef(FastMath.sinLookup(timeSinceHit) * timeSinceHit * damage / 10.0f * (float) boat.getForwardDirection(), 1.0f, 0.0f, 0.0f);
        }
        float scale = 0.75f;
        GL11.glScalef(scale, scale, scale);
        GL11.glScalef(1.0f / scale, 1.0f / scale, 1.0f / scale);
        this.bindEntityTexture(boat);
        // Mirrors X and Y before the model is drawn; the 0.0625 passed below is the per-unit
        // scale.
        GL11.glScalef(-1.0f, -1.0f, 1.0f);
        this.model.renderPart(boat, 0.0f, 0.0f, -0.1f, 0.0f, 0.0f, 0.0625f);
        GL11.glPopMatrix();
    }

    public ResourceLocation getTextureFor(Boat boat) {
        return texture;
    }

    public CapeRenderer() {
        // Shadow radius 0.5, and a single model instance is reused for every boat drawn.
        this.shadowSize = 0.5f;
        this.model = new BoatModel();
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.renderModel((Boat) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public ResourceLocation getEntityTexture(Entity entity) {
        return this.getTextureFor((Boat) entity);
    }
}
