/*
 * Thrown projectile that, on impact, damages a struck entity for 0, or for 3 if it is an
 * ExplosiveEntity, crediting this projectile and its thrower. It then spawns 8 particles at its
 * position and removes itself only when the world is not remote. The three constructors pass a
 * thrower, a position, or only the world on to the superclass.
 */
package unnamed;

public final class HorseRenderer extends AbstractThrowable
{
    private static final String EMPTY_STRING = "";
	
    public HorseRenderer(World2 world, Creature3 thrower)
    {
        super(world, thrower);
    }

    @Override
    public void onHit(ChunkLink link)
    {
        if (link.owner != null)
        {
            int i = 0;

            if (link.owner instanceof ExplosiveEntity)
            {
                i = 3;
            }

            link.owner.attackEntityFrom(DamageSource.causeThrownDamage(this, getThrower()), i);
        }

        for (int i = 0; i < 8; ++i)
        {
            this.world.spawnParticle(TileInfo.decodeString(EMPTY_STRING), this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D);
        }

        if (!this.world.isRemote)
        {
            this.setDead();
        }
    }

    public HorseRenderer(World2 world, double x, double y, double z)
    {
        super(world, x, y, z);
    }

    public HorseRenderer(World2 world)
    {
        super(world);
    }
}
