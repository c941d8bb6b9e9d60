/*
 * Draws a vertical beam at a creature's position whose height scales with creature.getFade(), and
 * nothing when that value is not above zero. The beam is two passes of four textured side quads
 * from the shared VertexBatch: a narrow square rotating with world time, then a wider fixed square
 * drawn blended, both with texture V scrolling as time passes. GL state is switched around the
 * draw, and the alpha test threshold goes back to 0.5 on every call.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ShadowRenderer extends RenderableElement {
    private static final ResourceLocation shadowTexture = new ResourceLocation(PlayerTool.unscrambleString(""));
    private static final String emptyString = "";

    public void doRenderShadow(Creature creature, double x, double y, double z, float partialTicks) {
        VertexBatch t;
        float shadowSize = creature.getFade();
        // 516 is GL_GREATER, so while drawing, fragments with alpha at or below 0.1 are discarded.
        GL11.glAlphaFunc(516, 0.1F);

        if (shadowSize > 0.0F) {
            t = VertexBatch.shared;
            setTarget(shadowTexture);
            // Repeat wrapping on both texture axes lets V run far outside 0 to 1, as the beam's V
            // span does.
            GL11.glTexParameterf(3553, 10242, 10497.0F);
            GL11.glTexParameterf(3553, 10243, 10497.0F);

            // Lighting, face culling and blending are off for the first pass, with depth writes
            // on.
            GL11.glDisable(2896);
            GL11.glDisable(2884);
            GL11.glDisable(3042);

            GL11.glDepthMask(true);
            GlStateHelper.blendFuncSeparate(770, 1, 1, 0);

            float ticks = creature.getWorld().getWorldTimeCounter() + partialTicks;

            // At 10 ticks the offset is -2 minus floor(-1), giving -1, so minV is -2.
            float offset = -ticks * 0.2F - FastMath.floorToInt(-ticks * 0.1F);
            int layer = 1;

            // With layer 1 the factor is 1 - 2.5 = -1.5, so the square turns by -0.0375 radians
            // per tick.
            double angle = ticks * 0.025D * (1.0D - (layer & 1) * 2.5D);
            t.beginQuads();
            t.setColor(255, 255, 255, 32);
            double radius = layer * 0.2D;
            // Corners sit at 135, 45, 225 and 315 degrees plus the angle, 0.2 from the centre at
            // 0.5; at angle 0, corner 0 lies at about 0.359, 0.641.
            double x0 = 0.5D + Math.cos(angle + 2.356194490192345D) * radius;
            double z0 = 0.5D + Math.sin(angle + 2.356194490192345D) * radius;
            double x1 = 0.5D + Math.cos(angle + 0.7853981633974483D) * radius;
            double z1 = 0.5D + Math.sin(angle + 0.7853981633974483D) * radius;
            double x2 = 0.5D + Math.cos(angle + 3.9269908169872414D) * radius;
            double z2 = 0.5D + Math.sin(angle + 3.9269908169872414D) * radius;
            double x3 = 0.5D + Math.cos(angle + 5.497787143782138D) * radius;
            double z3 = 0.5D + Math.sin(angle + 5.497787143782138D) * radius;

            double height = 256.0F * shadowSize;
            double minU = 0.0D;
            double maxU = 1.0D;
            double minV = -1.0F + offset;
            // V spans the height times 0.5 / radius, 2.5 here, so the narrow beam's texture
            // repeats more densely than the outer one.
            double maxV = 256.0F * shadowSize * (0.5D / radius) + minV;

            // Each group of four vertices is one side quad, top then bottom, and the four groups
            // close the square's sides.
            t.setOffsets(x + x0, y + height, z + z0, maxU, maxV);
            t.setOffsets(x + x0, y, z + z0, maxU, minV);
            t.setOffsets(x + x1, y, z + z1, minU, minV);
            t.setOffsets(x + x1, y + height, z + z1, minU, maxV);

            t.setOffsets(x + x3, y + height, z + z3, maxU, maxV);
            t.setOffsets(x + x3, y, z + z3, maxU, minV);
            t.setOffsets(x + x2, y, z + z2, minU, minV);
            t.setOffsets(x + x2, y + height, z + z2, minU, maxV);

            t.setOffsets(x + x1, y + height, z + z1, maxU, maxV);
            t.setOffsets(x + x1, y, z + z1, maxU, minV);
            t.setOffsets(x + x3, y, z + z3, minU, minV);
            t.setOffsets(x + x3, y + height, z + z3, minU, maxV);

            t.setOffsets(x + x2, y + height, z + z2, maxU, maxV);
            t.setOffsets(x + x2, y, z + z2, maxU, minV);
            t.setOffsets(x + x0, y, z + z0, minU, minV);
            t.setOffsets(x + x0, y + height, z + z0, minU, maxV);
            t.flush();

            GL11.glEnable(3042);

            // The second pass blends source alpha over one minus source alpha without writing
            // depth, drawing a fixed square from 0.2 to 0.8 whose V span equals its height.
            GlStateHelper.blendFuncSeparate(770, 771, 1, 0);
            GL11.glDepthMask(false);
            t.beginQuads();
            t.setColor(255, 255, 255, 32);
            double ax = 0.2D;
            double az = 0.2D;
            double bx = 0.8D;
            double bz = 0.2D;
            double cx = 0.2D;
            double cz = 0.8D;
            double dx = 0.8D;
            double dz = 0.8D;

            double height2 = 256.0F * shadowSize;
            double minU2 = 0.0D;
            double maxU2 = 1.0D;
            double minV2 = -1.0F + offset;
            double maxV2 = 256.0F * shadowSize + minV2;

            t.setOffsets(x + ax, y + height2, z + az, maxU2, maxV2);
            t.setOffsets(x + ax, y, z + az, maxU2, minV2);
            t.setOffsets(x + bx, y, z + bz, minU2, minV2);
            t.setOffsets(x + bx, y + height2, z + bz, minU2, maxV2);

            t.setOffsets(x + dx, y + height2, z + dz, maxU2, maxV2);
            t.setOffsets(x + dx, y, z + dz, maxU2, minV2);
            t.setOffsets(x + cx, y, z + cz, minU2, minV2);
            t.setOffsets(x + cx, y + height2, z + cz, minU2, maxV2);

            t.setOffsets(x + bx, y + height2, z + bz, maxU2, maxV2);
            t.setOffsets(x + bx, y, z + bz, maxU2, minV2);
            t.setOffsets(x + dx, y, z + dz, minU2, minV2);
            t.setOffsets(x + dx, y + height2, z + dz, minU2, maxV2);

            t.setOffsets(x + cx, y + height2, z + cz, maxU2, maxV2);
            t.setOffsets(x + cx, y, z + cz, maxU2, minV2);
            t.setOffsets(x + ax, y, z + az, minU2, minV2);
            t.setOffsets(x + ax, y + height2, z + az, minU2, maxV2);
            t.flush();

            GL11.glEnable(2896);
            GL11.glEnable(3553);

            GL11.glDepthMask(true);
        }


        // Reached whether or not anything was drawn.
        GL11.glAlphaFunc(516, 0.5F);
    }

    @Override
    public void draw(BlockEntity entity, double x, double y, double z, float partialTicks) {
        doRenderShadow((Creature) entity, x, y, z, partialTicks);
    }
}
