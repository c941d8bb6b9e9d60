package unnamed;

import java.io.IOException;

/** A resource that is loaded later, when the loading list it registered with gets to it. */
public interface ChunkLoader {
    void load() throws IOException;

    String getPath();
}
