/*
 * Sound whose activity reports the public active flag, which starts false.
 */
package unnamed;

public abstract class MovingSound extends PositionedSound implements Toggleable
{
	private static final String EMPTY = "";
	
	public boolean active = false;
	
	@Override
	public boolean isActive2()
	{
		return this.active;
	}
	
	public MovingSound(ResourceLocation state)
	{
		super(state);
	}
}
