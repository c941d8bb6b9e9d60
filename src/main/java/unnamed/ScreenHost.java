/*
 * Extends InputScreen with one public field, selected, that other code reads and sets.
 */
package unnamed;

/**
 * The screen that shows the key-binding list (RecipeMenuWidget): the binding picked for a new key is its selection.
 */
public class ScreenHost extends InputScreen {
	public RegistryEntry3 selected;
}
