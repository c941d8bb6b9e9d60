/*
 * Entity thrown upward with a small random horizontal drift that falls under gravity, bounces and
 * counts down its lifetime each tick. While alive it spawns a particle half a block above itself
 * every update. When the count runs out it marks itself dead, and on a non-remote world it calls
 * createExplosion with strength 4 at its position. The lifetime is saved and loaded through NBT.
 */
package unnamed;

public final class RandomMotionParticle extends Entity
{
	private Creature3 owner;
	private static final String text = "";

	@Override
	public boolean canBeCollidedWith()
	{
		return false;
	}

	@Override
	public boolean canUpdate()
	{
		if (isDead)
		{
			return false;
		} else
		{
			return true;
		}
	}

	public int lifetime;

	public RandomMotionParticle(World2 world)
	{
		super(world);
		noClip = true;
		setSize(0.98F, 0.98F);
		// yOffset is half the 0.98 height, which is 0.49.
		yOffset = height / 2.0F;
	}

	public RandomMotionParticle(World2 world, double x, double y, double z, Creature3 owner)
	{
		this(world);
		setPosition(x, y, z);
		// A random angle in [0, 2π) sets a horizontal speed of 0.02 in that direction, with an
		// initial upward speed of 0.2.
		float rand = (float)(Math.random() * Math.PI * 2.0D);
		motionX = -(float)Math.sin(rand) * 0.02F;
		motionY = 0.2F;
		motionZ = -(float)Math.cos(rand) * 0.02F;
		lifetime = 80;
		prevPosX = x;
		prevPosY = y;
		prevPosZ = z;
		this.owner = owner;
	}

	@Override
	public void entityInit()
	{
	}

	private void spawnParticle()
	{
		world.createExplosion(this, posX, posY, posZ, 4.0F, true);
	}

	@Override
	public void onUpdate()
	{
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;
		// Gravity of 0.04 is applied before the move, and all motion then loses 2% per tick.
		motionY -= 0.04F;
		moveEntity(motionX, motionY, motionZ);
		motionX *= 0.98F;
		motionY *= 0.98F;
		motionZ *= 0.98F;
		if (onGround)
		{
			motionX *= 0.7F;
			motionZ *= 0.7F;
			// On the ground, horizontal speed is cut to 70% and vertical speed is reversed at half
			// strength, so it bounces.
			motionY *= -0.5;
		}
		// The post-decrement means a lifetime of 80 gives 80 particle ticks, and the 81st update
		// ends it.
		if (lifetime-- <= 0)
		{
			setDead();
			if (!world.isRemote)
			{
				spawnParticle();
			}
		} else
		{
			world.spawnParticle(MetaPlacedBlock.xorDecode(""), posX, posY + 0.5D, posZ, 0.0D, 0.0D, 0.0D);
		}
	}

	public Creature3 getOwner()
	{
		return owner;
	}

	@Override
	public float getShadowSize()
	{
		return 0.0F;
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag)
	{
		lifetime = tag.getInt(EntryDistanceComparator.unscrambleString(""));
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag)
	{
		tag.setByte(MetaPlacedBlock.xorDecode(""), (byte)lifetime);
	}
}
