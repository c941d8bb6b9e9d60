/*
 * Pairs write/put and read/get as defaults that call each other, with lookup and register
 * delegating onward; an implementer must override at least one method of each pair, otherwise
 * calls recurse forever.
 */
package unnamed;

public interface Converter {
  public default void write(Object x, Object v) { put(x, v); }
  public default Object read(Object k) { return get(k); }

  default void put(Object key, Object value) {
    write(key, value);
  }

  default Object get(Object key) {
    return read(key);
  }

  default Object lookup(Object key) {
    return get(key);
  }

  default void register(Object key, Object value) {
    put(key, value);
  }
}
