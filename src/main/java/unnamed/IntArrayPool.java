/*
 * Recycles int arrays in two size classes: requests up to 256 get a 256-length array, and larger
 * ones get an array as long as the largest size requested so far. Handed-out arrays are tracked
 * until reset makes them free again, so callers must not keep using them after a reset.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class IntArrayPool {
    /**
     * Length of every large array; it only grows.
     */
    private static int maxLargeSize = 256;
    private static final String EMPTY = "";
    private static List free = new ArrayList();
    private static List freeLarge = new ArrayList();
    private static List inUse = new ArrayList();
    private static List inUseLarge = new ArrayList();

    // Returns all handed-out arrays to the free lists, dropping one free array of each kind first.
    public synchronized static void reset() {
        if (!freeLarge.isEmpty()) {
            freeLarge.remove(freeLarge.size() - 1);
        }

        if (!free.isEmpty()) {
            free.remove(free.size() - 1);
        }

        freeLarge.addAll(inUseLarge);
        free.addAll(inUse);
        inUseLarge.clear();
        inUse.clear();
    }

    /**
     * The returned array can be longer than size and, when reused, still holds its old contents.
     */
    public synchronized static int[] allocate(int size) {
        int[] res;
        if (size <= 256) {
            if (free.isEmpty()) {
                res = new int[256];
                inUse.add(res);
                return res;
            }

            res = (int[])((int[])free.remove(free.size() - 1));
            inUse.add(res);
            return res;
        } else if (size > maxLargeSize) {
            // A new maximum discards every tracked large array, free or in use, so earlier large
            // arrays are never pooled again. Example: allocate(300) with a maximum of 256 raises
            // it to 300, and a later allocate(280) gets a 300-length array.
            maxLargeSize = size;
            freeLarge.clear();
            inUseLarge.clear();
            res = new int[maxLargeSize];
            inUseLarge.add(res);
            return res;
        } else if (freeLarge.isEmpty()) {
            res = new int[maxLargeSize];
            inUseLarge.add(res);
            return res;
        } else {
            res = (int[])((int[])freeLarge.remove(freeLarge.size() - 1));
            inUseLarge.add(res);
            return res;
        }
    }

    public static int[] getIntArray(int size) {
        return allocate(size);
    }

    public synchronized static String describeStats() {
        return new StringBuilder().append(PoolStatsText.decode("")).append(freeLarge.size()).append(PoolStatsKeys.decode("")).append(free.size()).append(PoolStatsText.decode("")).append(inUseLarge.size()).append(PoolStatsKeys.decode("")).append(inUse.size()).toString();
    }
}
