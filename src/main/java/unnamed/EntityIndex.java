/*
 * Query contract that lists or counts entries for a sender, optionally by name, or exposes the
 * backing map.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface EntityIndex {
    List findAllNamed(CommandSender sender, String name);

    List findAll(CommandSender sender);

    Map getIndex();

    int countNamed(CommandSender sender, String name);
}
