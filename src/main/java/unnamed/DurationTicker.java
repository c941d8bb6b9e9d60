/*
 * AI task that dispatches true to the block at the target coordinates on start and, only when
 * looping, false on stop; with looping false, isActive is always false.
 */
package unnamed;

public final class DurationTicker extends AiTaskBase
{
	public DurationTicker(EntityBase entityliving, boolean flag)
	{
		super(entityliving);
		owner = entityliving;
		looping = flag;
	}

	@Override
	public void start()
	{
		// Each start resets the countdown, so isActive turns false after 20 tick calls at most.
		ticksRemaining = 20;
		block.dispatch(owner.world, targetX, targetY, targetZ, true);
	}

	@Override
	public void stop()
	{
		if (looping)
		{
			block.dispatch(owner.world, targetX, targetY, targetZ, false);
		}
	}

	@Override
	public void tick()
	{
		ticksRemaining--;
		super.tick();
	}

	@Override
	public boolean isActive()
	{
		if (looping && ticksRemaining > 0 && super.isActive())
		{
			return true;
		}

		return false;
	}

	public int ticksRemaining;
	public boolean looping;

	private static final String EMPTY_STRING = "";
}
