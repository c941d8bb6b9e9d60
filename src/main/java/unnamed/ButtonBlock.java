/*
 * Toggle module, registered at construction, whose handler adds a world event at the player's
 * height minus ten.
 */
package unnamed;

public final class ButtonBlock extends ToggleModule
{

	@MethodAnnotation
	public void onActivated(BlockDropHolder event)
	{
		event.getWorld().addEvent(getIndex(), 2, event.getPlayer().getPositionY() - 10, 34816);
	}
	
	public ButtonBlock()
	{
		super(Registry.decodeString(""), Category.display);
		setRegistered(true);
	}
}
