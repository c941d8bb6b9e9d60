/*
 * Resolves resource paths on the class path: both methods turn backslashes into forward slashes,
 * because class loader resource names use '/', then query ResourceManager's class loader.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;

public final class ResourceLocator implements ResourceResolver {
  @Override
  public InputStream openResourceStream(String resourcePath) {
    String normalized = resourcePath.replace('\\', '/');
    return ResourceManager.class.getClassLoader().getResourceAsStream(normalized);
  }

  @Override
  public URL findResource(String resourcePath) {
    String normalized = resourcePath.replace('\\', '/');
    return ResourceManager.class.getClassLoader().getResource(normalized);
  }
}
