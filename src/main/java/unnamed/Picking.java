/*
 * Works out the viewer's eye position and the block at it. updatePickRay reads the current OpenGL
 * modelview, projection and viewport, unprojects the viewport's center at depth 0 into three
 * offset fields, and derives direction values from the player's yaw and pitch. interpolatePosition
 * adds those offsets to an eye position blended between the previous and current tick, and
 * getBlockAtEyes looks up the block there, moving one block up when the eye is above a liquid's
 * surface. All results live in public static fields and shared buffers, so updatePickRay must run
 * on the GL thread before the other methods see the current frame's offsets.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public final class Picking {

    public static float lightX;
    public static float screenWidth;
    public static float lightY;
    public static float lightZ;
    public static float mouseNearX;
    private static final String emptyString = "";
    private static IntBuffer viewport;
    private static FloatBuffer modelMatrix;
    private static FloatBuffer winPos;
    private static FloatBuffer projectionMatrix;
    public static float rayDirX;
    public static float rayDirY;
    public static float rayDirZ;
    
    static {
        // Allocated once and reused on every call; winPos receives the three unprojected
        // coordinates.
        viewport = DisplayListCache.allocateIntBuffer(16);
        modelMatrix = DisplayListCache.allocateFloatBuffer(16);
        winPos = DisplayListCache.allocateFloatBuffer(3);
        projectionMatrix = DisplayListCache.allocateFloatBuffer(16);
    }
    
    public static Vec3 interpolatePosition(Creature3 pose, double partialTicks) {

        // Linear blend: prevPosX 10, posX 12 and partialTicks 0.25 give 10.5; Y also adds the eye
        // height.
        double xPos = pose.prevPosX + (pose.posX - pose.prevPosX) * partialTicks;
        double yPos = pose.prevPosY + (pose.posY - pose.prevPosY) * partialTicks + pose.getEyeHeight();
        double zPos = pose.prevPosZ + (pose.posZ - pose.prevPosZ) * partialTicks;
        
        // Offsets from the last updatePickRay call; as static floats they are 0 until it has run.
        xPos += mouseNearX * 1f;
        yPos += lightY * 1f;
        zPos += lightX * 1f;
        return pose.world.getWorldVec3Pool().getVecFromPool(xPos, yPos, zPos);
    }

    public static BlockState getBlockAtEyes(World2 world, Creature3 pose, float partialTicks) {
        Vec3 eyePos = interpolatePosition(pose, partialTicks);
        PositionKey key = new PositionKey(eyePos);
        BlockState result = world.getBlockAt(key.column, key.level, key.depth);
        
        if (result.getMaterial().isLiquid()) {

            // Example: if the height percent is 0.5, eyeOffset is about 0.389, so at level 64 the
            // surface is near 64.611 and an eye at 64.7 reads the block at level 65.
            float eyeOffset = BlockLiquid.getLiquidHeightPercent(world.getMetadata(key.column, key.level, key.depth)) - 0.11111111f;
            float posY = key.level + 1 - eyeOffset;
            if (eyePos.y >= posY) {
                result = world.getBlockAt(key.column, key.level + 1, key.depth);
            }
        }
        return result;
    }
    
    public static void updatePickRay(PlayerEntity player, boolean is1st) {

        // 2982, 2983 and 2978 are GL_MODELVIEW_MATRIX, GL_PROJECTION_MATRIX and GL_VIEWPORT.
        GL11.glGetFloat(2982, modelMatrix);
        GL11.glGetFloat(2983, projectionMatrix);
        GL11.glGetInteger(2978, viewport);
        // The viewport holds x, y, width and height; for a viewport at 0,0 of 854 × 480 this gives
        // 427, 240.
        int centerX = (viewport.get(0) + viewport.get(2)) / 2;
        int centerY = (viewport.get(1) + viewport.get(3)) / 2;

        // Window depth 0 maps the point onto the near clipping plane.
        GLU.gluUnProject(centerX, centerY, 0.0f, modelMatrix, projectionMatrix, viewport, winPos);
        mouseNearX = winPos.get(0);
        lightY = winPos.get(1);
        lightX = winPos.get(2);

        // The factor (1 − 2i) is −1 when is1st is true and +1 otherwise.
        int i = (is1st ? 1 : 0);

        float xRot = player.rotationPitch;
        float yRot = player.rotationYaw;
        rayDirY = FastMath.cos((yRot * ((float) Math.PI)) / 180.0F) * (1 - i * 2);
        rayDirX = FastMath.sin((yRot * ((float) Math.PI)) / 180.0F) * (1 - i * 2);
        // rayDirX already carries the factor, so multiplying by it again gives ±1 squared and the
        // sign of lightZ does not depend on is1st; the same holds for rayDirZ.
        lightZ = -rayDirX * FastMath.sin((xRot * ((float) Math.PI)) / 180.0F) * (1 - i * 2);
        rayDirZ = rayDirY * FastMath.sin((xRot * ((float) Math.PI)) / 180.0F) * (1 - i * 2);
        // Example: yaw 90, pitch 0, is1st false give rayDirX 1, rayDirY 0, lightZ 0, rayDirZ 0 and
        // screenWidth 1.
        screenWidth = FastMath.cos((xRot * ((float) Math.PI)) / 180.0F);
    }
}
