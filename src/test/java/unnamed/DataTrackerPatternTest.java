/*
 * Checks that ByteArrayReader decodes rows of five int fields from one byte buffer and can seek
 * back to an earlier row.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class DataTrackerPatternTest {

    @Test
    void unpacksFlaggedAndFullRowsAndRewindsForAnEarlierRow() {
        ByteArrayReader reader = new ByteArrayReader();
        // row 0: flag byte 0x80|0b00011 says only fields 0 and 1 follow; row 1: no flag, all five fields follow
        reader.setData(new byte[] {(byte) 0x83, 10, 20, 5, 6, 7, 8, 9});
        int[] fields = new int[5];

        // Asking for row 1 first skips row 0's three bytes (the flag and two fields) and reads the
        // five plain bytes that follow.
        reader.decodeUntil(fields, 1);
        assertArrayEquals(new int[] {5, 6, 7, 8, 9}, fields);

        // Seeking back to row 0 rewinds the reader; the fields its flag leaves out come back as 0
        // instead of keeping row 1's values.
        reader.decodeUntil(fields, 0);
        assertArrayEquals(new int[] {10, 20, 0, 0, 0}, fields);
    }
}
