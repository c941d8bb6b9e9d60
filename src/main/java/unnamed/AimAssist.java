/*
 * A toggle module whose name comes from ModuleNames.decodeString; it adds no behaviour.
 */
package unnamed;

public final class AimAssist extends ToggleModule {
    public AimAssist() {
        super(ModuleNames.decodeString(""));
    }
}
