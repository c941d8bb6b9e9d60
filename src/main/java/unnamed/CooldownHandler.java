/*
 * A toggle module that only supplies its name to ToggleModule.
 */
package unnamed;

public final class CooldownHandler extends ToggleModule {
    public CooldownHandler() {
        super(ModuleNames.decodeString(""));
    }
}
