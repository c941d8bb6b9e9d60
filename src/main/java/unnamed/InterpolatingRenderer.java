/*
 * Renders a PassiveMobEntity2 by routing each entity-typed render entry point through renderAt
 * into the parent's leash rendering, with one shared texture. Its age value blends the previous
 * and current flap and flap speed by the partial tick, then feeds the flap into a sine lookup
 * scaled by the speed.
 */
package unnamed;

public final class InterpolatingRenderer extends RopeRenderer {
    private static final TextureHandle texture;
    private static final String EMPTY_STRING = "";

    public void renderAt(final PassiveMobEntity2 core, final double s, final double quality, final double tessellator, final float drawScale, final float inventoryId) {
        // renderLeashed is overridden to call renderAt, so super is named explicitly here to reach
        // the parent implementation instead of recursing.
        super.renderLeashed(core, s, quality, tessellator, drawScale, inventoryId);
    }

    public TextureHandle getTexture(final PassiveMobEntity2 canvas) {
        return InterpolatingRenderer.texture;
    }

    public InterpolatingRenderer(final NodeBase clear, final float trunc) {
        super(clear, trunc);
    }

    public float computeProgress(final PassiveMobEntity2 w, final float k) {
        // Linear blend by the partial tick k; for example, prevFlap 1, flap 2 and k 0.5 give 1.5.
        final float e = w.prevFlap + (w.flap - w.prevFlap) * k;
        final float availableBounds = w.prevFlapSpeed + (w.flapSpeed - w.prevFlapSpeed) * k;
        // The lookup is shifted up by 1 and then scaled, so if sinLookup(e) is 0 and the blended
        // speed is 0.5, the result is 0.5.
        return (MathHelper.sinLookup(e) + 1.0f) * availableBounds;
    }

    @Override
    public TextureHandle getEntityTexture(final Entity startRotation) {
        // Each cast expects only PassiveMobEntity2 instances to reach this renderer; any other
        // type throws ClassCastException.
        return this.getTexture((PassiveMobEntity2) startRotation);
    }

    @Override
    public float getAgeInTicks(final Creature3 checkTag, final float refreshRate) {
        return this.computeProgress((PassiveMobEntity2) checkTag, refreshRate);
    }

    @Override
    public void doRenderEntity(final Creature3 entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        this.renderAt((PassiveMobEntity2) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public void doRender(final Entity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        this.renderAt((PassiveMobEntity2) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public void renderLeashed(final EntityBase entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        this.renderAt((PassiveMobEntity2) entity, x, y, z, yaw, partialTicks);
    }

    static {
        texture = new TextureHandle(PathFinder.decodeString(""));
    }
}
