/*
 * A ToggleModule named by whatever ModuleNames.decodeString returns for its argument.
 */
package unnamed;

public final class StaminaRegen extends ToggleModule {
    public StaminaRegen() {
        super(ModuleNames.decodeString(""));
    }
}
