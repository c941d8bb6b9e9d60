package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the absent client host's settings store: texts kept under keys. Nothing here loads or saves them, so
 * a key reads as unset until the host puts a text under it.
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final Map<Object, String> values = new HashMap<>();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getString(Object key, boolean required) {
        return values.get(key);
    }
}
