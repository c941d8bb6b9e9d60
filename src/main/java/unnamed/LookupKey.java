package unnamed;

/** A key of a lookup table, compared by value. */
public interface LookupKey {
}
