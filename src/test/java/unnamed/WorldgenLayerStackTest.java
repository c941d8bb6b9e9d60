package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The biome layer stack as the world's biome provider (ChunkSampler) drives it. Moves to src/test/java/unnamed once
 * Tile (which names World2) is in the build.
 */
class WorldgenLayerStackTest {

	/** The host's biome registry: every named biome gets its own id, as the game would set them. */
	@BeforeAll
	static void registerBiomes() throws IllegalAccessException {
		int id = 0;
		for (Field field : Tile.class.getFields()) {
			if (field.getType() == Tile.class && Modifier.isStatic(field.getModifiers())) {
				field.set(null, new Tile(id++));
			}
		}
	}

	@Test
	void biomeGridIsTheSeedsOwnAndTheSameWhereTwoAreasOverlap() {
		SeededRandom[] layers = SeededRandom.createPopulation(99L, TokenKind.NEW);
		for (SeededRandom layer : layers) {
			int[] area = layer.pickFour(-8, 5, 16, 16).clone();
			int[] shifted = layer.pickFour(-7, 5, 16, 16).clone();
			for (int row = 0; row < 16; ++row) {
				for (int col = 0; col < 15; ++col) {
					assertEquals(area[col + 1 + row * 16], shifted[col + row * 16]);
				}
			}
		}
		int[] first = SeededRandom.createPopulation(7L, TokenKind.NEW)[0].pickFour(0, 0, 16, 16).clone();
		int[] again = SeededRandom.createPopulation(7L, TokenKind.NEW)[0].pickFour(0, 0, 16, 16).clone();
		assertArrayEquals(first, again);
	}
}
