package unnamed;

public final class EntityHighlightModule extends ToggleModule {
    public EntityHighlightModule() {
        super(ModuleNames.decodeString(""));
    }
}
