/*
 * Wraps the RegistryMap lookup so that any key for which the registry returns null answers the
 * single fallback value given at construction.
 */
package unnamed;

/** A registry that answers a fallback value for a key it does not hold (the dispenser's behaviour by item). */
public class FallbackLookup extends RegistryMap {
    private final Object fallback;

    public FallbackLookup(Object fallback) {
        this.fallback = fallback;
    }

    @Override
    public Object get(Object key) {
        Object value = super.get(key);
        return value == null ? this.fallback : value;
    }
}
