/*
 * Fills the 65536-entry table with each index's own value, so a lookup returns the cell index row
 * << 8 | column: (0.5, 1.0) lands on row 127, column 127, and (1.0, 0.0) on row 255, column 0.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

// The grass and foliage colour table: rows by temperature times rainfall, columns by temperature.
class EntitiesColorLookupTest {

    @Test
    void looksUpTheCellOfBothFactors() {
        int[] table = new int[65536];
        for (int i = 0; i < table.length; i++) {
            table[i] = i;
        }
        ColorLookup.update(table);
        assertEquals(127 << 8 | 127, ColorLookup.lookup(0.5, 1.0));
        assertEquals(255 << 8 | 0, ColorLookup.lookup(1.0, 0.0));
    }
}
