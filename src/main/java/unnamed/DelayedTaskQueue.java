/*
 * hasElapsed returns true at most once per delay milliseconds, counted from construction or from
 * the last true. nanoTime keeps the timing unaffected by wall-clock changes.
 */
package unnamed;

public class DelayedTaskQueue {

    private long lastTime = currentTimeMillis();

    public static long currentTimeMillis() {
        return System.nanoTime() / 1000000L;
    }

    public boolean hasElapsed(long delay) {
        long now = currentTimeMillis();
        if (now - this.lastTime >= delay) {
            this.lastTime = now;
            return true;
        }
        return false;
    }
}
