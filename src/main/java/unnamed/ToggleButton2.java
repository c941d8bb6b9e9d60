/*
 * A toggle module named through ModuleNames.decodeString, adding no behaviour of its own.
 */
package unnamed;

public final class ToggleButton2 extends ToggleModule {
    public ToggleButton2() {
        super(ModuleNames.decodeString(""));
    }
}
