/*
 * A ToggleModule in Category.DEFAULT, named by its own simple class name.
 */
package unnamed;

public final class NumericSettingsModule extends ToggleModule {

    public NumericSettingsModule() {
        super(NumericSettingsModule.class.getSimpleName(), Category.DEFAULT);
    }
}
