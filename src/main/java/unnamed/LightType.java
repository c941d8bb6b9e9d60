/*
 * SKY defaults to 15 and BLOCK to 0; the three public fields always hold the same number, and sky
 * aliases SKY.
 */
package unnamed;

/**
 * The two kinds of light a block position holds, with the level that a position without stored light has.
 */
public enum LightType {
    SKY(15),
    BLOCK(0);

    public static final LightType sky = SKY;

    public final int defaultLightValue;
    public final int defaultLight;
    public final int defaultLevel;

    LightType(int defaultLightValue) {
        this.defaultLightValue = defaultLightValue;
        this.defaultLight = defaultLightValue;
        this.defaultLevel = defaultLightValue;
    }
}
