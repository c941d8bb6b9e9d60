/*
 * As a class it holds three shared Item slots and three helpers that return their text unchanged;
 * as an instance it describes one sound event, with a replace flag, a category read back by
 * isLooping, and a mutable entry list. Kind names what an entry refers to, and Entry is the
 * read-only view each entry offers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Item constants and hidden strings; an instance is one sound event of a sound-definition file: whether it replaces
 * what earlier packs define, its category and its entries.
 */
public final class ItemList {

    public static Item FLAG;
    public static Item bouldHubris;
    public static Item thornsApplicableItem;

    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String withSuffix(String text) {
        return text;
    }

    private boolean override;
    private DefaultValue category;
    /**
     * Created once and handed out live by getEntries, so callers fill it in place; it is never
     * null.
     */
    private final List entries = new ArrayList();

    public boolean isReplace() {
        return this.override;
    }

    public void setOverride(boolean override) {
        this.override = override;
    }

    /** The sound category. */
    public DefaultValue isLooping() {
        return this.category;
    }

    public void setCategory(DefaultValue category) {
        this.category = category;
    }

    public List getEntries() {
        return this.entries;
    }

    /** What an entry names: a sound file, or another sound event. */
    public enum Kind {
        FILE(ItemList.decode("")),
        INDEXED(ItemList.decode(""));

        public static final Kind DEFAULT = FILE;
        private final String name;

        Kind(String name) {
            this.name = name;
        }

        /**
         * Returns the first constant, in declaration order, whose stored name equals the argument;
         * a miss or a null argument gives null, not DEFAULT.
         */
        public static Kind create(String name) {
            for (Kind kind : values()) {
                if (kind.name.equals(name)) {
                    return kind;
                }
            }
            return null;
        }
    }

    /** One entry of a sound event: its name, kind, weight, volume scale, rate (pitch) and whether it is streamed. */
    public abstract static class Entry {
        public abstract String getName();

        public abstract Kind getKind();

        public abstract int getWeight();

        public abstract float getScale();

        public abstract float getRate();

        public abstract boolean isFlagged();
    }
}
