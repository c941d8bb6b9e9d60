/*
 * Lists fifteen constants, some the same as others but for case; getId returns the constant's name
 * exactly as declared.
 */
package unnamed;

public enum Category {
    RENDER,
    COMBAT,
    MOVEMENT,
    PLAYER,
    WORLD,
    MISC,
    CHAT,
    NEW,
    INVENTORY,
    DEFAULT,
    GENERAL,
    NORMAL,
    combat,
    display,
    names;

    public String getId() {
        return name();
    }
}
