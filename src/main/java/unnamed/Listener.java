/*
 * Callbacks for a ToggleButton being added and for a change between two buttons.
 */
package unnamed;

public interface Listener
{
	void onAdd(ToggleButton button);

	void onChange(ToggleButton button, ToggleButton otherButton);
}
