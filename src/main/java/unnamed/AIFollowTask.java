package unnamed;

// keeps the owner at a nearby probe of its flock while that probe allows it
public final class AIFollowTask extends ParticleBase
{
    private EntityBase owner;
    private Probe probe;
    private static final String keyName = "";

    public AIFollowTask(EntityBase arg0)
    {
        owner = arg0;
    }

    // stays active while the probe is enabled-free and the owner is on its facing side
    @Override
    public boolean isActive()
    {
        if (owner.world.isRemote())
        {
            return false;
        }
        if (!probe.enabled && probe.isFacing(FastMath.floorToInt(owner.posX), FastMath.floorToInt(owner.posZ)))
        {
            return true;
        }

        return false;
    }

    @Override
    public void postRender()
    {
        probe.registerHit();
    }

    // re-enables the navigator flags and forgets the probe
    @Override
    public void onFinish()
    {
        owner.getNavigator().setPaused(true);
        owner.getNavigator().setPrioritized(true);
        probe = null;
    }

    @Override
    public void onStart()
    {
        owner.getNavigator().setPaused(false);
        owner.getNavigator().setPrioritized(false);
    }

    // starts when a flock within 16 blocks has a probe closer than 1.5 blocks to the owner
    @Override
    public boolean isAlive()
    {
        if (owner.world.isRemote())
        {
            return false;
        }
        Flock flock = owner.world.mapStorage.getFlock(FastMath.floorToInt(owner.posX), FastMath.floorToInt(owner.posY), FastMath.floorToInt(owner.posZ), 16);
        if (flock == null)
        {
            return false;
        }
        probe = flock.getProbe(FastMath.floorToInt(owner.posX), FastMath.floorToInt(owner.posY), FastMath.floorToInt(owner.posZ));
        if (probe == null)
        {
            return false;
        }

        final double distanceSquared = probe.cornerDistanceSquared(FastMath.floorToInt(owner.posX), FastMath.floorToInt(owner.posY), FastMath.floorToInt(owner.posZ));

        if (distanceSquared < 1.5 * 1.5)
        {
            return true;
        }
        return false;
    }
}
