/*
 * Four game modes with numeric ids, ANY being -1, several alias constants, and lookups by id or
 * lower-case name that fall back to NONE; init turns a mode into player capabilities.
 */
package unnamed;

public enum Kind {
    ANY(-1),
    NONE(0),
    ON(1),
    OFF(2);

    public static final Kind DEFAULT = ANY;
    public static final Kind NOT_SET = ANY;
    public static final Kind NAME = NONE;
    public static final Kind DATE = ON;
    public static final Kind SIZE = OFF;
    private final int id;

    Kind(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public int getValue() {
        return this.id;
    }

    public String getName() {
        return this == ANY ? "" : this.name().toLowerCase();
    }

    public String getDescription() {
        return this.getName();
    }

    // the mode that builds freely (a held weapon breaks nothing)
    public boolean isSpecial() {
        return this == ON;
    }

    // the mode that may only touch blocks it is allowed to
    public boolean isRestricted() {
        return this == OFF;
    }

    /** Sets the player's capabilities for this mode: the free-building mode may fly and takes no harm; the restricted one may not edit. */
    public void init(ListSettings capabilities) {
        // Chained assignment: allowFlying, creative and invulnerable all take isSpecial(), so ON
        // sets all three true and every other mode clears them.
        capabilities.allowFlying = capabilities.creative = capabilities.invulnerable = isSpecial();
        // Flying stays on only if it already was and the mode is ON; any other mode turns it off.
        capabilities.flying = capabilities.flying && isSpecial();
        // Editing is denied only in OFF; ANY, NONE and ON all allow it.
        capabilities.allowEdit = !isRestricted();
    }

    public static Kind byId(int id) {
        for (Kind kind : values()) {
            if (kind.id == id) {
                return kind;
            }
        }
        // An unknown id such as 7 gives NONE, so this lookup never returns null.
        return NONE;
    }

    public static Kind fromId(int id) {
        return byId(id);
    }

    public static Kind byName(String name) {
        for (Kind kind : values()) {
            if (kind.getName().equals(name)) {
                return kind;
            }
        }
        return NONE;
    }

    public static Kind parse(String name) {
        return byName(name);
    }
}
