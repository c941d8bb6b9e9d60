/*
 * Defines a wooden, non-opaque, non-full block drawn with render type 34 and backed by a Creature
 * block entity. When a player uses it, the server opens that entity's GUI. When it is placed from
 * a named item stack, the stack's display name is copied onto the entity.
 */
package unnamed;

public final class SwitchBlock extends AbstractBlock {
	public SwitchBlock() {
		super(Material2.WOOD);
		setHardness(3.0F);
		setStepSound(SoundType.wood);
	}

	@Override
	public int getRenderType() {
		return 34;
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public void onBlockAdded(World2 world, int x, int y, int z) {
		super.onBlockAdded(world, x, y, z);
	}

	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z,
			PlayerEntity entityplayer, int i, float f, float f1, float f2) {
		// Clients report the use as handled without opening anything; only the server looks up the
		// block entity.
		if (world.isRemote) {
			return true;
		} else {
			Creature tile = (Creature) world.getTile(x, y, z);

			if (tile != null) {
				entityplayer.openTileEntityGui(tile);
			}
			return true;
		}
	}

	@Override
	public void onBlockPlacedBy(World2 world, int i, int j, int k, Creature3 placer, ItemStack2 stack) {
		super.onBlockPlacedBy(world, i, j, k, placer, stack);

		if (stack.hasDisplayName()) {
			((Creature) world.getTile(i, j, k)).setName(stack
					.getDisplayName());
		}
	}

	@Override
	public BlockEntity createTileEntity(World2 world, int meta) {
		return new Creature();
	}
}
