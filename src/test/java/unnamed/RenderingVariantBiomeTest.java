/*
 * Builds a forest biome, takes its variant copy, and checks that the copy is registered, stands
 * higher, and shares climate, spawns and tree choice with the base.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;

import org.junit.jupiter.api.Test;

/** The variant biome: a biome's copy (ScaledDelegate) keeps its base's climate and spawns, stands higher, and asks the base for its trees. */
class RenderingVariantBiomeTest {

	@Test
	void variantKeepsItsBaseAndStandsHigher() {
		ForestBiome forest = new ForestBiome(126, false);
		forest.rainfall = 0.9F;
		forest.temperature = 0.7F;
		Tile variant = forest.copy();

		// The variant answers id 254, which is 128 above the base's 126.
		assertSame(variant, Tile.fromId(254));
		// The variant sits 0.1 higher and varies 0.2 more than its base; temperature, humidity and
		// spawns come from the base.
		assertEquals(forest.baseHeight + 0.1F, variant.baseHeight, 1e-6F);
		assertEquals(forest.heightVariation + 0.2F, variant.heightVariation, 1e-6F);
		assertEquals(0.7F, variant.getTemperature(), 1e-6F);
		assertTrue(variant.isHighHumidity());
		assertEquals(forest.spawnableCreatureList, variant.spawnableCreatureList);
		assertTrue(variant.equalsType(forest));
		// Two generators on the same seed must give the same tree class from base and variant for
		// 20 draws, so the variant takes its trees from the base's nextBlock.
		Random forestRandom = new Random(3);
		Random variantRandom = new Random(3);
		for (int i = 0; i < 20; i++) {
			assertSame(forest.nextBlock(forestRandom).getClass(), variant.nextBlock(variantRandom).getClass());
		}
	}
}
