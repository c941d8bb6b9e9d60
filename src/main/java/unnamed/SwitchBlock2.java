/*
 * Toggle module with three event handlers that share the owner's settings. While enabled, each
 * update event sets the speed setting to 0.08. While active, a SpeedHolder event saves the
 * holder's enabledFlag into powered and clears it, and a later TickEvent writes the saved value
 * back.
 */
package unnamed;

public final class SwitchBlock2 extends ToggleModule
{
	
	private boolean powered;

	@MethodAnnotation
	public void onTickEvent(UpdateEvent event)
	{
		if (owner.settings.enabled == true)
		{
			 double previous = owner.settings.previous;
			 owner.settings.speed = 0.08;
			 owner.settings.previous = previous;
		}
	}
	
	@MethodAnnotation
	public void onSpeedEvent(TickEvent event)
	{
		if (owner.settings.active == true)
		{
			event.getHolder().enabledFlag = powered;
		}
	}

	@MethodAnnotation
	public void onPowerEvent(SpeedHolder event)
	{
		if (owner.settings.active == true)
		{
			// The TickEvent handler restores this value, so it sees false until a SpeedHolder
			// event has run.
			powered = event.getHolder().enabledFlag;
			event.getHolder().enabledFlag = false;
		}
	}
	
	public SwitchBlock2()
	{
		super(StringDecoder.decodeString(""), 41, Category.names);
		setRegistered(true);
	}
	
}
