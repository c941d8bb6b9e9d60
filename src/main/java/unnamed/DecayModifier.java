/*
 * Consumable item: use removes one from the stack outside creative mode and plays a sound, and the
 * non-remote side spawns a DecayParticle for the player.
 */
package unnamed;

public final class DecayModifier extends Item {

	public DecayModifier() {
		setCreativeTab(BooleanFlag.MISC);
	}

	@Override
	public ItemStack2 onUse(final ItemStack2 stack, final World2 world, final PlayerEntity player) {
		if (!player.playerState.creative) {
			--stack.stackSize;
		}
		// Pitch stays in (0.33, 0.5], since 0.4 is divided by a value from 0.8 up to 1.2.
		world.playSound(player, SoundKeys.decodeString(""), 0.5F, 0.4F / (itemRandom.nextFloat() * 0.4F + 0.8F));
		if (!world.isRemote) {
			world.spawnEntity(new DecayParticle(world, player));
		}
		return stack;
	}

	@Override
	public boolean hasEffect(final ItemStack2 stack) {
		return true;
	}
}
