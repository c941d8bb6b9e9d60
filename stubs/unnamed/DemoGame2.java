package unnamed;

// Stands in for a screen of ClassRotator's carousel whose source is not in the project: an empty screen with its name.
public final class DemoGame2 extends BaseScreen {
    public DemoGame2() {
        super("DemoGame2");
    }
}
