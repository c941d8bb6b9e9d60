package unnamed;

public final class SpecialBehaviour
    extends SkeletonMob
{
    private static final String EMPTY_STRING = "";

    @Override
    public boolean tryAttack(PlayerEntity player)
    {
		ItemStack2 held;
		if((held = player.owner.getHeldItem()) != null && held.getType() == ItemType.container && getAttackDamage() >= 0)
		{
			if(held.stackSize == 1)
			{
				player.owner.setItem(player.owner.selectedSlot, new ItemStack2(ItemType.filledContainer));
				return true;
			}
			if(player.owner.hasItem(new ItemStack2(ItemType.filledContainer)) && !player.movement.infiniteItems)
			{
				player.owner.setSlot(player.owner.selectedSlot, 1);
				return true;
			}
		}
		if(held != null && held.getType() == ItemType.cuttingTool && getAttackDamage() >= 0)
		{
			clearHeld();
			world.spawnParticle(Sound.get(EMPTY_STRING), posX, posY + height / 2.0F, posZ, 0.0D, 0.0D, 0.0D);
			if(!world.isRemote)
			{
				SkeletonMob replacement = new SkeletonMob(world);
				replacement.setBounds(posX, posY, posZ, rotationYaw, rotationPitch);
				replacement.setOwner(getOwnerName());
				replacement.renderYawOffset = renderYawOffset;
				world.spawnEntity(replacement);
				for(int i = 0; i < 5; i++)
				{
					world.spawnEntity(new ItemEntity(world, posX, posY + height, posZ, new ItemStack2(Block.shearDrop)));
				}

				held.damage(1, player);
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
