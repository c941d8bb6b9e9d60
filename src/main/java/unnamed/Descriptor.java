/*
 * Declares something that has a name and can write itself, which may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface Descriptor {

    void write() throws IOException;

    String getName();
}
