/*
 * Its one static method hands back the given text unchanged.
 */
package unnamed;

public final class DemoTitles {
    public static String decodeString(String text) {
        return text;
    }
}
