/*
 * Defines an item that stacks to 64 and has a second icon. On use, a mounted player hands the
 * mount's owner id to the stack through startTicking and is dismounted. Otherwise the item plays a
 * sound, spawns a SentryMob on the server only, and dismounts the player.
 */
package unnamed;

public final class WanderBehavior extends Item {

    private IIcon target;

    public IIcon getTarget() {

        return target;
    }

    @Override
    public IIcon getDefaultFilter() {
        return target;
    }

    @Override
    public boolean isSolid() {
        return true;
    }

    @Override
    public boolean isInterruptible() {
        return true;
    }

    @Override
    public void registerIcons(Registry register) {
        // Both icons are registered under the item's name plus a suffix, and the second is
        // returned by getTarget and getDefaultFilter.
        this.itemIcon = register.registerIcon(getName() + Codec.decode(""));
        this.target = register.registerIcon(getName() + TextCodec.decode(""));
    }

    public WanderBehavior() {
        super();
        // 0x40 is 64.
        this.setSize(0x40);
        this.setLayer(1);

        setCreativeTab(BooleanFlag.MISC);
    }

    @Override
    public int getMaxItemUseDuration() {
        return 1;
    }

    @Override
    public ItemStack2 tickWander(ItemStack2 itemStack, World2 world,
            PlayerEntity player) {

        // With a mount present the method returns early, so no sound is played and nothing is
        // spawned.
        if (player.mount != null) {
            itemStack.startTicking(player.mount.getOwnerId(), player);
            player.dismount();
            return itemStack;
        }
        world.playSound(player, Codec.decode(""), 0.5F,
                0.4F / (random.nextFloat() * 0.4F + 0.8F));

        if (!world.isRemote)
            world.spawnParticles(new SentryMob(world, player));

        player.dismount();

        return itemStack;
    }

    @Override
    public boolean canAttack(ItemStack2 event) {
        return super.canAttack(event);
    }
}
