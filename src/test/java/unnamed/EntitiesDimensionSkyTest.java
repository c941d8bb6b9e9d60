/*
 * Builds a World2 without chunks around a given DimensionEffects and checks what the world and the
 * dimension derive from time. This covers the brightness table, the celestial angle, the moon
 * phase, the sunrise glow and the fog colour, plus which effects class each dimension id maps to.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** The overworld's sky (TitleProvider2 on DimensionEffects) as the world binds and reads it: light table, sun angle, moon phase, sunrise. */
class EntitiesDimensionSkyTest {

	/** A world of the given dimension with no chunks, as the sky reads it. */
	static World2 world(DimensionEffects dimension) {
		// The overrides return null for chunks and entities, so the world is built with no chunk
		// or entity source.
		return new World2(null, "w", dimension, new FrameInfo(1L, Kind.NONE, false, false, TokenKind.BOOLEAN), new Profiler()) {
			@Override
			public ChunkRenderer createChunkProvider() {
				return null;
			}

			@Override
			public Entity getEntityByID(int id) {
				return null;
			}
		};
	}

	@Test
	void theWorldReadsTheSunAndMoonFromItsTime() {
		World2 world = world(new TitleProvider2());
		assertEquals(0.0F, world.dimension.lightTable[0]);
		assertEquals(1.0F, world.dimension.lightTable[15], 1.0E-6F);
		assertEquals(0.2222F, world.dimension.lightTable[8], 1.0E-4F);

		// Day 9 at tick 6000 is noon, expected to give angle 0 and moon phase 1. Day -1, below,
		// gives phase 7, as the day count taken modulo 8 would.
		world.setWorldTime(24000L * 9 + 6000L);
		assertEquals(0.0F, world.getCelestialAngle(0.0F), 1.0E-6F, "noon: the sun stands overhead");
		assertEquals(1, world.getMoonPhase());
		assertNull(world.dimension.getSunriseColor(world.getCelestialAngle(0.0F), 0.0F));

		// 18000 is half a day (12000 ticks) after the noon tick of 6000, so the angle is 0.5.
		world.setWorldTime(18000L);
		assertEquals(0.5F, world.getCelestialAngle(0.0F), 1.0E-6F, "midnight");
		// Angle 0.25 falls between noon (0) and midnight (0.5), where the sky is expected to glow.
		assertNotNull(world.dimension.getSunriseColor(0.25F, 0.0F), "sunset glows");
	}

	@Test
	void fogIsBrightestAtNoonAndDimmestAtMidnightEachDimensionByItsIdAndTheMoonCountsBackBeforeTimeZero() {
		World2 world = world(new TitleProvider2());
		Vec3 noon = world.dimension.getFogColor(0.0F, 0.0F);
		assertEquals(0.7529412F, noon.x, 1.0E-5F);
		assertEquals(1.0F, noon.z, 1.0E-5F);
		Vec3 midnight = world.dimension.getFogColor(0.5F, 0.0F);
		assertEquals(0.7529412F * 0.06F, midnight.x, 1.0E-5F);
		assertEquals(0.09F, midnight.z, 1.0E-5F);

		assertEquals(SceneBackground.class, DimensionEffects.forKind(-1).getClass());
		assertEquals(TitleProvider2.class, DimensionEffects.forKind(0).getClass());
		assertEquals(EndEffects.class, DimensionEffects.forKind(1).getClass());
		// Id 2 has no effects class, so forKind returns null rather than a default.
		assertNull(DimensionEffects.forKind(2));
		assertEquals(7, world.dimension.getMoonPhase(-24000L));
	}

	@Test
	void theNetherIsNeverQuiteDarkAndItsSkyStandsStill() {
		World2 nether = world(new SceneBackground());
		assertEquals(0.1F, nether.dimension.lightTable[0], 1.0E-6F);
		assertEquals(1.0F, nether.dimension.lightTable[15], 1.0E-6F);
		nether.setWorldTime(6000L);
		// The nether's angle stays at 0.5 whatever the time, so its sky does not move.
		assertEquals(0.5F, nether.getCelestialAngle(0.0F));
	}
}
