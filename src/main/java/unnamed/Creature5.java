/*
 * Defines a 2x2 entity with five health that, on each update, records its previous position,
 * advances a tick counter, copies health into watched data slot 8 and, in an EndEffects dimension,
 * keeps fire at its block position. On a non-remote world, any hit that invulnerability doesn't
 * block kills it and sets off a size 6 explosion at its position.
 */
package unnamed;

public final class Creature5 extends Entity
{
    public int ticksAlive;
    public int health;
    private static final String EMPTY = "";


    public Creature5(World2 world, double x, double y, double z)
    {
        this(world);
        setPosition(x, y, z);
    }

    public Creature5(World2 world)
    {
        super(world);
        preventEntitySpawning = true;
        setSize(2.0F, 2.0F);
        // Derived from height, so it must follow setSize.
        yOffset = height / 2.0F;
        health = 5;
        // The counter starts at a random value from 0 to 99999, not at zero.
        this.ticksAlive = rand.nextInt(100000);
    }

    @Override
    public void onUpdate()
    {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        this.ticksAlive++;

        // Slot 8 is registered in entityInit; this keeps it equal to health on every tick.
        dataWatcher.updateObject(8, health);

        int blockX = MathHelper.floor(posX);
        int blockY = MathHelper.floor(posY);
        int blockZ = MathHelper.floor(posZ);

        // In that dimension, keeps a fire block at the entity's position
        if (((World2) world).dimension instanceof EndEffects && world.getBlock(blockX, blockY, blockZ) != Block.fire)
        {
            world.setBlock(blockX, blockY, blockZ, Block.fire);
        }
    }

    @Override
    public void entityInit()
    {
        dataWatcher.addObject(8, health);
    }

    @Override
    public boolean canBeCollidedWith()
    {
        return true;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float damage)
    {
        if (isInvulnerable())
            return false;

        if (!isDead && !world.isRemote)
        {
            // The damage amount is ignored, so any hit drops health straight to zero.
            health = 0;

            if (health <= 0)
            {
                setDead();

                if (!world.isRemote)
                {
                    world.createExplosion(null, posX, posY, posZ, 6.0F, true);
                }
            }
        }

        // Reports true for every hit not stopped by invulnerability, even on a remote world or
        // when already dead.
        return true;
    }

    @Override
    public boolean canTriggerWalking()
    {
        return false;
    }

    @Override
    public float getShadowSize()
    {
        return 0.0F;
    }

    @Override
    protected void readEntityFromNBT(CompoundTag nbtCompound)
    {
    }

    @Override
    protected void writeEntityToNBT(CompoundTag nbtCompound)
    {
    }
}
