/*
 * All five fields start at 0 and can be written. EMPTY is one shared instance, so a write to it
 * shows for every biome that answers it.
 */
package unnamed;

/** The five generation levels a biome sets for itself (NoiseTerrainGenerator); a biome that sets none answers EMPTY. */
public class GeneratorSettings {
	public static final GeneratorSettings EMPTY = new GeneratorSettings();

	public int minLevel;
	public int maxLevel;
	public int stepA;
	public int stepB;
	public int offset;
}
