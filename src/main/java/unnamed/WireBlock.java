/*
 * An item backed by a block whose use traces the block the player targets. If that block is
 * Material2.REDSTONE with metadata 0 and air above it, the cell above is set to Block.air and one
 * item is used up unless the player is in creative mode.
 */
package unnamed;

public final class WireBlock extends MetaVariantModel {

    @Override
    public ItemStack2 onItemUse(ItemStack2 stack, World2 world, PlayerEntity player) {
        // A null hit means nothing was targeted, so the stack is returned unchanged.
        ChunkLink hit = findLink(world, player, true);
        if(hit == null) {
            return stack;
        } else {
            if(hit.mode == LinkMode.BLOCK) {
                // The hit's count, start and length fields hold x, y and z, and its end field is
                // passed on as the side.
                int x = hit.count;
                int y = hit.start;
                int z = hit.length;
                if(!world.canPlace(player, x, y, z)) {
                    return stack;
                }

                if(!player.canPlace(x, y, z, hit.end, stack)) {
                    return stack;
                }

                if(world.getBlockState(x, y, z).getMaterial() == Material2.REDSTONE && world.getMetadata(x, y, z) == 0 && world.isAir(x, y + 1, z)) {
                    world.setBlockState(x, y + 1, z, Block.air);
                    if(!player.playerState.creative) {
                        --stack.stackSize;
                    }
                }
            }

            return stack;
        }
    }

    @Override
    public int getDamageValue(ItemStack2 stack, int damage) {
        // The damage argument is not used. The stack's own damage is mapped through
        // Block.air.getMetaFromItem.
        return Block.air.getMetaFromItem(stack.getDamage());
    }

    public WireBlock(BlockState block) {
        super(block, false);
    }
}
