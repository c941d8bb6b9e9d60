/*
 * Passes its decoded name to ToggleModule and adds nothing else.
 */
package unnamed;

public final class TargetingController extends ToggleModule {
    public TargetingController() {
        super(ModuleNames.decodeString(""));
    }
}
