/*
 * Three modes with two aliases: OCEAN is the same constant as EDGE and ISLAND the same as OVERLAY,
 * so == treats each pair as one.
 */
package unnamed;

/**
 * What an IntLayer does to its parent's climate grid: LAND turns land next to cold or frozen cells into the mild
 * climate, EDGE (also called OCEAN) turns frozen cells next to warm ones cold, and OVERLAY (also called ISLAND) marks
 * about one land cell in 13 with a variant in bits 8-11. OVERLAY runs last, as the others compare whole values.
 */
public enum LayerMode {
	LAND,
	EDGE,
	OVERLAY;

	public static final LayerMode OCEAN = EDGE;
	public static final LayerMode ISLAND = OVERLAY;
}
