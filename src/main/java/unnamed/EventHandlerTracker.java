package unnamed;

public final class EventHandlerTracker extends ToggleModule {
    public EventHandlerTracker() {
        super(ModuleNames.decodeString(""));
    }
}
