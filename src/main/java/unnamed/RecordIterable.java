/*
 * Marker subtype of raw Iterable that adds no methods of its own.
 */
package unnamed;

public interface RecordIterable extends Iterable {
}
