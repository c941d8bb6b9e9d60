/*
 * Sums amounts in a CellMap statistic and checks which unit the time formatter picks for a tick
 * count, building the entries directly instead of through any registry.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A player's statistics: CellMap's counts add up, and a time statistic is shown in its largest unit over one half.
 * No achievement can be built here: building one starts Blocks' static block, which registers the achievements, and
 * SymbolTable's static block throws on its second entry under a hidden name.
 */
class DataStatisticsTest {
    @Test
    void aStatisticAddsUpAndTimeIsShownInTheLargestUnitOverOneHalf() {
        CellMap stats = new CellMap();
        RegistryEntry2 walked = new RegistryEntry2("walk", new NamedCompound("walk"));
        // Both adds go to the same entry object with null as the first argument, so getAmount sums
        // them: 5 + 2 = 7.
        stats.addSafe(null, walked, 5);
        stats.addSafe(null, walked, 2);
        assertEquals(7, stats.getAmount(walked));
        // the unit names and the number pattern are hidden strings; the number shows which unit was chosen
        RegistryEntry2 played = new RegistryEntry2("time", new NamedCompound("time"), RegistryEntry2.timeFormatter);
        // 72000 ticks, counting 20 ticks a second.
        int hour = 20 * 60 * 60;
        // Worked values: 200 ticks prints with one decimal; 36000 ticks (half an hour) prints 30;
        // 144000 (two hours) prints 2; three days prints 3; two years prints 2.
        assertEquals("10.0", played.formatValue(200));
        assertEquals("30", played.formatValue(hour / 2));
        assertEquals("2", played.formatValue(2 * hour));
        assertEquals("3", played.formatValue(3 * 24 * hour));
        assertEquals("2", played.formatValue(2 * 365 * 24 * hour));
    }
}
