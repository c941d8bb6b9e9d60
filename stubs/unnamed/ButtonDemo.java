/*
 * Adds nothing to BaseScreen but the name.
 */
package unnamed;

// Stands in for a screen of ClassRotator's carousel whose source is not in the project: an empty screen with its name.
public final class ButtonDemo extends BaseScreen {
    public ButtonDemo() {
        super("ButtonDemo");
    }
}
