package unnamed;

public final class CellularSmoother extends SeededRandom {
	private boolean isSolidBlock(int j) {
		if (ColumnData.lookup(j) != null && ColumnData.lookup(j).getBlockClass() == LiquidBlock.class)
			return true;
		else if (j == ColumnData.GRASS.index || j == ColumnData.LAVA.index
				|| j == ColumnData.CLOUD.index || j == ColumnData.TORCH.index
				|| j == ColumnData.SEEDS.index || isFluid(j)) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isLiquidBlock(int j) {
		if (ColumnData.lookup(j) != null && ColumnData.lookup(j) instanceof NoiseTerrainGenerator)
			return true;
		else
			return false;
	}

	private void copyCell(int[] ival, int[] data, int i, int j, int k, int index, int i2) {
		if (this.isFluid(index)) {
			data[i + j * k] = index;
			return;
		}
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
		int[] ival = next.pickFour(x - 1, y - 1, width + 2, height + 2);
		int[] ret = IntArrayPool.allocate(width * height);
		for (int j = 0; j < height; j++)
			for (int i = 0; i < width; ++i) {
				this.setCellsPlaceholder(x + i, y + j);
				int index = ival[i + 1 + (j + 1) * (width + 2)];
				ColumnData block = ColumnData.lookup(index);
				if (index == ColumnData.WATER.index) {
					int i0 = ival[i + 1 + (j + 1 - 1) * (width + 2)];
					int i1 = ival[i + 1 + 1 + (j + 1) * (width + 2)];
					int i3 = ival[i + 1 - 1 + (j + 1) * (width + 2)];
					int i4 = ival[i + 1 + (j + 1 + 1) * (width + 2)];
					if (i0 == ColumnData.STONE.index || i1 == ColumnData.STONE.index
							|| i3 == ColumnData.STONE.index || i4 == ColumnData.STONE.index) {
						ret[i + j * width] = ColumnData.GRAVEL.index;
					} else {
						ret[i + j * width] = index;
					}
				} else if (block != null && block.getBlockClass() == LiquidBlock.class) {
					int i0 = ival[i + 1 + (j + 1 - 1) * (width + 2)];
					int i1 = ival[i + 1 + 1 + (j + 1) * (width + 2)];
					int i3 = ival[i + 1 - 1 + (j + 1) * (width + 2)];
					int i4 = ival[i + 1 + (j + 1 + 1) * (width + 2)];
					if (this.isSolidBlock(i0) && this.isSolidBlock(i1) && this.isSolidBlock(i3)
							&& this.isSolidBlock(i4)) {
						if (!this.isFluid(i0) && !this.isFluid(i1) && !this.isFluid(i3)
								&& !this.isFluid(i4)) {
							ret[i + j * width] = index;
						} else {
							ret[i + j * width] = ColumnData.DIRT.index;
						}
					} else {
						ret[i + j * width] = ColumnData.GRASS.index;
					}
				} else if (index == ColumnData.FLOWER.index || index == ColumnData.SAPLING.index
						|| index == ColumnData.MUSHROOM.index) {
					this.copyCell(ival, ret, i, j, width, index, ColumnData.ROCK.index);
				} else if (block != null && block.isCustom()) {
					this.copyCell(ival, ret, i, j, width, index, ColumnData.LEAVES.index);
				} else if (index == ColumnData.SNOW.index || index == ColumnData.SNOW_LAYER.index) {
					int i0 = ival[i + 1 + (j + 1 - 1) * (width + 2)];
					int i1 = ival[i + 1 + 1 + (j + 1) * (width + 2)];
					int i3 = ival[i + 1 - 1 + (j + 1) * (width + 2)];
					int i4 = ival[i + 1 + (j + 1 + 1) * (width + 2)];
					if (this.isFluid(i0) || this.isFluid(i1) || this.isFluid(i3) || this.isFluid(i4)) {
						ret[i + j * width] = index;
					} else if (this.isLiquidBlock(i0) && this.isLiquidBlock(i1) && this.isLiquidBlock(i3)
							&& this.isLiquidBlock(i4)) {
						ret[i + j * width] = index;
					} else {
						ret[i + j * width] = ColumnData.ICE.index;
					}
				} else if (index == ColumnData.STONE.index || index == ColumnData.CACTUS.index
						|| index == ColumnData.REED.index || index == ColumnData.PLANT.index) {
					ret[i + j * width] = index;
				} else {
					int i0 = ival[i + 1 + (j + 1 - 1) * (width + 2)];
					int i1 = ival[i + 1 + 1 + (j + 1) * (width + 2)];
					int i3 = ival[i + 1 - 1 + (j + 1) * (width + 2)];
					int i4 = ival[i + 1 + (j + 1 + 1) * (width + 2)];
					if (this.isFluid(i0) || this.isFluid(i1) || this.isFluid(i3) || this.isFluid(i4)) {
						ret[i + j * width] = ColumnData.DIRT.index;
					} else {
						ret[i + j * width] = index;
					}
				}
			}
		return ret;
	}

	public CellularSmoother(long i, SeededRandom region) {
		super(i);
		this.next = region;
	}

	private static final String EMPTY_STRING = "";
}
