/*
 * A toggle module named through ModuleNames.decodeString, adding no behaviour of its own.
 */
package unnamed;

public final class ToggleWidget extends ToggleModule {
    public ToggleWidget() {
        super(ModuleNames.decodeString(""));
    }
}
