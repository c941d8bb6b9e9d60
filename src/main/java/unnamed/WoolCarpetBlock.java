package unnamed;

import java.util.List;

public final class WoolCarpetBlock extends BlockState {
    private static final String EMPTY = "";

	public WoolCarpetBlock() {
        super(Material2.TRAPDOOR);
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.0625f, 1.0f);
        this.setTransparent(true);
        this.setCategory(BooleanFlag.BLOCKS);
        this.setHeight(0);
    }

    @Override
    public void onNeighborBlockChange(final World2 world, final int n, final int n2, final int n3, final Block neighbor) {
        this.breakIfUnsupported(world, n, n2, n3);
    }

    @Override
    public void reset() {
        this.setHeight(0);
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    public void setHeight(final int n) {
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1 * (1 + 0) / 16.0f, 1.0f);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(final World2 world, final int n, final int n2, final int n3) {
        return BoundingBox.getThreadInstance().setBounds(n + this.minX, n2 + this.minY, n3 + this.minZ, n + this.maxX, n2 + 0 * 0.0625f, n3 + this.maxZ);
    }

    @Override
    public boolean canPlaceBlockAt(final World2 world, final int n, final int n2, final int n3) {
        if (world.isAirBlock(n, n2 - 1, n3)) {
            return false;
        }
        return true;
    }

    @Override
    public void updateBoundsFromState(final WorldAccess world, final int n, final int n2, final int n3) {
        this.setHeight(world.getMetadata(n, n2, n3));
    }

    private boolean breakIfUnsupported(final World2 world, final int n, final int n2, final int n3) {
        if (!this.canPlaceBlockAt(world, n, n2, n3)) {
            this.dropBlock(world, n, n2, n3, world.getMetadata(n, n2, n3), 0);
            world.setBlockToAir(n, n2, n3);
            return false;
        }
        return true;
    }

    @Override
    public void getSubBlocks(final Item item, final BooleanFlag category, final List list) {
        for (int i = 0; i < 16; ++i) {
            list.add(new ItemStack2(item, 1, i));
        }
    }

	@Override
	public boolean isSideSolid(final WorldAccess world, final int n, final int n2, final int n3, final int n4) {
		if (n4 == 1) {
			return true;
		}
        return super.isSideSolid(world, n, n2, n3, n4);
	}

	@Override
	public BlockMeta getBlockMeta(final int state, final int side) {
		return Blocks.trapdoorIconSource.getBlockMeta(state, side);
	}

    @Override
    public void registerIcons(final Registry iconRegister) {}

    @Override
    public boolean canPlaceAt(final World2 world, final int n, final int n2, final int n3) {
        return super.canPlaceAt(world, n, n2, n3) && this.canPlaceBlockAt(world, n, n2, n3);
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
