/*
 * A thin block one sixteenth tall that breaks and drops itself when the block below becomes air,
 * and that cannot be placed over air. Its bounds never depend on metadata: setHeight ignores its
 * argument, though the constructor, reset and updateBoundsFromState all call it. It lists sixteen
 * item variants, borrows the trapdoor icon source's icons, registers none of its own, and reports
 * its top face solid.
 */
package unnamed;

import java.util.List;

public final class WoolCarpetBlock extends BlockState {
    private static final String EMPTY = "";

	public WoolCarpetBlock() {
        super(Material2.TRAPDOOR);
        // 0.0625 is one sixteenth, the same top setHeight sets again below.
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.0625f, 1.0f);
        this.setTransparent(true);
        this.setCategory(BooleanFlag.BLOCKS);
        this.setHeight(0);
    }

    @Override
    public void onNeighborBlockChange(final World2 world, final int x, final int y, final int z, final Block neighbor) {
        // Any neighbour change re-checks support, though only the block below affects the result.
        this.breakIfUnsupported(world, x, y, z);
    }

    @Override
    public void reset() {
        this.setHeight(0);
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    public void setHeight(final int meta) {
        // 1 * (1 + 0) / 16.0f is 0.0625 whatever meta is, so every carpet has the same bounds.
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1 * (1 + 0) / 16.0f, 1.0f);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(final World2 world, final int x, final int y, final int z) {
        // The collision top is y + 0 * 0.0625, which is just y, so the collision box is flat at
        // the block's base while the block bounds stay one sixteenth tall.
        return BoundingBox.getThreadInstance().setBounds(x + this.minX, y + this.minY, z + this.minZ, x + this.maxX, y + 0 * 0.0625f, z + this.maxZ);
    }

    @Override
    public boolean canPlaceBlockAt(final World2 world, final int x, final int y, final int z) {
        // Only air below blocks placement; any other block, solid or not, counts as support.
        if (world.isAirBlock(x, y - 1, z)) {
            return false;
        }
        return true;
    }

    @Override
    public void updateBoundsFromState(final WorldAccess world, final int x, final int y, final int z) {
        this.setHeight(world.getMetadata(x, y, z));
    }

    private boolean breakIfUnsupported(final World2 world, final int x, final int y, final int z) {
        if (!this.canPlaceBlockAt(world, x, y, z)) {
            // Reads the metadata for dropBlock before setBlockToAir clears it; clearing first
            // would lose the value.
            this.dropBlock(world, x, y, z, world.getMetadata(x, y, z), 0);
            world.setBlockToAir(x, y, z);
            // onNeighborBlockChange ignores this return value.
            return false;
        }
        return true;
    }

    @Override
    public void getSubBlocks(final Item item, final BooleanFlag category, final List list) {
        // One stack for each metadata value 0 to 15.
        for (int i = 0; i < 16; ++i) {
            list.add(new ItemStack2(item, 1, i));
        }
    }

	@Override
	public boolean isSideSolid(final WorldAccess world, final int x, final int y, final int z, final int side) {
		// Side 1 is reported solid without any check; every other side defers to BlockState.
		if (side == 1) {
			return true;
		}
        return super.isSideSolid(world, x, y, z, side);
	}

	@Override
	public BlockMeta getBlockMeta(final int state, final int side) {
		return Blocks.trapdoorIconSource.getBlockMeta(state, side);
	}

    @Override
    public void registerIcons(final Registry iconRegister) {}

    @Override
    public boolean canPlaceAt(final World2 world, final int x, final int y, final int z) {
        // Both the inherited check and the air-below rule must pass.
        return super.canPlaceAt(world, x, y, z) && this.canPlaceBlockAt(world, x, y, z);
    }

	@Override
	public boolean isNormalCube() {
		return false;
	}

	@Override
	public int getMetaFromState(final int n) {
		return n;
	}
}
