/*
 * Gives a data stream and metadata by section; the four default methods are aliases, so an
 * implementation only needs the three abstract ones.
 */
package unnamed;

import java.io.InputStream;

/** One loaded resource: its data stream and, when it has one, its JSON metadata by section. */
public interface Resource {
  boolean hasJsonStream();

  InputStream getDataStream();

  Tagged getResource(String type);

  default InputStream getInputStream() {
    return getDataStream();
  }

  default InputStream openStream() {
    return getDataStream();
  }

  default InputStream getStream() {
    return getDataStream();
  }

  default Tagged getMeta(String type) {
    return getResource(type);
  }
}
