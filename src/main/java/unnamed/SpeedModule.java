/*
 * A ToggleModule named by what ModuleNames.decodeString returns for its argument.
 */
package unnamed;

public final class SpeedModule extends ToggleModule {
    public SpeedModule() {
        super(ModuleNames.decodeString(""));
    }
}
