/*
 * Hands out reusable Vec3 objects from a growing list, using a cursor that is rewound each frame
 * so the same instances are handed out again. obtain reuses the entry at the cursor or appends a
 * new one. endFrame rewinds the cursor and periodically shrinks the list, and reset empties it. A
 * negative period or retain count turns pooling off, so every call allocates a fresh vector.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class GlyphCache {
    private static final String EMPTY = "";
    private final List pool;
    private final int period;
    private int used;
    private int frameCount;
    private int peak;
    private final int retainCount;

    public Vec3 getVec(double x, double y, double z) {
        return this.obtain(x, y, z);
    }

    public Vec3 getVec3(double x, double y, double z) {
        return this.obtain(x, y, z);
    }

    public Vec3 getVecFromPool(double x, double y, double z) {
        return this.obtain(x, y, z);
    }

    public Vec3 getVecFromOffset(double x, double y, double z) {
        return this.obtain(x, y, z);
    }

    public Vec3 create(double x, double y, double z) {
        return this.obtain(x, y, z);
    }

    public Vec3 obtain(double x, double y, double z) {
        if (isInvalid()) {
            return new Vec3(this, x, y, z);
        }
        Vec3 INSTANCE = null;
        // Vectors obtained before endFrame are reused and overwritten by obtain in the next frame,
        // so callers must not keep them past it.
        if (this.used >= this.pool.size()) {
            INSTANCE = new Vec3(this, x, y, z);
            this.pool.add(INSTANCE);
        } else {
            INSTANCE = (Vec3) this.pool.get(this.used);
            INSTANCE.set(x, y, z);
        }
        this.used++;
        return INSTANCE;
    }

    // Once every period frames, the pool is trimmed down towards the recent peak usage.
    public void endFrame() {
        if (!isInvalid()) {
            if (this.used > this.peak) {
                this.peak = this.used;
            }
            // The post-increment compares the old count, so with period 3 the trim runs on the
            // fourth call.
            if (this.frameCount++ == this.period) {
                // A trim removes at most retainCount entries and never goes below the peak. Size
                // 100, peak 40 and retain 10 give 90; size 50, peak 45 and retain 10 give 45.
                int newSize = Math.max(this.peak, this.pool.size() - this.retainCount);
                while (this.pool.size() > newSize) {
                    this.pool.remove(newSize);
                }
                this.peak = 0;
                this.frameCount = 0;
            }
            this.used = 0;
        }
    }

    public int getUsed() {
        return this.used;
    }

    public int getPoolSize() {
        return this.pool.size();
    }

    public void reset() {
        if (!isInvalid()) {
            this.used = 0;
            this.pool.clear();
        }
    }

    // Walks the string from the end, alternating between two XOR keys.
    public static String decodeString(String az) {
        int key0 = (2 ^ 5) << 3 ^ (3 ^ 5);
        int length = az.length();
        char[] cc = new char[length];
        int i = (2 ^ 5) << 4 ^ (2 << 2 ^ 1);
        int i2 = 4 << 3 ^ 4;
        // The last character always takes the second key, so which key a position gets depends on
        // whether the length is odd or even.
        int pos = length - 1;
        while (pos >= 0) {
            cc[pos] = (char) (az.charAt(pos) ^ i2);
            pos--;
            if (pos < 0) {
                break;
            }
            cc[pos] = (char) (az.charAt(pos) ^ i);
            pos--;
        }
        return new String(cc);
    }

    private boolean isInvalid() {
        return this.retainCount < 0 || this.period < 0;
    }

    public GlyphCache(int period2, int retainCount2) {
        this.pool = new ArrayList();
        this.period = period2;
        this.retainCount = retainCount2;
    }
}
