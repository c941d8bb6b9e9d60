/*
 * A ToggleModule whose constructor only supplies a name through ModuleNames.decodeString.
 */
package unnamed;

public final class FrameThrottleModule extends ToggleModule {
    public FrameThrottleModule() {
        super(ModuleNames.decodeString(""));
    }
}
