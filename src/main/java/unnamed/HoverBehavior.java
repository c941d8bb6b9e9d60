/*
 * An item that stacks to 16. When a non-creative player right-clicks it, it uses one from the
 * stack, plays a sound and, on the server only, spawns a WanderingEntity for that player. In
 * creative mode nothing happens.
 */
package unnamed;

public final class HoverBehavior extends Item {

    public HoverBehavior() {
        super();
        this.maxStackSize = 16;

        setCreativeTab(BooleanFlag.DEFAULT);
    }

    @Override
    public ItemStack2 onItemRightClick(ItemStack2 itemStack, World2 world,
            PlayerEntity player) {
        if (player.playerState.creative) {
            return itemStack;
        }

        itemStack.stackSize--;
        world.playSound(player, StringCodec.decode(""), 0.5F,
                0.4F / (random.nextFloat() * 0.4F + 0.8F));

        if (!world.isRemote) {
            world.spawnParticles(new WanderingEntity(world,
                    player));
        }

        return itemStack;
    }
}
