/*
 * Implements a six-subtype sapling that grows in two stages and can also run as a world feature.
 * Metadata keeps the subtype in its low three bits and a stage flag in bit 8. tryGrowCap first
 * sets the flag, and the next call runs growTree. growTree picks a generator by subtype, clears
 * the sapling or a matching 2x2 square, and puts the saplings back if generation fails. Random
 * ticks in enough light and populate both go through tryGrowCap.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class MushroomBlock2 extends FenceBlock implements Feature
{
	private static final String emptyString = "";

	/**
	 * Icons indexed by subtype, filled by registerIcons to the same length as iconNames.
	 */
	private static final IIcon[] blockEntities;
	public static final String[] iconNames;
	static {
		iconNames = new String[] {
				StringDecoder.decode(""),
				StringUnscrambler.decode(""),
				StringDecoder.decode(""),
				StringUnscrambler.decode(""),
				StringDecoder.decode(""),
				StringUnscrambler.decode("") };
		blockEntities = new IIcon[iconNames.length];
	}
	
	@Override
	public void populate(World2 world, Random rand, int chunkX, int height, int chunkZ)
	{
		// As a feature, the given coordinates are treated as a sapling position and advanced one
		// stage.
		this.tryGrowCap(world, chunkX, height, chunkZ, rand);
	}

	@Override
	public void updateTick(World2 world, int x, int y, int z, Random rand)
	{
		if (!world.isRemote)
		{
			super.updateTick(world, x, y, z, rand);
			// Light is read one block above. At 9 or more, each tick has a 1 in 7 chance to
			// advance a stage.
			int lightLevel = world.getLightLevel(x, y + 1, z);

			if (lightLevel >= 9 && rand.nextInt(7) == 0)
			{
				this.tryGrowCap(world, x, y, z, rand);
			}
		}
	}

	@Override
	public int getSubtype(int damage)
	{
		// Subtypes 6 and 7 clamp to 5, keeping indices within the six icons.
		return FastMath.clampInt(damage & 7, 0, 5);
	}

	public MushroomBlock2()
	{
		float delta = 0.4f;
		// Bounds span 0.1 to 0.9 horizontally and 0 to 0.8 in height.
		this.setBounds(0.5f - delta, 0.0f, 0.5f - delta, 0.5f + delta, delta * 2.0f, 0.5f + delta);
		this.setBlockContext(BooleanFlag.PLANTS);
	}

	@Override
	public boolean canPlace(World2 world, int x, int y, int z, boolean bool)
	{
		return true;
	}

	public void growTree(World2 world, int x, int y, int z, Random rand)
	{
		// Masking drops bit 8, so a failed grow restores the sapling at stage 0.
		int meta = world.getMetadata(x, y, z) & 7;
		// Default for subtype 0, and for 6 and 7: a 1 in 10 chance of TunnelGenerator, otherwise
		// BigTreeFeature.
		AbstractBlockBase worldGenerator = rand.nextInt(10) == 0 ? new TunnelGenerator(true) : new BigTreeFeature(true);
		boolean twoByTwo = false;
		int dx = 0;
		int dz = 0;

		// Subtypes 1, 3 and 5 search for a 2x2 square of the same subtype that contains this block.
		switch (meta)
		{
		case 1:
			// Offsets are tried as (0,0), (0,-1), (-1,0), (-1,-1). The corner at (x+dx, z+dz) has
			// the square's lowest x and z and is where the generator starts.
			for (dx = 0; dx >= -1; --dx) {
				for (dz = 0; dz >= -1; --dz) {
					if (this.isMatchingSubtype(world, x + dx, y, z + dz, 1)
							&& this.isMatchingSubtype(world, x + dx + 1, y, z + dz, 1)
							&& this.isMatchingSubtype(world, x + dx, y, z + dz + 1, 1)
							&& this.isMatchingSubtype(world, x + dx + 1, y, z + dz + 1, 1)) {
						twoByTwo = true;
						worldGenerator = new HugeTreeFeature(false, rand.nextBoolean());
						break;
					}
				}

				if (twoByTwo) {
					break;
				}
			}

			// With no square, the offsets reset so only this sapling is cleared and grown.
			if (!twoByTwo) {
				dz = 0;
				dx = 0;
				worldGenerator = new TreeGenerator(true);
			}

			break;
		case 2:
			worldGenerator = new TallTreeFeature(true, false);
			break;
		case 3:
			for (dx = 0; dx >= -1; --dx) {
				for (dz = 0; dz >= -1; --dz) {
					if (this.isMatchingSubtype(world, x + dx, y, z + dz, 3)
							&& this.isMatchingSubtype(world, x + dx + 1, y, z + dz, 3)
							&& this.isMatchingSubtype(world, x + dx, y, z + dz + 1, 3)
							&& this.isMatchingSubtype(world, x + dx + 1, y, z + dz + 1, 3)) {
						twoByTwo = true;
						worldGenerator = new TreeFeature2(true, 10, 20, 3, 3);
						break;
					}
				}

				if (twoByTwo) {
					break;
				}
			}

			if (!twoByTwo) {
				dz = 0;
				dx = 0;
				worldGenerator = new BigTreeFeature(true, 4 + rand.nextInt(7), 3, 3, false);
			}

			break;
		case 4:
			worldGenerator = new TreeGenerator3(true);
			break;
		case 5:
			for (dx = 0; dx >= -1; --dx) {
				for (dz = 0; dz >= -1; --dz) {
					if (this.isMatchingSubtype(world, x + dx, y, z + dz, 5)
							&& this.isMatchingSubtype(world, x + dx + 1, y, z + dz, 5)
							&& this.isMatchingSubtype(world, x + dx, y, z + dz + 1, 5)
							&& this.isMatchingSubtype(world, x + dx + 1, y, z + dz + 1, 5)) {
						twoByTwo = true;
						worldGenerator = new BigTreeFeature2(true);
						break;
					}
				}

				if (twoByTwo) {
					break;
				}
			}

			if (!twoByTwo) {
				// Subtype 5 needs a full square; alone it does nothing and keeps its stage flag.
				return;
			}
		}

		Block id = Block.air;

		// Saplings are set to air before the generator runs.
		if (twoByTwo)
		{
			world.setBlock(x + dx, y, z + dz, id, 0, 4);
			world.setBlock(x + dx + 1, y, z + dz, id, 0, 4);
			world.setBlock(x + dx, y, z + dz + 1, id, 0, 4);
			world.setBlock(x + dx + 1, y, z + dz + 1, id, 0, 4);
		}
		else
		{
			world.setBlock(x, y, z, id, 0, 4);
		}

		// On failure, each cleared spot is refilled with this block and the stage-0 meta.
		if (!((MetaPlacedBlock)worldGenerator).generate(world, rand, x + dx, y, z + dz))
		{
			if (twoByTwo)
			{
				world.setBlock(x + dx, y, z + dz, this, meta, 4);
				world.setBlock(x + dx + 1, y, z + dz, this, meta, 4);
				world.setBlock(x + dx, y, z + dz + 1, this, meta, 4);
				world.setBlock(x + dx + 1, y, z + dz + 1, this, meta, 4);
			}
			else
			{
				world.setBlock(x, y, z, this, meta, 4);
			}
		}
	}

	@Override
	public boolean place(World2 world, Random rand, int x, int y, int z)
	{
		// Uses world.rand rather than the rand argument, and succeeds 45% of the time.
		if (world.rand.nextFloat() < 0.45D)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public void tryGrowCap(World2 world, int x, int y, int z, Random rand)
	{
		int meta;

		// A first call only sets bit 8; a call with the bit already set grows the tree.
		if (((meta = world.getMetadata(x, y, z)) & 8) == 0)
		{
			world.setMetadata(x, y, z, meta | 8, 4);
		}
		else
		{
			this.growTree(world, x, y, z, rand);
		}
	}

	@Override
	public IIcon getIcon(int side, int face)
	{
        face = face & 7;
        // Same masking and clamping as getSubtype.
        return blockEntities[FastMath.clampInt(face, 0, 5)];
	}

	@Override
	public void registerIcons(IconRegister iconRegistry)
	{
		int i = 0;
		
		for (int j = i; j < blockEntities.length; j = i)
		{
			// Each icon name is the texture name, a fixed separator and the subtype's name.
			blockEntities[i++] = iconRegistry.registerIcon(this.getTextureName() + StringDecoder.decode("") + iconNames[j]);
		}
	}

	public boolean isMatchingSubtype(World2 world, int x, int y, int z, int subtype)
	{
		Block id;
		// Requires this same block and the given subtype; the stage bit is ignored.
		return (id = world.getBlockAt(x, y, z)) == this && (world.getMetadata(x, y, z) & 7) == subtype;
	}

	@Override
	public void getSubBlocks(Item block, BooleanFlag cts, List list)
	{
		// One stack per subtype, with damage 0 to 5.
		list.add(new ItemStack2(block, 1, 0));
		list.add(new ItemStack2(block, 1, 1));
		list.add(new ItemStack2(block, 1, 2));
		list.add(new ItemStack2(block, 1, 3));
		list.add(new ItemStack2(block, 1, 4));
		list.add(new ItemStack2(block, 1, 5));
	}
}
