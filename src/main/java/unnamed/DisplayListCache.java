/*
 * Tracks OpenGL display-list blocks by their first id and the count reserved, so each block can
 * later be freed with the same count, and makes direct buffers in native byte order for handing
 * data to GL. Every method that touches the shared map is synchronized on the class.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public final class DisplayListCache
{
    private static final Map displayLists;
    private static final String emptyKey = "";
    private static final List pending;
    
    /**
     * glGenLists reserves range consecutive ids and returns the first; storing range under that id
     * lets the delete methods free the whole block.
     */
    public static synchronized int createDisplayList(final int range) {
        final int listId = GL11.glGenLists(range);
        DisplayListCache.displayLists.put(listId, range);
        return listId;
    }
    
    public static synchronized ByteBuffer allocateNativeBuffer(final int size) {
        return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
    }
    
    public static FloatBuffer allocateFloatBuffer(final int count) {
        // Shifting by 2 gives four bytes per float, e.g. 16 floats need 64 bytes.
        return allocateNativeBuffer(count << 2).asFloatBuffer();
    }
    
    public static IntBuffer allocateIntBuffer(final int count) {
        return allocateNativeBuffer(count << 2).asIntBuffer();
    }
    
    public static synchronized void deleteDisplayList(final int listId) {
        // The id must come from createDisplayList and not be freed yet; otherwise remove yields
        // null and unboxing it throws.
        GL11.glDeleteLists(listId, (int)DisplayListCache.displayLists.remove(listId));
    }
    
    public static synchronized void deleteAllDisplayLists() {
        final Iterator iterator = DisplayListCache.displayLists.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<Object, Integer> entry = (Map.Entry<Object, Integer>)iterator.next();
            GL11.glDeleteLists((int)entry.getKey(), (int)entry.getValue());
        }
        DisplayListCache.displayLists.clear();
    }
    
    static {
        displayLists = new HashMap();
        pending = new ArrayList();
    }
}
