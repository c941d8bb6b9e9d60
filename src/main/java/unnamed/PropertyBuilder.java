package unnamed;

import java.awt.Color;

// The editable settings of a glyph effect, each a named value.
public final class PropertyBuilder {
    public static ValueHolder colorProperty(String name, Color value) {
        return new NamedValue(name, value);
    }

    public static ValueHolder floatProperty(String name, float value, float min, float max, String description) {
        return new NamedValue(name, Float.valueOf(value));
    }

    public static ValueHolder choiceProperty(String name, String value, String[][] options, String description) {
        return new NamedValue(name, value);
    }
}
