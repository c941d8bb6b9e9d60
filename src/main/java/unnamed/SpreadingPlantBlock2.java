/*
 * Crop-like block whose metadata is an age from 0 to 7, which drives its height, tint and drop
 * odds. Lit random ticks age it one step at a time. At age 7 a tick tries to place the spreadType
 * block on a free side that rests on a support block. The tick odds come from computeSpreadWeight,
 * which rewards support soil below and penalizes crowding by copies of itself.
 */
package unnamed;

import java.util.Random;

public final class SpreadingPlantBlock2 extends FenceBlock implements Feature {
	private final Block spreadType;
	private static final String emptyString;
	private BlockMeta linkedEntity;
	private double height;

	static {
		emptyString = "";
	}
	
	public boolean canPlace(World2 world, int x, int y, int z, boolean b) {
		// Placement is refused only where the metadata is exactly 7, the final age.
		if(world.getMetadata(x, y, z)!=7)return true;
		return false;
	}

	public void registerIcons(IconRegister iconRegister) {
		this.icon = iconRegister.registerIcon(new StringBuilder(String.valueOf(this.getTextureBase())).append(ItemList.withSuffix("")).toString());
		this.linkedEntity = iconRegister.registerIcon(new StringBuilder(String.valueOf(this.getTextureBase())).append(Entity.withSuffix("")).toString());
	}

	public boolean place(World2 world, Random random, int x, int y, int z) {
		return this.canGrow(world, random, x, y, z);
	}

	public BlockMeta getLinkedEntity() {
		return this.linkedEntity;
	}

	public boolean canGrow(final World2 world, final Random random, final int x, final int y, final int z) {
		return true;
	}

	public void setItemRenderBounds() {
		final float n = 0.125f;
		this.setBoundingBox(0.5f-n, 0.0f, 0.5f-n, 0.5f+n, 0.25f, 0.5f+n);
	}

	public int colorFromAge(final int n) {
		// Packs age into RGB as red n*32, green 255-n*8 and blue n*4, so age 7 gives 224, 199 and
		// 28.
		return n * 32 << 16 | 255 - n * 8 << 8 | n * 4;
	}

	public void randomTick(final World2 world, final int x, final int y, final int z, final Random random) {
		super.randomTick(world, x, y, z, random);
		// With weight 2 the bound is (int)12.5 + 1 = 13, a one in 13 chance. At the largest
		// weight, 10, the bound is 3.
		if (world.getLightLevel(x, y + 1, z) >= 9 && random.nextInt((int)(25.0f / this.computeSpreadWeight(world, x, y, z)) + 1) == 0) {
			int age;
			// Below age 7 a tick only adds one age and returns, so spreading is tried only when
			// fully grown.
			if ((age = world.getMetadata(x, y, z)) < 7) {
				++age;
				world.setMetadata(x, y, z, age, 2);
				return;
			}
			//Stop when a spread block already sits next to this one
			if (world.getBlockAt(x-1, y, z) == this.spreadType) return;
			if (world.getBlockAt(x+1, y, z) == this.spreadType) return;
			if (world.getBlockAt(x, y, z-1) == this.spreadType) return;
			if (world.getBlockAt(x, y, z+1) == this.spreadType) return;
			// Sides 0 to 3 mean -x, +x, -z and +z, the same numbering findSupportSide returns.
			final int side = random.nextInt(4);
			int targetX = x;
			int targetZ = z;
			if (side == 0) targetX = x - 1;
			if (side == 1) targetX = x + 1;
			if (side == 2) targetZ = z - 1;
			if (side == 3) targetZ = z + 1;
			final Block below = world.getBlockAt(targetX, y - 1, targetZ);
			// The target must be transient material sitting on one of the three support blocks, or
			// the tick does nothing.
			if (world.getBlockAt(targetX, y, targetZ).material == Material2.TRANSIENT && (below == Block.SUPPORT_A || below == Block.SUPPORT_B || below == Block.SUPPORT_C)) {
				world.setBlock(targetX, y, targetZ, this.spreadType);
			}
		}
	}

	public Item getIconType(final World2 world, final int x, final int y, final int z) {
		if (this.spreadType == Block.TYPE_A) return KeywordTokens.defaultKeyword;
		if (this.spreadType == Block.TYPE_B) return KeywordTokens.charKeyword;
		return Item.getItemFromId(0);
	}

	public void growPlant(final World2 world, final int x, final int y, final int z) {
		int age;
		// Adds a random step from FastMath.randomRange and clamps the result at 7.
		if ((age = world.getMetadata(x, y, z) + FastMath.randomRange(world.rand, 2, 5)) > 7) age = 7;
		world.setMetadata(x, y, z, age, 2);
	}

	public SpreadingPlantBlock2(final Block block) {
		this.spreadType = block;
		this.setSolidity(true);
		final float n = 0.125f;
		this.setBoundingBox(0.5f-n, 0.0f, 0.5f-n, 0.5f+n, 0.25f, 0.5f+n);
		this.setRenderState(null);
	}

	public int getRenderType() {
		return 19;
	}

	private float computeSpreadWeight(final World2 world, final int x, final int y, final int z) {
		float weight = 1.0f;

		//Neighbour check
		final Block wall0 = world.getBlockAt(x, y, z-1);
		final Block wall1 = world.getBlockAt(x, y, z+1);
		final Block wall2 = world.getBlockAt(x-1, y, z);
		final Block wall3 = world.getBlockAt(x+1, y, z);
		final Block diag0 = world.getBlockAt(x-1, y, z-1);
		final Block diag1 = world.getBlockAt(x+1, y, z-1);
		final Block diag2 = world.getBlockAt(x+1, y, z+1);
		final Block diag3 = world.getBlockAt(x-1, y, z+1);

		final boolean adjacentX = wall2 == this || wall3 == this;
		final boolean adjacentZ = wall0 == this || wall1 == this;
		final boolean adjacentDiagonal = diag0 == this || diag1 == this || diag2 == this || diag3 == this;

		//Add the soil bonus of the 3x3 area below
		for (int i = x-1; i <= x+1; ++i) {
			for (int j = z-1; j <= z+1; ++j) {
				final Block below = world.getBlockAt(i, y - 1, j);
				float bonus = 0.0f;
				if (below == Block.SUPPORT_A) {
					bonus = 1.0f;
					if (world.getMetadata(i, y - 1, j) > 0) {
						bonus = 3.0f;
					}
				}
				// The centre counts fully: support with metadata above zero gives 3, otherwise 1.
				// The eight neighbours give a quarter of that, so the largest total is 1 + 3 + 8 *
				// 0.75 = 10.
				if (i != x || j != z) bonus /= 4.0f;
				weight += bonus;
			}
		}
		// A copy of this block on a diagonal, or on both an x side and a z side, halves the weight
		// and so lowers the tick odds.
		if (adjacentDiagonal || (adjacentX && adjacentZ)) weight /= 2.0f;
		return weight;
	}

	public Item createBehavior(final int n, final Random random, final int n2) {
		return null;
	}

	public int findSupportSide(final WorldAccess access, final int x, final int y, final int z) {
		// Only a fully grown block reports a side: the first neighbour holding spreadType, checked
		// in -x, +x, -z, +z order. Otherwise it returns -1.
		if (access.getMetadata(x, y, z) < 7) return -1;
		if (access.getBlockAt(x-1, y, z) == this.spreadType) return 0;
		if (access.getBlockAt(x+1, y, z) == this.spreadType) return 1;
		if (access.getBlockAt(x, y, z-1) == this.spreadType) return 2;
		if (access.getBlockAt(x, y, z+1) == this.spreadType) return 3;
		return -1;
	}

	public void populate(final World2 world, final Random random, final int x, final int y, final int z) {
		this.growPlant(world, x, y, z);
	}

	public int getColorFromMeta(final WorldAccess access, final int x, final int y, final int z) {
		return this.colorFromAge(access.getMetadata(x, y, z));
	}

	public int getDropCount(final Random random) {
		return 1;
	}

	public boolean canGrowOn(final Block block) {
		if (block == Block.SUPPORT_A) return true;
		return false;
	}

	public void setHeight(final WorldAccess access, final int x, final int y, final int z) {
		// Height rises by an eighth per age step, from 0.125 at age 0 to 1.0 at age 7.
		this.height = (access.getMetadata(x, y, z) * 2 + 2) / 16.0f;
		final float n = 0.125f;
		this.setBoundingBox(0.5f-n, 0.0f, 0.5f-n, 0.5f+n, (float)this.height, 0.5f+n);
	}

	public void spawnDrops(final World2 world, final int x, final int y, final int z, final int meta, final float chance, final int fortune) {
		super.spawnDrops(world, x, y, z, meta, chance, fortune);
		// The base drops from super happen first. The extra rolls below run only when
		// world.isRemote is false.
		if (world.isRemote) return;
		Item drop = null;
		if (this.spreadType == Block.TYPE_A) drop = KeywordTokens.defaultKeyword;
		if (this.spreadType == Block.TYPE_B) drop = KeywordTokens.charKeyword;
		for (int i = 0; i < 3; ++i) {
			// Each of three rolls succeeds when nextInt(15) is at most the age, so at age 7 each
			// roll has an 8 in 15 chance.
			if (world.rand.nextInt(15) <= meta) {
				this.dropItemStack(world, x, y, z, new ItemStack2(drop));
			}
		}
	}
}
