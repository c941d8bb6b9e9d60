package unnamed;

public final class WanderTask extends ParticleBase
{
  private EntityBase owner;

  @Override
  public void update()
  {
    if(owner.getRandom().nextFloat() < 0.8F)
    {
      owner.getPathfinder().wander();
    }
  }

  @Override
  public boolean shouldExecute()
  {
    return owner.isInWater() || owner.isInLava();
  }

  public WanderTask(EntityBase arg0)
  {
    owner = arg0;
    setMutexBits(4);
    arg0.getNavigator().setCanSwim(true);
  }
}
