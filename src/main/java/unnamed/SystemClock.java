/*
 * Milliseconds two ways: a monotonic clock for measuring intervals, and wall-clock time since the
 * epoch.
 */
package unnamed;

public final class SystemClock {
    public static long getTime() {
        return System.nanoTime() / 1000000L;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
