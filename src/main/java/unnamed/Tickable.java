/*
 * A single tick method, for objects that are advanced once per tick.
 */
package unnamed;

public interface Tickable {
  void tick();
}
