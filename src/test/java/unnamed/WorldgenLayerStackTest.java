/*
 * Tests the layers from SeededRandom.createPopulation and the ChunkSampler built on them, after
 * registerBiomes gives every still unset Tile field its own id. Each pickFour result is cloned
 * before the next call, so two reads can be compared apart from the returned array.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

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
			if (field.getType() == Tile.class && Modifier.isStatic(field.getModifiers()) && field.get(null) == null) {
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
					// A read one x further along must equal the first read shifted left by one:
					// cell (col + 1, row) of the first against (col, row) of the second, over the
					// 15 overlapping columns.
					assertEquals(area[col + 1 + row * 16], shifted[col + row * 16]);
				}
			}
		}
		int[] first = SeededRandom.createPopulation(7L, TokenKind.NEW)[0].pickFour(0, 0, 16, 16).clone();
		int[] again = SeededRandom.createPopulation(7L, TokenKind.NEW)[0].pickFour(0, 0, 16, 16).clone();
		// Two populations built from seed 7 must give identical first-layer grids.
		assertArrayEquals(first, again);
	}

	/** The biome provider: whole chunks come from its cache; areas and positions are checked at a quarter scale. */
	@Test
	void cachedChunksMatchTheLayersAndOnlyAllowedBiomesPassOrArePicked() {
		ChunkSampler sampler = new ChunkSampler(99L, TokenKind.NEW);
		Tile[] fresh = sampler.getBlocksCached(null, 32, -16, 16, 16, false);
		assertArrayEquals(fresh, sampler.getBiomes(null, 32, -16, 16, 16));
		// Block (35, -11) lies 3 in x and 5 in z from the area origin (32, -16), which is index 3
		// + 5 * 16 = 83.
		assertSame(fresh[3 + 5 * 16], sampler.getTile(35, -11));

		// A radius of 8 is 2 cells at quarter scale, so the check around (0, 0) spans cells -2 to
		// 2, exactly this 5 by 5 read.
		List<Tile> area = new ArrayList<>(Arrays.asList(sampler.readBlocks(null, -2, -2, 5, 5)));
		assertTrue(sampler.allBlocksAllowed(0, 0, 8, area));
		Tile one = area.get(12);
		area.removeIf(tile -> tile == one);
		// Removing every copy of the middle cell's tile (index 12 of 25) leaves a cell that is not
		// allowed, so the check fails.
		assertFalse(sampler.allBlocksAllowed(0, 0, 8, area));
		// An empty allowed list yields null; with only the middle tile allowed, the picked
		// position shifted down by 2 must read that tile.
		assertNull(sampler.pickRandomPosition(0, 0, 8, new ArrayList<>(), new Random(1L)));
		PositionKey picked = sampler.pickRandomPosition(0, 0, 8, Arrays.asList(one), new Random(1L));
		assertSame(one, sampler.readBlocks(null, picked.column >> 2, picked.depth >> 2, 1, 1)[0]);
	}
}
