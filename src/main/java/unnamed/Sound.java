/*
 * get returns the string it is given, with no lookup.
 */
package unnamed;

public final class Sound {
    public static String get(String text) {
        return text;
    }
}
