/*
 * Orders DisplayListBatch objects by the squared length of their width, height and depth, with
 * larger batches first. The untyped compare casts both arguments and delegates to compareDistance.
 * decryptString rebuilds a string by XOR, one character at a time from the end.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

public final class DistanceComparator implements Comparator
{
    private static final String emptyString = "";

    public int compareDistance(final DisplayListBatch left, final DisplayListBatch right) {
        // Right is passed first, so the order is descending: left 1,1,1 (sum 3) against right
        // 2,0,0 (sum 4) compares 4 with 3, gives a positive result and puts left after right. The
        // sums are computed in int.
        return ComparisonChain.start().compare(right.width * right.width + right.height * right.height + right.depth * right.depth, left.width * left.width + left.height * left.height + left.depth * left.depth).result();
    }

    @Override
    public int compare(final Object left, final Object right) {
        // Both arguments must be DisplayListBatch instances, or the cast throws
        // ClassCastException.
        return compareDistance((DisplayListBatch) left, (DisplayListBatch) right);
    }

    // XOR-decodes from the last character backwards, alternating two keys
    public static String decryptString(String encrypted)
    {
        int unusedKey = 4 << 4 ^ (2 ^ 5);
        int length = encrypted.length();
        char[] decrypted = new char[length];
        int secondKey = 4 << 4 ^ 5 << 1;
        int index = length - 1;
        int firstKey = 4 << 4 ^ (2 << 2 ^ 1);

        // The last character uses firstKey and the one before it uses secondKey, alternating. For
        // length 3, index 2 takes firstKey, 1 takes secondKey and 0 takes firstKey, and then the
        // break ends the loop.
        while (index >= 0)
        {
            decrypted[index] = (char) (encrypted.charAt(index) ^ firstKey);
            index--;
            if (index < 0)
            {
                break;
            }
            decrypted[index] = (char) (encrypted.charAt(index) ^ secondKey);
            index--;
        }

        return new String(decrypted);
    }
}
