/*
 * decodeString here returns exactly the text it is given.
 */
package unnamed;

public final class LoaderMessages {
    public static String decodeString(String text) {
        return text;
    }
}
