package unnamed;

// Stands in for a state of GameApp2 whose source is not in the project: a state that shows nothing, with its id.
public final class HudNode extends NoOpListener {
    @Override
    public int getId() {
        return 1;
    }
}
