/*
 * A lookup key that wraps one int. Two keys are equal exactly when their ints are equal, and the
 * hash code is that int, so equal keys always hash the same.
 */
package unnamed;

public final class IntKey implements LookupKey {
    private int value;

    @Override
    public boolean equals(Object o) {
        if (o instanceof IntKey) {
            return ((IntKey) o).value == value;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return value;
    }

    public IntKey(int i) {
        value = i;
    }
}
