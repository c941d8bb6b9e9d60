/*
 * A toggle module whose only own part is its name.
 */
package unnamed;

public final class ControlModule extends ToggleModule {
    public ControlModule() {
        super(ModuleNames.decodeString(""));
    }
}
