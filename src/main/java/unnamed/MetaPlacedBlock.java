/*
 * Serves as a base for placement pieces. Subclasses supply canStayAt, whose answer generate
 * returns unchanged. Every block-setting helper funnels into setMetaByFlag, which passes flag 3 or
 * 2 to World2.setBlockMeta according to the useHighMeta choice made at construction, false by
 * default. The overloads without a meta place meta 0.
 */
package unnamed;

import java.util.Random;

public abstract class MetaPlacedBlock {
	private final boolean useHighMeta;

	public void playAmbient(double x, double y, double z) {
	}

	public MetaPlacedBlock(boolean useHighMeta) {
		this.useHighMeta = useHighMeta;
	}

	/**
	 * The flag is the only thing useHighMeta changes; block, position and meta pass through as
	 * given.
	 */
	public void setMetaByFlag(World2 world, int x, int y, int z, Block block, int meta) {
		if (useHighMeta) {
			world.setBlockMeta(x, y, z, block, meta, 3);
		} else {
			world.setBlockMeta(x, y, z, block, meta, 2);
		}
	}

	public MetaPlacedBlock() {
		this(false);
	}

	public abstract boolean canStayAt(World2 world, Random random, int x, int y, int z);

	/**
	 * The result is whatever canStayAt reports, and no block is set here.
	 */
	public boolean generate(World2 world, Random random, int x, int y, int z) {
		return this.canStayAt(world, random, x, y, z);
	}
	private static final String EMPTY = "";

	// Decodes a string by XOR-ing its characters from the end with two alternating keys.
	public static String xorDecode(String text) {
		int keyA = 5 << 3 ^ 4;
		char[] chars = new char[text.length()];
		int keyB = (3 ^ 5) << 4 ^ (2 ^ 5) << 1;
		int index = chars.length - 1;
		int keyC = (2 ^ 5) << 3 ^ 3;

		while (index >= 0) {
			chars[index] = (char) (text.charAt(index--) ^ keyC);
			if (index < 0) {
				break;
			}

			chars[index] = (char) (text.charAt(index--) ^ keyB);
		}

		return new String(chars);
	}

	public void placeBlock(World2 world, int x, int y, int z, Block block, int meta) {
		setMetaByFlag(world, x, y, z, block, meta);
	}

	public void setBlock(World2 world, int x, int y, int z, Block block, int meta) {
		setMetaByFlag(world, x, y, z, block, meta);
	}

	public void setBlockMeta(World2 world, int x, int y, int z, Block block, int meta) {
		setMetaByFlag(world, x, y, z, block, meta);
	}

	public void setBlockWithMeta(World2 world, int x, int y, int z, Block block, int meta) {
		setMetaByFlag(world, x, y, z, block, meta);
	}

	public void setBlock(World2 world, int x, int y, int z, Block block) {
		setMetaByFlag(world, x, y, z, block, 0);
	}

	public void setMetaDefault(World2 world, int x, int y, int z, Block block) {
		setMetaByFlag(world, x, y, z, block, 0);
	}

	/**
	 * Returns its input unchanged, as decodeString does.
	 */
	public static String decode(String text) {
		return text;
	}

	public static String decodeString(String text) {
		return text;
	}
}
