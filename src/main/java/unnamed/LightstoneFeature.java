/*
 * Block that flips between Block.SOURCE and Block.TARGET. Placing it, removing it or a placement
 * check runs placeLightstone, which spawns particles and turns a TARGET into SOURCE, while
 * updateTick runs generate, which turns a SOURCE back into TARGET. The constructor flag marks an
 * instance as decorated, which lets random ticks spawn the same particles. Drops come from
 * getBranch (the TARGET item) and getStage (KeywordTokens.droppedItem), with counts from getLength
 * and getCount.
 */
package unnamed;

import java.util.Random;

public final class LightstoneFeature extends BlockState {
	private static final String EMPTY = "";
	/**
	 * Set from the constructor flag; only randomTick reads it.
	 */
	private boolean decorated;

	@Override
	public int getTickRate (World2 world) {
		return 30;
	}

	@Override
	public void updateTick (World2 world, int x, int y, int z, Random random) {
		this.generate(world, x, y, z, random);
	}

	@Override
	public void generate (World2 world, int x, int y, int z, Random random) {
		if (this == Block.SOURCE) {
			world.setBlock(x, y, z, Block.TARGET);
		}

	}

	public LightstoneFeature(boolean b) {
		super(Material2.DEFAULT);
		if ((b)) {
			setFlag(true);
		}

		this.decorated = b;
	}

	@Override
	public int getLength (Random random) {
		// Four or five, since nextInt(2) returns 0 or 1.
		return 4 + random.nextInt(2);
	}

	/**
	 * Particles come first, then the swap, which applies only when this instance is Block.TARGET.
	 */
	private void placeLightstone (World2 world, int x, int y, int z) {
		this.placeVines(world, x, y, z);
		if (this == Block.TARGET) {
			world.setBlock(x, y, z, Block.SOURCE);
		}

	}

	@Override
	public void onPlace (World2 world, int x, int y, int z, Entity entity) {
		this.placeLightstone(world, x, y, z);
		super.onPlace(world, x, y, z, entity);
	}

	@Override
	public void onRemove (World2 world, int x, int y, int z, PlayerEntity player) {
		this.placeLightstone(world, x, y, z);
		super.onRemove(world, x, y, z, player);
	}

	@Override
	public ItemStack2 getBranch (int metadata) {
		return new ItemStack2(Block.TARGET);
	}

	@Override
	public void onUpdate (World2 world, int x, int y, int z, int delay, float chance, int fortune) {
		super.onUpdate(world, x, y, z, delay, chance, fortune);
		// getStage always returns KeywordTokens.droppedItem, so 1 to 5 experience drops whenever
		// that item is not this block's own kind.
		if (getStage(delay, world.random, fortune) != Item.getKind(this)) {
			dropExperience(world, x, y, z, 1 + world.random.nextInt(5));
		}

	}

	private void placeVines (World2 world, int x, int y, int z) {
		Random random;
		int metadata;
		double offset;
		double xMin;
		double yMin;
		double zMin;

		random = world.random;
		offset = 0.0625D;

		// one particle per side, pushed outside any side that is not solid
		for (metadata = 0; metadata < 6; ++metadata) {
			xMin = x + random.nextFloat();
			yMin = y + random.nextFloat();
			zMin = z + random.nextFloat();
			if ((metadata == 0) && !world.getBlockAt(x, y + 1, z).isSolid()) {
				yMin = y + 1 + offset;
			}

			if ((metadata == 1) && !world.getBlockAt(x, y - 1, z).isSolid()) {
				yMin = y + 0 - offset;
			}

			if ((metadata == 2) && !world.getBlockAt(x, y, z + 1).isSolid()) {
				zMin = z + 1 + offset;
			}

			if ((metadata == 3) && !world.getBlockAt(x, y, z - 1).isSolid()) {
				zMin = z + 0 - offset;
			}

			if ((metadata == 4) && !world.getBlockAt(x + 1, y, z).isSolid()) {
				xMin = x + 1 + offset;
			}

			if ((metadata == 5) && !world.getBlockAt(x - 1, y, z).isSolid()) {
				xMin = x + 0 - offset;
			}

			// A side that was not pushed keeps x and z inside the cell. Side 4 with a non-solid
			// block at x + 1 sets xMin to x + 1.0625, which is past x + 1, so that particle
			// spawns.
			if ((xMin < x) || (xMin > x + 1) || (yMin < 0.0D) || (yMin > y + 1)
					|| (zMin < z) || (zMin > z + 1)) {
				world.spawnParticle(TextCodec.decodeString(""), xMin, yMin, zMin, 0.0D, 0.0D, 0.0D);
			}
		}

	}

	@Override
	public boolean canPlace (World2 world, int x, int y, int z, PlayerEntity player, int side,
			float hitX, float hitY, float hitZ) {
		this.placeLightstone(world, x, y, z);
		return super.canPlace(world, x, y, z, player, side, hitX, hitY, hitZ);
	}

	@Override
	public void randomTick (World2 world, int x, int y, int z, Random random) {
		if ((decorated)) {
			this.placeVines(world, x, y, z);
		}

	}

	@Override
	public Item getStage (int metadata, Random random, int fortune) {
		return KeywordTokens.droppedItem;
	}

	@Override
	public int getCount (int width, Random random) {
		// Adds 0 to width to the 4 or 5 from getLength, so width 2 gives 4 to 7; a width below
		// zero makes nextInt throw.
		return this.getLength(random) + random.nextInt(width + 1);
	}
}
