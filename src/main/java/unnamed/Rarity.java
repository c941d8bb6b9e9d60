/*
 * Each rarity keeps one color code in two fields, so color and rarityColor always agree.
 */
package unnamed;

public enum Rarity {
    COMMON(ColorCodes.WHITE),
    UNCOMMON(ColorCodes.YELLOW),
    RARE(ColorCodes.AQUA),
    EPIC(ColorCodes.LIGHT_PURPLE);

    public final ColorCodes color;
    public final ColorCodes rarityColor;

    Rarity(ColorCodes color) {
        this.color = color;
        this.rarityColor = color;
    }
}
