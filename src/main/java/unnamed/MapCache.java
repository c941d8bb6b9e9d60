/*
 * Keeps the map that createMap returns in a field so clear() can empty it; register files each
 * pool under its parent.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public final class MapCache extends RegistryMap
{
    private Map entries;

    public void register(final WeightedRandomPool pool) {
        this.put(pool.getParent(), pool);
    }

    @Override
    public Map createMap() {
        return this.entries = Maps.newHashMap();
    }

    public void clear() {
        this.entries.clear();
    }
}
