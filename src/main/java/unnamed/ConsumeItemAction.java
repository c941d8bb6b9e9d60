/*
 * Item stacking to 16 whose use spends one from the stack unless the player is creative, plays a
 * sound, and spawns an effect entity only when the world is not remote.
 */
package unnamed;

public final class ConsumeItemAction extends Item {
    private static final String emptyString = "";

    @Override
    public ItemStack2 consumeItem(ItemStack2 stack, World2 world, PlayerEntity player) {
        if (!player.playerState.creative) {
            stack.stackSize -= 1;
        }

        // Pitch is 0.4 divided by a value from 0.8 to 1.2, so it falls between about 0.33 and 0.5.
        world.playSound(player, ChunkSerializer.decode(""), 0.5F, 0.4F / (itemRandom.nextFloat() * 0.4F + 0.8F));

        if (!world.isRemote) {
            world.spawnEntity(new ItemConsumeEffect(world, player));
        }

        return stack;
    }

    public ConsumeItemAction() {
        maxStackSize = 16;
        setCreativeTab(BooleanFlag.CREATIVE_TAB);
    }
}
