/*
 * A toggleable module named through ModuleNames, with no behaviour of its own.
 */
package unnamed;

public final class InfoOverlay extends ToggleModule {
    public InfoOverlay() {
        super(ModuleNames.decodeString(""));
    }
}
