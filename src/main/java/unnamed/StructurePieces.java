/*
 * Results come back through the public block and meta fields rather than a return value, so a
 * caller reads them right after each select call; one shared instance serves every caller.
 */
package unnamed;

import java.util.Random;

/** Picks the block for each point of a keep piece's walls as it is filled: the wall block on the shell, air inside. */
public class StructurePieces {

	private static final StructurePieces DEFAULT = new StructurePieces();

	public BlockState block;
	public int meta;

	public void select(Random random, int x, int y, int z, boolean wall) {
		this.block = wall ? Block.WALL : Block.air;
		// Metadata is always zero, for wall and air alike.
		this.meta = 0;
	}

	public static StructurePieces defaultBlockPicker() {
		return DEFAULT;
	}
}
