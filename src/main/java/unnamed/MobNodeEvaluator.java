/*
 * Defines a single-stack tool item with 238 durability. It can harvest only web, redstone wire and
 * tripwire, and breaks web and leaves-material blocks at speed 15 and cloth at 5. Breaking leaves,
 * web, tall grass, vine or tripwire costs one durability point; any other block goes to the base
 * Item.
 */
package unnamed;

public final class MobNodeEvaluator extends Item {
	private static final String EMPTY = "";

	@Override
	public boolean canHarvestBlock(Block block) {
		return block != Block.web && block != Block.redstoneWire
				&& block != Block.tripWire ? false : true;
	}

	@Override
	public boolean onBlockDestroyed(ItemStack2 path, World2 world, BlockState block,
			int px, int py, int pz, Creature3 node) {
		if (block.getMaterial() != Material2.LEAVES
				&& block != Block.web && block != Block.tallGrass
				&& block != Block.VINE && block != Block.tripWire) {
			return super.onBlockDestroyed(path, world, block, px, py, pz, node);
		}
		path.damageItem(1, node);
		return true;
	}

	@Override
	public float getDestroySpeed(ItemStack2 path, BlockState block) {
		return block != Block.web
				&& block.getMaterial() != Material2.LEAVES ? (block == Block.cloth ? 5.0F
				: super.getDestroySpeed(path, block))
				: 15.0F;
	}

	public MobNodeEvaluator() {
		this.setMaxStackSize(1);
		this.setMaxDamage(238);
		this.setCreativeTab(BooleanFlag.TOOLS);
	}
}
