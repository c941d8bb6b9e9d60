package unnamed;

public final class HoverBehavior extends Item {

    public HoverBehavior() {
        super();
        this.maxStackSize = 16;

        setIcon(Items.EMPTY);
    }

    @Override
    public ItemStack2 tickWander(ItemStack2 itemStack, World2 world,
            PlayerEntity player) {
        if (player.playerState.isRemote) {
            return itemStack;
        }

        itemStack.stackSize--;
        world.playSound(player, StringCodec.decode(""), 0.5F,
                0.4F / (random.nextFloat() * 0.4F + 0.8F));

        if (!world.isRemote) {
            world.spawnParticles(new HoverProjectile(world,
                    player));
        }

        return itemStack;
    }
}
