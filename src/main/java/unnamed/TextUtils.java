/*
 * Static text helpers: a null-or-empty test, turning ticks into minutes and seconds, and deleting
 * regex matches.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * some useful util methods
 */
public final class TextUtils {

    /**
     * Compiled once; stripCodes deletes every match.
     */
    private static final Pattern pattern = Pattern.compile(Strings.decode(""));
    private static final String EMPTY = ""; //$NON-NLS-1$
    
    public static boolean isEmpty(String str) {
        return str == null || EMPTY.equals(str);
    }
    
    public static String formatDuration(int ticks) {
        // 20 ticks per second
        int seconds = ticks / 20;
        // Example: 1250 ticks gives 62 s, so min 1 and sec 2; sec below 10 takes the first
        // separator.
        int min = seconds / 60;
        int sec = seconds % 60;
       
        if(sec < 10) {
            return min+Strings.decode("")+sec; //$NON-NLS-1$
        } else {
            return min+Probe.decode("")+sec; //$NON-NLS-1$
        }
    }
    
    public static String stripCodes(String text) {
       return pattern.matcher(text).replaceAll(EMPTY);
    }

    public static String decodeString(String text) {
        return text;
    }
}
