package unnamed;

public final class TrapdoorBlock extends WireBase {
    public TrapdoorBlock() {
        super(Material2.PLANT);
        this.setCategory(BooleanFlag.NORMAL);
    }

    @Override
    public void onNeighborChange(final World2 world, final int x, final int y, final int z) {
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public int getRenderType() {
        return 21;
    }

    @Override
    public boolean shouldSideBeRendered(final WorldAccess world, final int n, final int n2, final int i, final int n3) {
        return true;
    }

    @Override
    public Item getItemDrop(final int n, final int n2) {
        return Item.getItemById(n);
    }

    @Override
    public boolean isBlockReplaceable(final WorldAccess world, final int i, final int j, final int k) {
        return this.isOpen(world.getMetadata(i, j, k));
    }

    @Override
    public boolean isNormalCube() {
        return false;
    }

    public static boolean isOpen(final int n) {
        return (n & 0x4) != 0x0;
    }

    @Override
    public boolean canPlaceAt(final World2 world, final int n, final int n2, final int n3) {
        return world.getBlockAt(n, n2 - 1, n3).getBlock().isSupportingTop() && super.canPlaceAt(world, n, n2, n3);
    }

    @Override
    public void onPlaced(final World2 world, final int n, final int n2, final int n3, final Creature3 entity, final ItemStack2 stack) {
        world.setMetadata(n, n2, n3, (MathUtil.floorToInt(entity.rotationYaw * 4.0f / 360.0f + 0.5) & 0x3) % 4, 2);
    }

    @Override
    public boolean onActivated(final World2 world, final int n, final int n2, final int n3, final PlayerEntity entityplayer, final int n4, final float n5, final float n6, final float n7) {
        int n8 = world.getMetadata(n, n2, n3);
        if (this.isOpen(n8)) {
            world.setMetadata(n, n2, n3, n8 & 0xFFFFFFFB, 2);
        }
        else {
            int n9 = (MathUtil.floorToInt(entityplayer.rotationYaw * 4.0f / 360.0f + 0.5) & 0x3) % 4;
            if (this.getIndex(n8) == (n9 + 2) % 4) {
                n8 = n9;
            }
            world.setMetadata(n, n2, n3, n8 | 0x4, 2);
        }
        world.playEvent(entityplayer, 1003, n, n2, n3, 0);
        return true;
    }

    @Override
    public BoundingBox getSelectionBox(final World2 world, final int i, final int j, final int k) {
        final int metadata = world.getMetadata(i, j, k);
        if (this.isOpen(metadata)) {
            return null;
        }
        if (metadata == 2 || metadata == 0) {
            return BoundingBox.getThreadInstance().createBox(i, j, k + 0.375f, i + 1, j + 1.5f, k + 0.625f);
        }
        return BoundingBox.getThreadInstance().createBox(i + 0.375f, j, k, i + 0.625f, j + 1.5f, k + 1);
    }

    @Override
    public void updateBoundsFromState(final WorldAccess world, final int n, final int n2, final int n3) {
        final int index = this.getIndex(world.getMetadata(n, n2, n3));
        if (index == 2 || index == 0) {
            this.setBounds(0.0f, 0.0f, 0.375f, 1.0f, 1.0f, 0.625f);
        }
        else {
            this.setBounds(0.375f, 0.0f, 0.0f, 0.625f, 1.0f, 1.0f);
        }
    }

    @Override
    public void onNeighborBlockChange(final World2 world, final int n, final int n2, final int n3, final BlockState random) {
        if (!world.isRemote) {
            final int metadata = world.getMetadata(n, n2, n3);
            final boolean powered = world.isPoweredAt(n, n2, n3);
            if (powered || random.shouldTrigger()) {
                if (powered && !this.isOpen(metadata)) {
                    world.setMetadata(n, n2, n3, metadata | 0x4, 2);
                    world.playEvent(null, 1003, n, n2, n3, 0);
                }
                else if (!powered && this.isOpen(metadata)) {
                    world.setMetadata(n, n2, n3, metadata & 0xFFFFFFFB, 2);
                    world.playEvent(null, 1003, n, n2, n3, 0);
                }
            }
        }
    }
}
