/*
 * Static factories that each pack a setting's name and value into a NamedValue, boxing floats and
 * ints, plus a factory for a fresh scratch image.
 */
package unnamed;

import java.awt.Color;
import java.awt.image.BufferedImage;

// The editable settings of a glyph effect, each a named value, and the scratch image the effects filter into.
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

    public static ValueHolder intProperty(String name, int value, String description) {
        return new NamedValue(name, Integer.valueOf(value));
    }

    public static BufferedImage createImage() {
        // Each call allocates a new 256 by 256 ARGB image, so no two callers draw into the same
        // pixels.
        return new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
    }
}
