/*
 * Lowercases String keys in get, put, containsKey and remove, so "Key" and "KEY" reach one entry;
 * other keys pass through as they are.
 */
package unnamed;

import java.util.HashMap;
import java.util.Locale;

/** A map whose text keys match whatever their case. */
public class CaseInsensitiveMap extends HashMap {
    private static Object fold(Object key) {
        // The root locale keeps the folding the same under every default locale, for example a
        // Turkish one.
        return key instanceof String ? ((String) key).toLowerCase(Locale.ROOT) : key;
    }

    @Override
    public Object get(Object key) {
        return super.get(fold(key));
    }

    @Override
    public Object put(Object key, Object value) {
        return super.put(fold(key), value);
    }

    @Override
    public boolean containsKey(Object key) {
        return super.containsKey(fold(key));
    }

    @Override
    public Object remove(Object key) {
        return super.remove(fold(key));
    }
}
