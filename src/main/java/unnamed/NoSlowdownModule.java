package unnamed;

public final class NoSlowdownModule extends ToggleModule {
    public NoSlowdownModule() {
        // A ToggleModule with no behaviour of its own beyond the name it passes up.
        super(ModuleNames.decodeString(""));
    }
}
