/*
 * Draws a SteeringAgent block entity with a BodyModel. It centres the model on the block, bobs it
 * by frame count, turns it to the heading blended by the partial tick, and tilts it 80 degrees
 * about Z. It then passes two clamped phase values and the blended speed to the model.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class OrbRenderer extends RenderableElement
{
    private static final TextureHandle texture;
    private static final String EMPTY_STRING = "";
    private BodyModel model;

    @Override
    public void draw(final BlockEntity pipeline, final double texture, final double xo, final double yo, final float mc) {
        this.renderBody((SteeringAgent)pipeline, texture, xo, yo, mc);
    }

    public void renderBody(final SteeringAgent steeringAgent, final double x, final double y, final double z, final float matIndex) {
        // Every transform below is undone by the matching glPopMatrix at the end, so later draws
        // are unaffected.
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x + 0.5f, (float)y + 0.75f, (float)z + 0.5f);
        final float time;
        // A 0.1 lift plus 0.01 times the lookup of time*0.1. time includes the partial tick, so
        // the bob moves smoothly between frames.
        GL11.glTranslatef(0.0f, 0.1f + MathHelper.sinLookup((time = steeringAgent.frameCount + matIndex) * 0.1f) * 0.01f, 0.0f);
        // wrap the heading difference into [-pi, pi)
        float buff = steeringAgent.heading - steeringAgent.prevHeading;
        while (buff >= 3.1415927f) {
            buff -= 6.2831855f;
        }
        while (buff < -3.1415927f) {
            buff += 6.2831855f;
        }
        // Blending the wrapped difference turns the short way; for example, prevHeading 3.0 and
        // heading -3.0 give -6.0, which wraps to about 0.28.
        final float heading = steeringAgent.prevHeading + buff * matIndex;
        // Converts the radian heading to degrees, negated, for a rotation about Y.
        GL11.glRotatef(-heading * 180.0f / 3.1415927f, 0.0f, 1.0f, 0.0f);
        GL11.glRotatef(80.0f, 0.0f, 0.0f, 1.0f);
        this.bindTexture(OrbRenderer.texture);
        final float n = steeringAgent.prevRotation + (steeringAgent.rotation - steeringAgent.prevRotation) * matIndex + 0.25f;
        final float n2 = steeringAgent.prevRotation + (steeringAgent.rotation - steeringAgent.prevRotation) * matIndex + 0.75f;
        // Fractional parts of the rotation, offset by a quarter and by three quarters, are mapped
        // by *1.6-0.3 and clamped to [0,1]. A fraction of 0.5 gives 0.5, 0.1 gives -0.14 and
        // becomes 0, and 0.9 gives 1.14 and becomes 1.
        float n3 = (n - MathHelper.fastFloor(n)) * 1.6f - 0.3f;
        float n4 = (n2 - MathHelper.fastFloor(n2)) * 1.6f - 0.3f;
        if (n3 < 0.0f) {
            n3 = 0.0f;
        }
        if (n4 < 0.0f) {
            n4 = 0.0f;
        }
        if (n3 > 1.0f) {
            n3 = 1.0f;
        }
        if (n4 > 1.0f) {
            n4 = 1.0f;
        }
        final float speed = steeringAgent.prevSpeed + (steeringAgent.speed - steeringAgent.prevSpeed) * matIndex;
        GL11.glEnable(2884);
        this.model.renderPart(null, time, n3, n4, speed, 0.0f, 0.0625f);
        GL11.glPopMatrix();
    }

    public OrbRenderer() {
        this.model = new BodyModel();
    }

    static {
        texture = new TextureHandle(Point3D.unscramble(""));
    }
}
