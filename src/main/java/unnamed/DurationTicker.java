package unnamed;

public final class DurationTicker extends TickableBase
{
	public DurationTicker(EntityBase entityliving, boolean flag)
	{
		super(entityliving);
		entity = entityliving;
		looping = flag;
	}

	@Override
	public void start()
	{
		ticksRemaining = 20;
		handler.dispatch(entity.id, sequence, channel, target, true);
	}

	@Override
	public void stop()
	{
		if (looping)
		{
			handler.dispatch(entity.id, sequence, channel, target, false);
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
