/*
 * Checks OctaveNoise. The same seed gives the same grid and another seed differs, and sixteen
 * octaves raise the amplitude. A reused buffer gives the same values, and the 2D call matches a
 * one-layer 3D call.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;

import org.junit.jupiter.api.Test;

/** The octave noise that the chunk generators build their density grids from. */
class WorldgenNoiseTest {

	@Test
	void densityGridIsTheSeedsOwnAndLouderWithMoreOctaves() {
		double[] grid = new OctaveNoise(new Random(42L), 16).generateNoise(null, 0, 0, 0, 5, 33, 5, 684.412D, 684.412D,
				684.412D);
		double[] again = new OctaveNoise(new Random(42L), 16).generateNoise(null, 0, 0, 0, 5, 33, 5, 684.412D,
				684.412D, 684.412D);
		double[] other = new OctaveNoise(new Random(43L), 16).generateNoise(null, 0, 0, 0, 5, 33, 5, 684.412D,
				684.412D, 684.412D);
		// One value per cell of a 5 × 33 × 5 grid: 825 doubles.
		assertEquals(5 * 33 * 5, grid.length);
		assertArrayEquals(grid, again);
		assertNotEquals(grid[100], other[100]);
		double max = 0.0D;
		for (double value : grid) {
			max = Math.max(max, Math.abs(value));
		}
		// sixteen octaves, the lowest weighted 2^15: far beyond a single octave's range of about 1
		assertTrue(max > 100.0D, "max " + max);
	}

	@Test
	void reusedBufferIsClearedAndTwoDimensionalNoiseIsTheLayerAtYTen() {
		OctaveNoise noise = new OctaveNoise(new Random(7L), 4);
		double[] buffer = noise.generateNoise(null, 3, 10, -4, 5, 1, 5, 0.5D, 1.0D, 0.5D);
		double[] first = buffer.clone();
		// Passing the filled buffer back must give identical values, so generateNoise has to clear
		// it rather than add the octaves on top of the old ones.
		assertArrayEquals(first, noise.generateNoise(buffer, 3, 10, -4, 5, 1, 5, 0.5D, 1.0D, 0.5D));
		// With one layer at y 10 and a y scale of 1.0, the 3D grid samples only y = 10, and the 2D
		// grid over the same x and z must equal it.
		assertArrayEquals(first, noise.generateNoise2D(null, 3, -4, 5, 5, 0.5D, 0.5D, 0.5D));
	}
}
