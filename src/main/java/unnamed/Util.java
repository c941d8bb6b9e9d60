/*
 * Reports the fancy graphics setting from the game context, false when no settings object exists
 * yet, and passes text through unchanged.
 */
package unnamed;

public final class Util {
    public static boolean isFancyGraphics() {
        GameContext context = GameContext.getInstance();
        return context.gameSettings != null && context.gameSettings.fancyGraphics;
    }

    public static String decodeString(String value) {
        return value;
    }
}
