/*
 * A toggle module whose name comes from ModuleNames.decodeString; it adds no behaviour.
 */
package unnamed;

public final class AntiCactus extends ToggleModule {
    public AntiCactus() {
        super(ModuleNames.decodeString(""));
    }
}
