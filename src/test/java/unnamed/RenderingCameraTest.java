/*
 * Checks frustum culling of a RenderChunk without OpenGL by creating the camera and the chunk
 * through Unsafe.allocateInstance, which skips constructors. It then sets by reflection or
 * directly the fields the test needs. The camera is moved to z=1000, and updateInFrustum is called
 * on one box in front of it and one behind.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;
import sun.misc.Unsafe;

/**
 * The camera (BoxIntersector) that the world renderer culls its chunks with. The camera and the render chunk read
 * the GL matrices and make display lists when they are made, so the test makes them without a GL context and does
 * the host's part: a frustum looking toward -z.
 */
class RenderingCameraTest {
    /** An object as its class's constructor would leave it, made without the constructor (which needs what the host has). */
    static <T> T madeByTheHost(Class<T> type) throws Exception {
        Field field = Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        // allocateInstance leaves every field at its default value, so each field the test relies
        // on must be set afterwards.
        return type.cast(((Unsafe) field.get(null)).allocateInstance(type));
    }

    @Test
    void aChunkInFrontOfACameraAwayFromTheOriginIsDrawn() throws Exception {
        Frustum facingNorth = new Frustum();
        for (int side = 0; side < 6; ++side) {
            // Every plane gets a z component of -1, so in this setup visibility turns on a box's z
            // relative to the camera.
            facingNorth.frustumPlanes[side][2] = -1.0F;
        }
        BoxIntersector camera = madeByTheHost(BoxIntersector.class);
        Field frustum = BoxIntersector.class.getDeclaredField("frustum");
        frustum.setAccessible(true);
        frustum.set(camera, facingNorth);
        // Placing the camera far from the origin checks that boxes are taken relative to it. The
        // box at z 960..976 is in front, and the one at 1010..1026 is behind.
        camera.visitPoint(0.0D, 64.0D, 1000.0D);
        RenderChunk chunk = madeByTheHost(RenderChunk.class);

        chunk.bounds = BoundingBox.of(0.0D, 64.0D, 960.0D, 16.0D, 80.0D, 976.0D);
        chunk.updateInFrustum(camera);
        assertTrue(chunk.visible);
        chunk.bounds = BoundingBox.of(0.0D, 64.0D, 1010.0D, 16.0D, 80.0D, 1026.0D);
        chunk.updateInFrustum(camera);
        assertFalse(chunk.visible, "behind the camera");
    }
}
