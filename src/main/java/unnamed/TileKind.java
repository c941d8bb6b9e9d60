/*
 * NONE is its only value and the default kind of every biome.
 */
package unnamed;

/** The kind of a biome that decides which biomes border each other without a transition; NONE borders any. */
public enum TileKind {
	NONE
}
