/*
 * Checks that IntArrayPool rounds small requests up to a shared size, and that after a reset it
 * hands the same arrays out again, matched by size.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** World generation's int-array pool: arrays handed out in one pass come back for the next after a reset. */
class MiscIntArrayPoolTest {
    @Test
    void reusesArraysAfterAReset() {
        // The pool is static, so resetting first clears whatever earlier tests took; resetting
        // twice in a row must do no harm.
        IntArrayPool.reset();
        IntArrayPool.reset();
        int[] small = IntArrayPool.getIntArray(10);
        int[] large = IntArrayPool.getIntArray(5000);
        // A request for 10 gets a 256-long array.
        assertEquals(256, small.length);
        assertTrue(large.length >= 5000);

        IntArrayPool.reset();
        // After the reset, 200 fits in 256 and gets the small array back, while 300 does not fit
        // and gets the large one.
        assertSame(small, IntArrayPool.getIntArray(200));
        assertSame(large, IntArrayPool.getIntArray(300));
    }
}
