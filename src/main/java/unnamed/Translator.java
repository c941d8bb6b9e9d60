/*
 * Turns one string into another; formatMessage passes a key and its arguments to
 * LocalizationFacade.
 */
package unnamed;

public interface Translator {
    String translate(String s);

    static String formatMessage(String key, Object... args) {
        return LocalizationFacade.formatMessage(key, args);
    }
}
