/*
 * Toggle module whose name is ModuleNames.decodeString's result, handed to ToggleModule.
 */
package unnamed;

public final class FlagModule extends ToggleModule {
    public FlagModule() {
        super(ModuleNames.decodeString(""));
    }
}
