/*
 * A task for a HostileMobEntity2. In daytime, isAlive succeeds with a 1 in 8000 chance per call.
 * It then picks the closest Villager within the mob's bounding box expanded by 6, 2 and 6. onStart
 * sets the mob angry and arms a 400-tick timer. Each postRender aims the mob's look at the target
 * and counts down, until isActive turns false and onFinish clears anger and the target.
 */
package unnamed;

public final class TimedSearchTask extends ParticleBase
{
	private HostileMobEntity2 entity;
	private Villager target;
	private int timer;
	private static final String EMPTY = "";

	@Override
	public boolean isActive()
	{
		return this.timer > 0;
	}

	@Override
	public void onFinish()
	{
		((HostileMobEntity2) this.entity).setAngry(false);
		this.target = null;
	}

	@Override
	public boolean isAlive()
	{
		if (!this.entity.world.isDaytime())
			return false;
		else if (this.entity.getRandom().nextInt(8000) != 0)
			return false;
		else
		{
			this.target = (Villager) this.entity.world.getClosestEntity(Villager.class, this.entity.boundingBox.expand(6.0D, 2.0D, 6.0D), this.entity);
			return this.target != null ? true : false;
		}
	}

	public TimedSearchTask(HostileMobEntity2 parEntity)
	{
		this.entity = parEntity;
		this.setLayer(3);
	}

	@Override
	public void onStart()
	{
		this.timer = 400;
		((HostileMobEntity2) this.entity).setAngry(true);
	}

	@Override
	public void postRender()
	{
		this.entity.getLookHelper().setLookPositionWithEntity(this.target, 30.0F, 30.0F);
		// After 400 calls the timer reaches 0, so isActive returns false.
		--this.timer;
	}
}
