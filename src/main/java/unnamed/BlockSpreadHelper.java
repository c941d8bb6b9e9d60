/*
 * Places the held block into the world on a click instead of breaking anything. It resolves the
 * target position from the clicked block and face, checks edit permission and stack size, then
 * places the block, runs its placement hooks, plays its step sound and consumes one item. Both
 * hooks run only if the block read back at that spot is the one just placed.
 */
package unnamed;

public final class BlockSpreadHelper extends Item
{
    private static final String EMPTY_STRING = "";
    private BlockState spreadBlock;
    
    public BlockSpreadHelper(final BlockState block) {
        this.spreadBlock = block;
    }
    
    @Override
    public boolean onBlockStartBreak(final ItemStack2 item, final PlayerEntity player, final World2 world, int x, int y, int z, int side, final float hitX, final float hitY, final float hitZ) {
        final BlockState block = world.getBlockState(x, y, z);
        // A thin snow layer and replaceable plants are placed into directly; otherwise place next to the clicked face
        if (block == JavaKeywordConstants.snowLayer && (world.getMetadata(x, y, z) & 0x7) < 1) {
            side = 1;
        }
        else if (block != JavaKeywordConstants.vine && block != JavaKeywordConstants.tallGrass && block != JavaKeywordConstants.deadBush) {
            if (side == 0) {
                --y;
            }
            if (side == 1) {
                ++y;
            }
            if (side == 2) {
                --z;
            }
            if (side == 3) {
                ++z;
            }
            if (side == 4) {
                --x;
            }
            if (side == 5) {
                ++x;
            }
        }
        if (!player.canPlayerEdit(x, y, z, side, item)) {
            return false;
        }
        if (item.stackSize == 0) {
            return false;
        }
        // True is returned from here even when placement is refused or setBlock fails, so callers
        // see false only for the permission and empty-stack cases.
        if (world.canBlockBePlaced(this.spreadBlock, x, y, z, false, side, null, item)) {
            final int meta = this.spreadBlock.getPlacementMeta(world, x, y, z, side, hitX, hitY, hitZ, 0);
            if (world.setBlock(x, y, z, this.spreadBlock, meta, 3)) {
                if (world.getBlockState(x, y, z) == this.spreadBlock) {
                    this.spreadBlock.onBlockPlacedBy(world, x, y, z, player, item);
                    this.spreadBlock.onPostBlockPlaced(world, x, y, z, meta);
                }
                // Volume is averaged with 1 and pitch is scaled by 0.8, so a sound of volume 1.0
                // and pitch 1.0 plays at 1.0 and 0.8.
                world.playSoundEffect(x + 0.5f, y + 0.5f, z + 0.5f, this.spreadBlock.soundType.getStepSound(), (this.spreadBlock.soundType.getVolume() + 1.0f) / 2.0f, this.spreadBlock.soundType.getPitch() * 0.8f);
                --item.stackSize;
            }
        }
        return true;
    }
}
