/*
 * Decides what a block drops from which of five shared block instances it is: getDrop maps each
 * instance to an item, getRandomCount and quantityDroppedWithBonus size the stack, and
 * dropBlockAsItemWithChance adds a random growAt amount after the normal drop. Any other instance
 * drops its own block item with a base count of 1.
 */
package unnamed;

import java.util.Random;

public final class GrowingPlant extends BlockState {

	private static final String label = "";

	@Override
	public void dropBlockAsItemWithChance(World2 world, int x, int y, int z, int meta, float chance, int fortune) {

		super.dropBlockAsItemWithChance(world, x, y, z, meta, chance, fortune);

		// Blocks whose getDrop falls back to their own item skip the growAt call.
		if (this.getDrop(meta, world.rand, fortune) != Item.getItemFromBlock(this)) {

			int growth = 0;

			if (this == Block.CROPS_A) {

				growth = MathHelper.randomRange(world.rand, 0, 2);
			}
			else if (this == Block.CROPS_B) {

				growth = MathHelper.randomRange(world.rand, 3, 7);
			}
			else if (this == Block.CROPS_C) {

				growth = MathHelper.randomRange(world.rand, 3, 7);
			}
			else if (this == Block.CROPS_D) {

				growth = MathHelper.randomRange(world.rand, 2, 5);
			}
			else if (this == Block.CROPS_E) {

				growth = MathHelper.randomRange(world.rand, 2, 5);
			}

			this.growAt(world, x, y, z, growth);
		}
	}

	@Override
	public int getRandomCount(Random rand) {

		// CROPS_D yields 4 to 8 (4 plus nextInt(5)); every other instance yields 1.
		return this == Block.CROPS_D ? 4 + rand.nextInt(5) : 1;
	}

	@Override
	public Item getDrop(int meta, Random rand, int fortune) {

		if (this == Block.CROPS_A) {

			return Items.CROP_A;
		}
		else if (this == Block.CROPS_B) {

			return Items.CROP_B;
		}
		else if (this == Block.CROPS_D) {

			return Items.CROP_D;
		}
		else if (this == Block.CROPS_C) {

			return Items.CROP_C;
		}
		else if (this == Block.CROPS_E) {

			return Items.CROP_E;
		}

		return Item.getItemFromBlock(this);
	}

	@Override
	public int damageDropped(int meta) {

		return this == Block.CROPS_D ? 4 : 0;
	}

	public GrowingPlant() {

		super(Material2.PRIVATE);
		this.setFlag(BooleanFlag.TRUE);
	}

	@Override
	public int quantityDroppedWithBonus(int meta, Random rand) {

		// With meta 0, or when the block drops itself, the base count is returned unchanged.
		if (meta > 0 && Item.getItemFromBlock(this) != this.getDrop(0, rand, meta)) {

			// With meta 3, nextInt(5) gives 0 to 4, so extra is -1 to 3 and is clamped to 0 to 3.
			// The base count is then multiplied by 1 to 4.
			int extra = rand.nextInt(meta + 2) - 1;

			if (extra < 0) {

				extra = 0;
			}

			return this.getRandomCount(rand) * (extra + 1);
		}

		return this.getRandomCount(rand);
	}
}
