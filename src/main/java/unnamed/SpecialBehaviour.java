package unnamed;

/**
 * Reacts in tryAttack to the held item when growing age is not negative: a container becomes a
 * filled one, and a cutting tool swaps this mob for a plain SkeletonMob with five dropped items.
 * Anything else goes to the superclass.
 */
public final class SpecialBehaviour
    extends SkeletonMob
{
    private static final String EMPTY_STRING = "";

    @Override
    public boolean tryAttack(PlayerEntity player)
    {
		ItemStack2 held;
		if((held = player.inventory.getHeldItem()) != null && held.getType() == ItemType.container && getGrowingAge() >= 0)
		{
			if(held.stackSize == 1)
			{
				player.inventory.setItem(player.inventory.selectedSlot, new ItemStack2(ItemType.filledContainer));
				return true;
			}
			// With several containers held, a filled one is added and getSlotAt is called on the
			// selected slot; in creative mode or when adding fails, control falls through to the
			// cutting-tool check.
			if(player.inventory.addItemStackToInventory(new ItemStack2(ItemType.filledContainer)) && !player.playerState.creative)
			{
				player.inventory.getSlotAt(player.inventory.selectedSlot, 1);
				return true;
			}
		}
		if(held != null && held.getType() == ItemType.cuttingTool && getGrowingAge() >= 0)
		{
			setDead();
			world.spawnParticle(Sound.get(EMPTY_STRING), posX, posY + height / 2.0F, posZ, 0.0D, 0.0D, 0.0D);
			// Clients only remove the mob and show the particle; the server also spawns the copied
			// replacement, the drops, tool damage and sound.
			if(!world.isRemote)
			{
				SkeletonMob replacement = new SkeletonMob(world);
				replacement.setLocationAndAngles(posX, posY, posZ, rotationYaw, rotationPitch);
				replacement.setOwnerName(getOwnerName());
				replacement.renderYawOffset = renderYawOffset;
				world.spawnEntity(replacement);
				for(int i = 0; i < 5; i++)
				{
					world.spawnEntity(new ItemEntity(world, posX, posY + height, posZ, new ItemStack2(Blocks.carriedBlock)));
				}

				held.damageItem(1, player);
				playSound(EntitySound.get(EMPTY_STRING), 1.0F, 1.0F);
				return true;
			} else
			{
				return true;
			}
		} else
		{
			return super.tryAttack(player);
		}
    }

    public SpecialBehaviour(World2 world)
    {
		super(world);
		setSize(0.9F, 1.3F);
    }

    @Override
    public SpecialBehaviour createChild(CreeperLikeMob mate)
    {
		return new SpecialBehaviour(world);
    }
}
