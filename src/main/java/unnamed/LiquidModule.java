/*
 * A ToggleModule that only passes a name from ModuleNames.decodeString to its base.
 */
package unnamed;

public final class LiquidModule extends ToggleModule {
    public LiquidModule() {
        super(ModuleNames.decodeString(""));
    }
}
