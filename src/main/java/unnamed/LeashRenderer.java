/*
 * Draws an entity as a small camera-facing textured square and, when its player field is set, a
 * black line of 17 vertices from that player to it. renderLeash does both. The square is built
 * inside a pushed matrix, while the line is computed as world offsets from the render position.
 * The line starts at the player's hand in first person and beside the body otherwise. Every
 * entity's texture comes from getModelFor, which returns one static location.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class LeashRenderer extends EntityRenderer
{
    private static final ResourceLocation emptyModel;
    private static final String emptyString;
    
    public void renderLeash(final SentryMob sentry, final double x, final double y, final double z, final float rotationYaw, final float partialTicks) {
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x, (float)y, (float)z);
        // 32826 is GL_RESCALE_NORMAL, enabled while the 0.5 scale is in effect so the set normal
        // stays unit length.
        GL11.glEnable(32826);
        final float inverseScale = 0.5f;
        GL11.glScalef(inverseScale, inverseScale, inverseScale);
        this.bindEntityTexture(sentry);
        final VertexBatch starboard = VertexBatch.shared;
        final float textureDu = 1.0f;
        final float textureDv = 2.0f;
        // uvScale is 1/128, so the square samples an 8-pixel cell at column 1, row 2: u runs from
        // 8/128 to 16/128 and v from 16/128 to 24/128.
        final float uvScale = 0.0078125f;
        final float minU = (textureDu * 8.0f + 0.0f) * uvScale;
        final float maxU = (textureDu * 8.0f + 8.0f) * uvScale;
        final float minV = (textureDv * 8.0f + 0.0f) * uvScale;
        final float maxV = (textureDv * 8.0f + 8.0f) * uvScale;
        final float radiusX = 1.0f;
        final float radiusY = 1.0f;
        final float offsetZ = 0.0f;
        final float centerX = 0.5f;
        final float centerY = 0.5f;
        // Undoing the camera yaw and pitch turns the square toward the viewer. Its corners run
        // from -0.5 to 0.5 around the origin, so it is 0.5 wide after the scale.
        GL11.glRotatef(180.0f - renderManager.yaw, 0.0f, 1.0f, 0.0f);
        GL11.glRotatef(-renderManager.pitch, 1.0f, 0.0f, 0.0f);
        starboard.beginQuads();
        starboard.setNormal(0.0f, 1.0f, 0.0f);
        starboard.setOffsets(offsetZ - centerX, offsetZ - centerY, offsetZ, minU, maxV);
        starboard.setOffsets(radiusX - centerX, offsetZ - centerY, offsetZ, maxU, maxV);
        starboard.setOffsets(radiusY - centerX, radiusY - centerY, offsetZ, maxU, minV);
        starboard.setOffsets(offsetZ - centerX, radiusY - centerY, offsetZ, minU, minV);
        starboard.flush();
        GL11.glDisable(32826);
        GL11.glPopMatrix();
        if (sentry.player != null) {
            final float swingStrength = sentry.player.getSwingProgress(partialTicks);
            // sin(sqrt(swing) * pi) is 0 at rest and at full swing, and peaks at 1 when swing is
            // 0.25.
            final float sin = FastMath.sinLookup(FastMath.sqrtFloat(swingStrength) * 3.1415927f);
            // The hand offset is rotated by the interpolated pitch and yaw in radians, then bent
            // by the swing.
            final Vec3 playerHand = Vec3.create(-0.5, 0.03, 0.8);
            playerHand.rotateX(-(sentry.player.prevRotationPitch + (sentry.player.rotationPitch - sentry.player.prevRotationPitch) * partialTicks) * 3.1415927f / 180.0f);
            playerHand.rotateY(-(sentry.player.prevRotationYaw + (sentry.player.rotationYaw - sentry.player.prevRotationYaw) * partialTicks) * 3.1415927f / 180.0f);
            playerHand.rotateY(sin * 0.5f);
            playerHand.rotateX(-sin * 0.7f);
            double startX = sentry.player.prevPosX + (sentry.player.posX - sentry.player.prevPosX) * partialTicks + playerHand.x;
            double startY = sentry.player.prevPosY + (sentry.player.posY - sentry.player.prevPosY) * partialTicks + playerHand.y;
            double startZ = sentry.player.prevPosZ + (sentry.player.posZ - sentry.player.prevPosZ) * partialTicks + playerHand.z;
            // Only other players get the eye-height lift. The viewer in third person starts 0.45
            // below its interpolated posY.
            final double playerHeightOffset = (sentry.player == GameContext.getCurrent().viewer) ? 0.0 : sentry.player.getEyeHeight();
            // Seen from outside: start the line beside the body instead of the hand
            if (renderManager.gameSettings.thirdPersonView > 0 || sentry.player != GameContext.getCurrent().viewer) {
                final float yawAngle = (sentry.player.prevRenderYawOffset + (sentry.player.renderYawOffset - sentry.player.prevRenderYawOffset) * partialTicks) * 3.1415927f / 180.0f;
                final double sinYaw = FastMath.sinLookup(yawAngle);
                final double cosYaw = FastMath.cosLookup(yawAngle);
                // The start sits 0.35 sideways and 0.85 along the body's facing, in the
                // interpolated yaw frame.
                startX = sentry.player.prevPosX + (sentry.player.posX - sentry.player.prevPosX) * partialTicks - cosYaw * 0.35 - sinYaw * 0.85;
                startY = sentry.player.prevPosY + playerHeightOffset + (sentry.player.posY - sentry.player.prevPosY) * partialTicks - 0.45;
                startZ = sentry.player.prevPosZ + (sentry.player.posZ - sentry.player.prevPosZ) * partialTicks - sinYaw * 0.35 + cosYaw * 0.85;
            }
            final double sentryX = sentry.prevPosX + (sentry.posX - sentry.prevPosX) * partialTicks;
            // This 0.25 matches the 0.25 added to every vertex, so at progress 1 the line reaches
            // the computed start point.
            final double sentryY = sentry.prevPosY + (sentry.posY - sentry.prevPosY) * partialTicks + 0.25;
            final double sentryZ = sentry.prevPosZ + (sentry.posZ - sentry.prevPosZ) * partialTicks;
            final double deltaX = (float)(startX - sentryX);
            final double deltaY = (float)(startY - sentryY);
            final double deltaZ = (float)(startZ - sentryZ);
            // 3553 is GL_TEXTURE_2D. Texturing and lighting are off for the plain line and turned
            // back on after it.
            GL11.glDisable(3553);
            GL11.glDisable(2896);
            starboard.begin(3);
            starboard.setColor(0);
            final int segments = 16;
            for (int i = 0; i <= segments; ++i) {
                final float progress = i / 16.0f;
                // The vertical offset follows a parabola so the line sags
                starboard.addVertex(x + deltaX * progress, y + deltaY * (progress * progress + progress) * 0.5 + 0.25, z + deltaZ * progress);
            }
            starboard.flush();
            GL11.glEnable(2896);
            GL11.glEnable(3553);
        }
    }
    
    @Override
    public ResourceLocation getEntityTexture(final Entity entity) {
        return this.getModelFor((SentryMob)entity);
    }
    
    @Override
    public void doRender(final Entity entity, final double x, final double y, final double z, final float rotationYaw, final float partialTicks) {
        this.renderLeash((SentryMob)entity, x, y, z, rotationYaw, partialTicks);
    }
    
    public ResourceLocation getModelFor(final SentryMob entity) {
        return LeashRenderer.emptyModel;
    }
    
    static {
        emptyString = "";
        emptyModel = new ResourceLocation(DebugDump.decodeText(""));
    }
}
