/*
 * Using a non-empty stack on a crops block whose growth stage is below 7 advances the stage by
 * one, plays the delegate's sound at the block centre and consumes one item. Every other case goes
 * to the parent's handler.
 */
package unnamed;

public final class BlockPlacementRule extends SlideRule
{
    private static final String EMPTY;
    
    @Override
    public boolean onBlockStartBreak(final ItemStack2 stack, final PlayerEntity player, final World2 world, final int x, final int y, final int z, final int w, final float hx, final float hy, final float hz) {
        if (stack.stackSize != 0) {
            if (!player.canBreakWith(x, y, z, w, stack)) {
                return false;
            }
            if (world.getBlockAt(x, y, z) == JavaKeywordConstants.CROPS) {
                final int metadata = world.getMetadata(x, y, z);
                // The low three bits hold the stage. For example, metadata 11 gives stage 3 and is
                // rewritten as 4 | 8 = 12, which keeps the upper bits. Stage 7 skips the update
                // and falls through to the parent.
                final int metadata2 = metadata & 0x7;
                if (metadata2 <= 6 && world.canSupport(this.delegate.getSupportShape(world, x, y, z)) && world.setMetadata(x, y, z, metadata2 + 1 | (metadata & 0xFFFFFFF8), 2)) {
                    world.playSound(x + 0.5f, y + 0.5f, z + 0.5f, this.delegate.soundType.getSoundName(), (this.delegate.soundType.getVolume() + 1.0f) / 2.0f, this.delegate.soundType.getPitch() * 0.8f);
                    --stack.stackSize;
                    return true;
                }
            }
            return super.onBlockStartBreak(stack, player, world, x, y, z, w, hx, hy, hz);
        }
        return false;
    }
    
    public BlockPlacementRule(final BlockState blockKind, final BlockState otherBlockKind) {
        super(blockKind, otherBlockKind);
    }
    
    static {
        EMPTY = "";
    }
}
