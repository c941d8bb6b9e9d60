/*
 * One shared instance keeps the waiting loaders: register adds one, markLoaded takes it out.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The 2D library's loading list: resources whose loading was deferred wait here until they are loaded. */
public final class ResourceRegistry {
  /**
   * Made when the class loads, so getInstance never returns null.
   */
  private static final ResourceRegistry instance = new ResourceRegistry();
  /**
   * Registering one loader twice adds two entries, and each markLoaded removes only the first
   * equal one.
   */
  private final List<ChunkLoader> pending = new ArrayList<>();

  public static ResourceRegistry getInstance() {
    return instance;
  }

  public void register(ChunkLoader resource) {
    pending.add(resource);
  }

  /** A resource that loaded itself on first use no longer waits. */
  public void markLoaded(ChunkLoader resource) {
    pending.remove(resource);
  }
}
