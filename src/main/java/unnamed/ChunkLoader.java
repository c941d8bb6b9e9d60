/*
 * Implementations supply load, which may throw IOException, and a name.
 */
package unnamed;

import java.io.IOException;

/** A resource that is loaded later, when the loading list it registered with gets to it. */
public interface ChunkLoader {
    void load() throws IOException;

    /** Its name; a resource answers under one of getPath and getName, and the other hands on to it. */
    default String getPath() {
        // Overriding neither getPath nor getName leaves the two defaults calling each other
        // without end.
        return getName();
    }

    default String getName() {
        return getPath();
    }
}
