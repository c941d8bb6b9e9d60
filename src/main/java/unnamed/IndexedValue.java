/*
 * Pairs an integer index with an arbitrary data object.
 */
package unnamed;

public interface IndexedValue {
    int getIndex();

    Object getData();
}
