/*
 * Constants that alias Material2 entries; air and AIR are two spellings of the same material.
 */
package unnamed;

/**
 * The block materials that block code names on Material (the potion table): they are Material2's. Kept on an
 * interface that Material implements, so reading one does not start the potion table's setup.
 */
public interface BlockMaterialNames {

	Material2 AIR = Material2.AIR;
	Material2 air = Material2.AIR;
	Material2 TRANSIENT = Material2.TRANSIENT;
}
