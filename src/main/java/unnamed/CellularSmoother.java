/*
 * One stage of a chained grid generator: pickFour fetches the requested area from the next stage
 * with one extra cell on every side. It then rewrites each cell from its own tile and its four
 * edge neighbours, and the padding keeps every neighbour read inside the parent array.
 */
package unnamed;

public final class CellularSmoother extends SeededRandom {
	/**
	 * Passes BlockLiquid-class tiles, a fixed set of indices and anything isFluid accepts.
	 */
	private boolean isSolidBlock(int j) {
		if (Tile.lookup(j) != null && Tile.lookup(j).getBlockClass() == BlockLiquid.class)
			return true;
		else if (j == Tile.GRASS.index || j == Tile.LAVA.index
				|| j == Tile.CLOUD.index || j == Tile.TORCH.index
				|| j == Tile.SEEDS.index || isFluid(j)) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isLiquidBlock(int j) {
		if (Tile.lookup(j) != null && Tile.lookup(j) instanceof NoiseTerrainGenerator)
			return true;
		else
			return false;
	}

	/**
	 * Writes index at (i, j) of a k-wide grid, or i2 when a neighbour in the padded ival is a
	 * fluid; a fluid cell is copied as is.
	 */
	private void copyCell(int[] ival, int[] data, int i, int j, int k, int index, int i2) {
		if (this.isFluid(index)) {
			data[i + j * k] = index;
			return;
		}
		// With k = 4, i = 0, j = 0 the centre is ival[7] and these read ival[1], ival[8], ival[6]
		// and ival[13].
		int i0 = ival[i + 1 + (j + 1 - 1) * (k + 2)];
		int i1 = ival[i + 1 + 1 + (j + 1) * (k + 2)];
		int i3 = ival[i + 1 - 1 + (j + 1) * (k + 2)];
		int i4 = ival[i + 1 + (j + 1 + 1) * (k + 2)];
		if (!(this.isFluid(i0) || this.isFluid(i1) || this.isFluid(i3) || this.isFluid(i4))) {
			data[i + j * k] = index;
		} else {
			data[i + j * k] = i2;
		}
	}

	@Override
	public int[] pickFour(int x, int y, int width, int height) {
		// Cell (i, j) of the result sits at (i + 1, j + 1) in this grid, whose rows are width + 2
		// long.
		int[] ival = next.pickFour(x - 1, y - 1, width + 2, height + 2);
		int[] ret = IntArrayPool.allocate(width * height);
		for (int j = 0; j < height; j++)
			for (int i = 0; i < width; ++i) {
				this.setCellsPlaceholder(x + i, y + j);
				int index = ival[i + 1 + (j + 1) * (width + 2)];
				Tile block = Tile.lookup(index);
				// Water touching stone on any edge becomes gravel.
				if (index == Tile.WATER.index) {
					int i0 = ival[i + 1 + (j + 1 - 1) * (width + 2)];
					int i1 = ival[i + 1 + 1 + (j + 1) * (width + 2)];
					int i3 = ival[i + 1 - 1 + (j + 1) * (width + 2)];
					int i4 = ival[i + 1 + (j + 1 + 1) * (width + 2)];
					if (i0 == Tile.STONE.index || i1 == Tile.STONE.index
							|| i3 == Tile.STONE.index || i4 == Tile.STONE.index) {
						ret[i + j * width] = Tile.GRAVEL.index;
					} else {
						ret[i + j * width] = index;
					}
				} else if (block != null && block.getBlockClass() == BlockLiquid.class) {
					int i0 = ival[i + 1 + (j + 1 - 1) * (width + 2)];
					int i1 = ival[i + 1 + 1 + (j + 1) * (width + 2)];
					int i3 = ival[i + 1 - 1 + (j + 1) * (width + 2)];
					int i4 = ival[i + 1 + (j + 1 + 1) * (width + 2)];
					// Any neighbour failing isSolidBlock gives grass; if all pass but one of them
					// is a fluid, the cell becomes dirt.
					if (this.isSolidBlock(i0) && this.isSolidBlock(i1) && this.isSolidBlock(i3)
							&& this.isSolidBlock(i4)) {
						if (!this.isFluid(i0) && !this.isFluid(i1) && !this.isFluid(i3)
								&& !this.isFluid(i4)) {
							ret[i + j * width] = index;
						} else {
							ret[i + j * width] = Tile.DIRT.index;
						}
					} else {
						ret[i + j * width] = Tile.GRASS.index;
					}
				} else if (index == Tile.FLOWER.index || index == Tile.SAPLING.index
						|| index == Tile.MUSHROOM.index) {
					// These become rock beside a fluid; custom tiles below get leaves instead.
					this.copyCell(ival, ret, i, j, width, index, Tile.ROCK.index);
				} else if (block != null && block.isCustom()) {
					this.copyCell(ival, ret, i, j, width, index, Tile.LEAVES.index);
				} else if (index == Tile.SNOW.index || index == Tile.SNOW_LAYER.index) {
					int i0 = ival[i + 1 + (j + 1 - 1) * (width + 2)];
					int i1 = ival[i + 1 + 1 + (j + 1) * (width + 2)];
					int i3 = ival[i + 1 - 1 + (j + 1) * (width + 2)];
					int i4 = ival[i + 1 + (j + 1 + 1) * (width + 2)];
					// Snow stays beside a fluid or when all four neighbours pass isLiquidBlock,
					// else it becomes ice.
					if (this.isFluid(i0) || this.isFluid(i1) || this.isFluid(i3) || this.isFluid(i4)) {
						ret[i + j * width] = index;
					} else if (this.isLiquidBlock(i0) && this.isLiquidBlock(i1) && this.isLiquidBlock(i3)
							&& this.isLiquidBlock(i4)) {
						ret[i + j * width] = index;
					} else {
						ret[i + j * width] = Tile.ICE.index;
					}
				} else if (index == Tile.STONE.index || index == Tile.CACTUS.index
						|| index == Tile.REED.index || index == Tile.PLANT.index) {
					ret[i + j * width] = index;
				} else {
					int i0 = ival[i + 1 + (j + 1 - 1) * (width + 2)];
					int i1 = ival[i + 1 + 1 + (j + 1) * (width + 2)];
					int i3 = ival[i + 1 - 1 + (j + 1) * (width + 2)];
					int i4 = ival[i + 1 + (j + 1 + 1) * (width + 2)];
					if (this.isFluid(i0) || this.isFluid(i1) || this.isFluid(i3) || this.isFluid(i4)) {
						ret[i + j * width] = Tile.DIRT.index;
					} else {
						ret[i + j * width] = index;
					}
				}
			}
		return ret;
	}

	/**
	 * region becomes the next stage that pickFour reads from.
	 */
	public CellularSmoother(long i, SeededRandom region) {
		super(i);
		this.next = region;
	}

	private static final String EMPTY_STRING = "";
}
