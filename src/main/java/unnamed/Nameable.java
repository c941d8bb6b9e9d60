/*
 * entries and TYPES are two names for one shared HashMap, and three constant criteria are built
 * with it. The default methods forward getKey to getName, isLocked and isReadOnly to isTransient,
 * and computeRank to getWeight.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A scoreboard criterion: how the scores of its objectives are counted, registered by its name. */
public interface Nameable {
  Map entries = new HashMap();
  Map TYPES = entries;
  Nameable dummy = new NamedRegistryEntry("");
  Nameable totalKills = new NamedRegistryEntry("");
  Nameable playerKills = new NamedRegistryEntry("");

  String getName();

  boolean isTransient();

  int getWeight(List players);

  default String getKey() {
    return getName();
  }

  default boolean isLocked() {
    return isTransient();
  }

  default int computeRank(List players) {
    return getWeight(players);
  }

  default boolean isReadOnly() {
    return isTransient();
  }
}
