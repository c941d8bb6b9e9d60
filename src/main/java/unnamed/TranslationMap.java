/*
 * Holds one shared table of translated strings. The table is built when the class loads, from a
 * resource of key=value lines. translate and translateFormat return the key itself when it is
 * missing, and translateFormat falls back to a prefixed copy of the raw pattern when formatting
 * fails. setTranslations replaces the shared table's contents and updates its load time.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

public final class TranslationMap {
    private static final Pattern placeholderPattern;
    private static TranslationMap instance;
    private static final Splitter equalsSplitter;
    private final Map entries;
    private long loadTime;
    private static final String emptyString = "";

    static {
        placeholderPattern = Pattern.compile(StatusLogger.decodeString(""));
        // The limit of 2 splits each line only at its first '='. For example, a=b=c gives key a
        // and value b=c.
        equalsSplitter = Splitter.on('=').limit(2);
        // The instance is created last because its constructor uses placeholderPattern and
        // equalsSplitter, which must already be set.
        instance = new TranslationMap();
    }

    public synchronized String translate(String key) {
        return lookup(key);
    }

    public synchronized boolean containsKey(String key) {
        return entries.containsKey(key);
    }

    public static TranslationMap getInstance() {
        return instance;
    }

    public synchronized String translateFormat(String key, Object... args) {
        String fmt = lookup(key);
        try {
            // String.format throws IllegalFormatException when the pattern and arguments do not
            // match, for example a %d given a String. That case is caught below instead of
            // reaching the caller.
            return String.format(fmt, args);
        } catch (IllegalFormatException e) {
            return new StringBuilder().insert(0, HttpUtils.decodeString(""))
                .append(fmt).toString();
        }
    }

    public TranslationMap() {
        entries = Maps.newHashMap();
        try {
            for (String line : (List<String>) (List) IOUtils.readLines(
                    TranslationMap.class.getResourceAsStream(
                        StatusLogger.decodeString("")), Charsets.UTF_8)) {
                // Empty lines and lines that start with '#' are skipped.
                if (!line.isEmpty() && line.charAt(0) != '#') {
                    String[] parts = (String[]) Iterables.toArray(equalsSplitter.split(line), String.class);
                    // A line with no '=' splits into one part and is ignored.
                    if (parts != null && parts.length == 2) {
                        String key = parts[0];
                        // Every match of placeholderPattern in the value is replaced before it is
                        // stored.
                        String value = placeholderPattern.matcher(parts[1]).replaceAll(HttpUtils.decodeString(""));
                        // A key that appears again overwrites the earlier value.
                        entries.put(key, value);
                    }
                }
            }
            // loadTime is set only if reading finishes. If an IOException is thrown, it stays 0
            // and any entries read before the error are kept.
            loadTime = System.currentTimeMillis();
        } catch (IOException ignored) {}
    }

    /**
     * The shared instance's map is cleared and refilled in place, so callers that already hold the
     * instance see the new entries.
     */
    public static synchronized void setTranslations(Map newEntries) {
        instance.entries.clear();
        instance.entries.putAll(newEntries);
        instance.loadTime = System.currentTimeMillis();
    }

    private String lookup(String key) {
        String value = (String) entries.get(key);
        return value == null ? key : value;
    }

    public long getLoadTime() {
        return loadTime;
    }
}
