/*
 * Turns grass or dirt into farmland when used on a block with air above it, losing one point of
 * durability on each till. Durability comes from the tool material given at construction, and the
 * stack size is fixed at 1.
 */
package unnamed;

public final class HotbarSlotWrapper extends Item {
	private static final String EMPTY5 = "";
	
	public ToolMaterial source;

	public HotbarSlotWrapper(final ToolMaterial source) {
		this.source = source;
		maxStackSize = 1;
		setMaxDamage(source.getMaxDamage());
		setCreativeTab(BooleanFlag.MISC);
	}

	public String getLabel() {
		return source.toString();
	}
	
	@Override
	public boolean hasSubtypes() {
		return true;
	}
	
	@Override
	public boolean onBlockStartBreak(final ItemStack2 stack, final PlayerEntity player, final World2 world, final int posX, final int posY, final int posZ, final int direction, final float iconIndex, final float friction, final float time) {
		if (!player.canPlace(posX, posY, posZ, direction, stack)) {
			return false;
		} else {
			final Block block;
			
			block = world.getBlockAt(posX, posY, posZ);
			
			// Direction 0 is refused, and the block above must be air, so tilling only happens on
			// an exposed top.
			if (direction != 0 && world.getBlockAt(posX, posY + 1, posZ).getMaterial() == Material2.air && (block == Block.grass || block == Block.dirt)) {
				final Block tilled;
				
				tilled = Block.farmland;
				// The sound plays on both client and server before the side check so the user
				// hears it at once.
				world.playSound(posX + 0.5F, posY + 0.5F, posZ + 0.5F, tilled.sound.getStepSound(), (tilled.sound.getVolume() + 1.0F) / 2.0F, tilled.sound.getPitch() * 0.8F);

				// The client stops here with success and leaves the block change and damage to the
				// server.
				if (world.isRemote) {
					return true;
				}

				world.setBlock(posX, posY, posZ, tilled);
				stack.damageItem(1, player);
				return true;
			} else {
				return false;
			}
		}
	}
}
