package unnamed;

public final class ExtraModule extends ToggleModule {
    public ExtraModule() {
        super(ModuleNames.decodeString(""));
    }
}
