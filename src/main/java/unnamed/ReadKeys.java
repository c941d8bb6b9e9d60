/*
 * One static resolve method that returns the supplied text unchanged.
 */
package unnamed;

public final class ReadKeys {
    public static String resolve(String text) {
        return text;
    }
}
