/*
 * Wraps a map built by createMap. put logs a warning when a key is already present but still
 * overwrites the old value, and keySet returns a read-only view of the keys.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RegistryMap implements Converter {
    /**
     * createMap runs while this field is initialized, before a subclass's own fields are set, so
     * an override must not depend on them.
     */
    public final Map map = createMap();
    private static final Logger logger;
    private static final String emptyString = "";

    static {
        logger = LogManager.getLogger();
    }

    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    public Map createMap() {
        return Maps.newHashMap();
    }

    @Override
    public void put(Object key, Object val) {
        if (map.containsKey(key)) {
            logger.warn(new StringBuilder().insert(0, Box2.xorDecode("")).append(key).append(IntRange.decodeString("")).toString());
        }
        map.put(key, val);
    }

    @Override
    public Object get(Object key) {
        return map.get(key);
    }

    public Set keySet() {
        // The unmodifiable view still reflects later changes to map, but it cannot be used to
        // change it.
        return Collections.unmodifiableSet(map.keySet());
    }
}
