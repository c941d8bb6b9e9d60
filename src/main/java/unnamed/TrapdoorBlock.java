/*
 * Stores a direction in the low two bits of metadata and an open flag in bit 0x4. Player
 * activation and redstone power toggle that flag and play event 1003. An open block has no
 * selection box and can be replaced. A closed block gets a box 0.25 thick, aligned on z or x
 * depending on its direction.
 */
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
    public boolean shouldSideBeRendered(final WorldAccess world, final int x, final int y, final int z, final int side) {
        return true;
    }

    @Override
    public Item getItemDrop(final int meta, final int fortune) {
        return Item.getItemById(meta);
    }

    @Override
    public boolean isBlockReplaceable(final WorldAccess world, final int x, final int y, final int z) {
        return this.isOpen(world.getMetadata(x, y, z));
    }

    @Override
    public boolean isNormalCube() {
        return false;
    }

    public static boolean isOpen(final int meta) {
        return (meta & 0x4) != 0x0;
    }

    @Override
    public boolean canPlaceAt(final World2 world, final int x, final int y, final int z) {
        // Placement needs both a top-supporting block below and the superclass check to pass.
        return world.getBlockAt(x, y - 1, z).getBlock().isSupportingTop() && super.canPlaceAt(world, x, y, z);
    }

    @Override
    public void onPlaced(final World2 world, final int x, final int y, final int z, final Creature3 entity, final ItemStack2 stack) {
        // Example: yaw 90 gives 1.5, which floors to 1. Yaw -90 gives -0.5, which floors to -1,
        // and the & 0x3 turns that into 3. The mask keeps the result in 0 to 3.
        world.setMetadata(x, y, z, (MathUtil.floorToInt(entity.rotationYaw * 4.0f / 360.0f + 0.5) & 0x3) % 4, 2);
    }

    @Override
    public boolean onActivated(final World2 world, final int x, final int y, final int z, final PlayerEntity entityplayer, final int side, final float hitX, final float hitY, final float hitZ) {
        int meta = world.getMetadata(x, y, z);
        if (this.isOpen(meta)) {
            // Clearing only bit 0x4 closes the block and keeps its direction bits.
            world.setMetadata(x, y, z, meta & 0xFFFFFFFB, 2);
        }
        else {
            int facing = (MathUtil.floorToInt(entityplayer.rotationYaw * 4.0f / 360.0f + 0.5) & 0x3) % 4;
            // When the stored direction is opposite the player's (for example stored 3 with facing
            // 1), meta becomes the player's facing before the open bit is added.
            if (this.getIndex(meta) == (facing + 2) % 4) {
                meta = facing;
            }
            world.setMetadata(x, y, z, meta | 0x4, 2);
        }
        world.playEvent(entityplayer, 1003, x, y, z, 0);
        return true;
    }

    @Override
    public BoundingBox getSelectionBox(final World2 world, final int x, final int y, final int z) {
        final int metadata = world.getMetadata(x, y, z);
        if (this.isOpen(metadata)) {
            // A null box leaves an open block with no selection box.
            return null;
        }
        // Uses the raw metadata here: closed values 0 and 2 are thin along z, and anything else,
        // such as 1 or 3, is thin along x. The box is 1.5 tall, while the bounds below are 1.0
        // tall.
        if (metadata == 2 || metadata == 0) {
            return BoundingBox.getThreadInstance().createBox(x, y, z + 0.375f, x + 1, y + 1.5f, z + 0.625f);
        }
        return BoundingBox.getThreadInstance().createBox(x + 0.375f, y, z, x + 0.625f, y + 1.5f, z + 1);
    }

    @Override
    public void updateBoundsFromState(final WorldAccess world, final int x, final int y, final int z) {
        final int index = this.getIndex(world.getMetadata(x, y, z));
        if (index == 2 || index == 0) {
            this.setBounds(0.0f, 0.0f, 0.375f, 1.0f, 1.0f, 0.625f);
        }
        else {
            this.setBounds(0.375f, 0.0f, 0.0f, 0.625f, 1.0f, 1.0f);
        }
    }

    @Override
    public void onNeighborBlockChange(final World2 world, final int x, final int y, final int z, final BlockState neighbor) {
        // Runs only when the world is not remote.
        if (!world.isRemote) {
            final int metadata = world.getMetadata(x, y, z);
            final boolean powered = world.isPoweredAt(x, y, z);
            // Acts only when the block is powered or the neighbour reports shouldTrigger(). It
            // opens if powered and closed, closes if unpowered and open, and otherwise leaves
            // metadata unchanged.
            if (powered || neighbor.shouldTrigger()) {
                if (powered && !this.isOpen(metadata)) {
                    world.setMetadata(x, y, z, metadata | 0x4, 2);
                    world.playEvent(null, 1003, x, y, z, 0);
                }
                else if (!powered && this.isOpen(metadata)) {
                    world.setMetadata(x, y, z, metadata & 0xFFFFFFFB, 2);
                    world.playEvent(null, 1003, x, y, z, 0);
                }
            }
        }
    }
}
