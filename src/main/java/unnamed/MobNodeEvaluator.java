package unnamed;

public final class MobNodeEvaluator extends NodeBase {
	private static final String EMPTY = "";

	@Override
	public boolean isPassable(BlockState block) {
		return block != Block.web && block != Block.redstoneWire
				&& block != Block.tripWire ? false : true;
	}

	@Override
	public boolean canEnter(MaterialBase path, World2 world, BlockState block,
			int px, int py, int pz, Creature3 node) {
		if (block.getMaterial() != Material.leaves
				&& block != Block.web && block != Block.tallGrass
				&& block != Block.vine && block != Block.tripWire) {
			return super.canEnter(path, world, block, px, py, pz, node);
		}
		path.setPathPriority(1, node);
		return true;
	}

	@Override
	public float getPathCost(MaterialBase path, BlockState block) {
		return block != Block.web
				&& block.getMaterial() != Material.leaves ? (block == Block.cloth ? 5.0F
				: super.getPathCost(path, block))
				: 15.0F;
	}

	public MobNodeEvaluator() {
		this.setCanSwim(1);
		this.setWidth(238);
		this.setSpeed(Material2.tools);
	}
}
