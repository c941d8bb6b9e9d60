/*
 * Keeps its owner afloat: the task stays alive while the owner is in water or lava, jumps at 80%
 * chance per postRender, and enables navigator swimming.
 */
package unnamed;

public final class WanderTask extends ParticleBase
{
  private EntityBase owner;

  @Override
  public void postRender()
  {
    if(owner.getRandom().nextFloat() < 0.8F)
    {
      owner.getJumpHelper().setJumping();
    }
  }

  @Override
  public boolean isAlive()
  {
    return owner.isInWater() || owner.handleLavaMovement();
  }

  public WanderTask(EntityBase entity)
  {
    owner = entity;
    setMutexBits(4);
    entity.getNavigator().setCanSwim(true);
  }
}
