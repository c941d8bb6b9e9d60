/*
 * Turns the parent layer's packed cell values into tile ids. pickFour takes the parent's grid for
 * the same area. For each cell it reseeds from the cell's absolute coordinates, then maps the id
 * using the neighbourhood flag and random picks from per-biome tile tables. The constructor fills
 * the forest and desert tables, sets the parent as next, and swaps the plains table when kind is
 * FINAL.
 */
package unnamed;

public final class BiomeLayer extends SeededRandom {
	/**
	 * GRASS fills three of the six slots, so a draw yields it half the time; the constructor
	 * replaces this table when kind is FINAL.
	 */
	private Tile[] plainsTiles = { Tile.GRASS, Tile.GRASS, Tile.GRASS, Tile.FLOWER, Tile.FLOWER, Tile.TREE };
	private Tile[] forestTiles;
	private Tile[] desertTiles;
	private Tile[] tundraTiles = { Tile.SNOW, Tile.ICE, Tile.SAND, Tile.TREE, Tile.CACTUS, Tile.BUSH };

	@Override
	public int[] pickFour(int areaX, int areaZ, int width, int height) {
		int[] super$ints = next.pickFour(areaX, areaZ, width, height);
		// Every one of the width*height slots is written below, indexed as x + y*width, matching
		// the parent's layout.
		int[] ints = IntArrayPool.allocate(width * height);
		for (int y = 0; y < height; ++y) {
			for (int x = 0; x < width; ++x) {
				// Reseeding comes before any nextInt for the cell, so the draws for a cell are
				// tied to its coordinates rather than to the order cells are visited.
				reseed((x + areaX), (y + areaZ));
				// bits 8-11 hold the neighbourhood flag, the remaining bits the block id
				final int surroundings = 
						((super$ints[(x + (y * width))] & 0xf00) >> 8);
				// Example: a parent value of 0x0301 gives surroundings 3 and blockId 1, so a
				// one-in-three draw picks DIRT and otherwise STONE.
				final int blockId = 
						(super$ints[(x + (y * width))] & 0xfffff0ff);
				// isValidType ids and AIR pass through unchanged; ids 1 to 3 branch on
				// surroundings, id 4 always draws from forestTiles, and any other id becomes AIR.
				if (isValidType(blockId))
					ints[(x + (y * width))] = blockId;
				else
					if (blockId == Tile.AIR.id)
						ints[(x + (y * width))] = blockId;
					else
						if (blockId == 1)
							if (surroundings > 0)
								if (nextInt(3) == 0)
									ints[(x + (y * width))] = Tile.DIRT.id;
								else
									ints[(x + (y * width))] = Tile.STONE.id;
							else
								ints[(x + (y * width))] = plainsTiles[nextInt(plainsTiles.length)].id;
						else
							if (blockId == 2)
								if (surroundings > 0)
									ints[(x + (y * width))] = Tile.WATER.id;
								else
									ints[(x + (y * width))] = tundraTiles[nextInt(tundraTiles.length)].id;
							else
								if (blockId == 3)
									if (surroundings > 0)
										ints[(x + (y * width))] = Tile.MUSHROOM.id;
									else
										ints[(x + (y * width))] = desertTiles[nextInt(desertTiles.length)].id;
								else
									if (blockId == 4)
										ints[(x + (y * width))] = forestTiles[nextInt(forestTiles.length)].id;
									else
										ints[(x + (y * width))] = Tile.AIR.id;
			}
		}
		return ints;
	}

	public BiomeLayer(final long worldSeed, final SeededRandom parent,
						final TokenKind kind) {
		super(worldSeed);
		forestTiles = new Tile[] { Tile.BRANCH, Tile.BRANCH, Tile.BRANCH, Tile.LEAF };
		desertTiles = new Tile[] { Tile.SNOW, Tile.SAND, Tile.LOG, Tile.TREE };
		// pickFour reads next before anything else, so it has to be set here.
		next = parent;
		if (kind == TokenKind.FINAL)
			plainsTiles = new Tile[] { Tile.GRASS, Tile.SNOW, Tile.SAND, Tile.BUSH, Tile.TREE, Tile.LOG };
	}
}
