/*
 * Fleece data is the int behind getMeta and setMeta, and the defaults getPaletteIndex and
 * isDynamic just forward to getMeta and isUnbreakable. colors is an interface constant holding the
 * same array reference as DyeColors.COLOR_TABLE.
 */
package unnamed;

/**
 * The woolly animal that a dye colours and whose fleece the renderer tints: its fleece colour is a dye index into
 * {@link #colors}, and a shorn one takes no dye. It is the grazing animal that BobbingModel poses; no such entity is
 * in the project.
 */
public interface ColorPalette extends PosedCreature {
    float[][] colors = DyeColors.COLOR_TABLE;

    int getMeta();

    void setMeta(int color);

    boolean isUnbreakable();

    default int getPaletteIndex() {
        return getMeta();
    }

    default boolean isDynamic() {
        return isUnbreakable();
    }
}
