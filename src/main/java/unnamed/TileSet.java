package unnamed;

import java.util.Random;

/**
 * A block whose sprite is picked from a small set of tiles by position.
 */
public final class TileSet extends BlockState {
	/** The sprites available for this block type */
	private BlockMeta[] tiles;
	/** The index of this block's type */
	private final int index;
	/**
	 * The tile used when no other tile applies
	 */
	private BlockMeta blank;
	/**
	 * The tile used for row 10 (past the first column) and row 15
	 */
	private BlockMeta last;
	/** The names of the sprites to be loaded in order */
	private static final String names[] = { StringDecoder.decodeString(""), TextDecoder.decodeString("") };
	private static final String EMPTY = "";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Item getDrop(int mods, Random random, int count) {
		return Item.getItemFromId(BlockState.resolveId(JavaKeywordConstants.ITEM_BASE) + index);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int quantityDropped(Random random) {
		int i = random.nextInt(10) - 7;
		
		if( i < 0 ) {
			i = 0;
			}
		
		return i;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Item getDropAt(World2 world, int x, int y, int z) {
		return Item.getItemFromId(BlockState.resolveId(JavaKeywordConstants.ITEM_BASE) + index);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public BlockMeta getIcon(int x, int y) {
		if (y == 10) {
			if (x > 1) {
				return last;
			}
		} else {
			if ((y >= 1) && (y <= 9)) {
				if (x == 1) {
					return tiles[index];
				}
			}
			if ((y >= 1) && (y <= 3)) {
				if (x == 2) {
					return tiles[index];
				}
			}

			if ((y >= 7) && (y <= 9)) {
				if (x == 3) {
					return tiles[index];
				}
			}

			if (((y == 1) || (y == 4) || (y == 7)) && (x == 4)) {
				return tiles[index];
			}
			
			if (((y == 3) || (y == 6) || (y == 9)) && (x == 5)) {
				return tiles[index];
			}
			
			if( y == 14 ) {
				return tiles[index];
			}
			
			if( y == 15 ) {
				return last;
			}
		}

		return blank;
	}

	/**
	 * Create a new tile set
	 * 
	 * @param material The material for the block
	 * @param index The index of the block type
	 */
	public TileSet(Material2 material, int index) {
		super(material);

		this.index = index;
	}
	
	/**
	 * Load the set of tiles
	 * 
	 * @param icon The register to load the tiles from
	*/
	@Override
	public void registerBlockIcons(IconRegister icon) {
		tiles = new BlockMeta[names.length];

		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = icon.getIcon(getPrefix() + StringDecoder.decodeString("") + names[i]);
		}

		blank = icon.getIcon(getPrefix() + TextDecoder.decodeString("") + StringDecoder.decodeString(""));
		last = icon.getIcon(getPrefix() + TextDecoder.decodeString("") + StringDecoder.decodeString(""));
	}
}
