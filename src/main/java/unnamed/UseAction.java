/*
 * Five use kinds, with three lowercase constants that point to the very same values as EAT, DRINK
 * and BLOCK.
 */
package unnamed;

public enum UseAction {
    NONE,
    EAT,
    DRINK,
    BLOCK,
    BOW;

    public static final UseAction eat = EAT;
    public static final UseAction drink = DRINK;
    public static final UseAction block = BLOCK;
}
