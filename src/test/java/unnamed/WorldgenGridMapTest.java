/*
 * Writes a 2500-byte file whose single non-zero byte marks one blocked cell, loads it into
 * TerrainMap, and checks blocking and cost at a few coordinates.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The path-finding demo's grid map, loaded as GridSimulationApp loads it. The demo's own map file has a hidden name,
 * so the test hands in a map of its own.
 */
class WorldgenGridMapTest {

	@Test
	void cellsAreReadRowByRowAndOnlyNonZeroCellsInsideTheGridBlock(@TempDir Path dir) throws IOException {
		byte[] cells = new byte[2500];
		// Index 3 + 7 * 50 = 353 puts the cell at x 3, y 7 with rows of 50 laid one after another;
		// the swapped (7, 3) stays open, and x 50 lies outside the grid.
		cells[3 + 7 * 50] = 1;
		Path file = dir.resolve("map.dat");
		Files.write(file, cells);

		TerrainMap map = new TerrainMap(null, file.toString());

		assertTrue(map.isBlocked(null, 3, 7));
		assertFalse(map.isBlocked(null, 7, 3));
		assertFalse(map.isBlocked(null, 50, 7));
		assertEquals(1.0F, map.getCost(null, 3, 7));
	}
}
