/*
 * Comparator that orders Player2 objects by squared distance to a fixed origin, nearest first,
 * using Player2.squaredDistanceTo with the origin's x, y and z. The constructor keeps the origin
 * reference, so moving that Point3D changes later comparisons.
 */
package unnamed;

import java.util.Comparator;

public final class PointComparator implements Comparator {
    private final Point3D origin;
    private static final String EMPTY_TEXT = "";

    // XORs the characters from the last one backwards, alternating between two keys.
    public static String unscramble(String text) {
        int spareKey = (3 ^ 5) << 4 ^ 1 << 1;
        int length = text.length();
        char[] chars = new char[length];
        int secondKey = 5 << 3 ^ 1;
        int index;
        int cursor = index = length - 1;
        int firstKey = 5 << 4 ^ (2 << 2 ^ 3);
        // Same two-per-pass walk as Point3D.unscramble, with different key values.
        for (; cursor >= 0; cursor = index) {
            int current = index;
            char charAt = text.charAt(current);
            index--;
            chars[current] = (char) (charAt ^ firstKey);
            if (index < 0) {
                break;
            }
            int next = index;
            index--;
            chars[next] = (char) (text.charAt(next) ^ secondKey);
        }
        return new String(chars);
    }

    public PointComparator(Point3D origin) {
        this.origin = origin;
    }

    @Override
    public int compare(Object first, Object second) {
        // The raw Comparator casts both arguments to Player2, so any other type throws
        // ClassCastException.
        return this.compareByDistance((Player2) first, (Player2) second);
    }

    public int compareByDistance(Player2 first, Player2 second) {
        double firstDistance = first.squaredDistanceTo(this.origin.x, this.origin.y, this.origin.z);
        double secondDistance = second.squaredDistanceTo(this.origin.x, this.origin.y, this.origin.z);
        // Explicit comparisons keep the result to -1, 0 or 1. A NaN distance is neither smaller
        // nor larger, so it yields 0.
        if (firstDistance < secondDistance) {
            return -1;
        }
        if (firstDistance > secondDistance) {
            return 1;
        }
        return 0;
    }
}
