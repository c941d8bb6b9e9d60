/*
 * Reserves OpenGL display-list ranges and records each range's size under its base id.
 * deleteDisplayLists can then free the whole range from the base alone. The class also makes
 * direct int and float buffers in native byte order.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public final class BufferFactory {
    private static final Map<Integer, Integer> listCounts = new HashMap<>();

    public static synchronized int generateDisplayLists(int count) {
        int base = GL11.glGenLists(count);
        listCounts.put(base, count);
        return base;
    }

    public static synchronized void deleteDisplayLists(int base) {
        Integer count = listCounts.remove(base);
        // A base never made here, or already deleted, is ignored.
        if (count != null) {
            GL11.glDeleteLists(base, count);
        }
    }

    public static IntBuffer createIntBuffer(int size) {
        // Four bytes per element: 16 ints take 64 bytes.
        return ByteBuffer.allocateDirect(size << 2).order(ByteOrder.nativeOrder()).asIntBuffer();
    }

    public static FloatBuffer allocateFloatBuffer(int size) {
        return ByteBuffer.allocateDirect(size << 2).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }
}
