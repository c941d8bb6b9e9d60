/*
 * Lets callers register and unregister Marker3 handlers with an implementing registry.
 */
package unnamed;

public interface HandlerRegistry {
    void addHandler(Marker3 handler);
    void removeHandler(Marker3 handler);
}
