/*
 * Three text-show kinds looked up by lower-case constant name; DEFAULT is SHOW_ACHIEVEMENT.
 */
package unnamed;

public enum KeyKind {
    SHOW_TEXT,
    SHOW_ACHIEVEMENT,
    SHOW_ITEM;

    public static final KeyKind DEFAULT = SHOW_ACHIEVEMENT;

    public boolean isValid() {
        return true;
    }

    public String getName() {
        return name().toLowerCase();
    }

    /**
     * Compares with getName, so "show_item" matches but "SHOW_ITEM" does not; no match gives null.
     */
    public static KeyKind of(String name) {
        for (KeyKind kind : values()) {
            if (kind.getName().equals(name)) {
                return kind;
            }
        }
        return null;
    }
}
