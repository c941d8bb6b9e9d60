/*
 * Keeps one static, shared list of name pairs, with keys compared case-insensitively. addIfAbsent
 * skips a key already present, and removeByName drops the first match. containsName strips
 * formatting codes from the query before comparing. The remaining methods forward to these, and
 * getAll hands out the live list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SessionRegistry {
    private static List entries = new ArrayList();

    public static void removeByName(String name) {
        for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
            KeyValue entr;
            if ((entr = (KeyValue)iterator.next()).getKey().equalsIgnoreCase(name)) {
                // Breaking right after removal keeps the iterator from advancing over the changed
                // list.
                entries.remove(entr);
                break;
            }
        }
    }

    public static List<KeyValue> getAll() {
        return entries;
    }

    public static boolean containsName(String name) {
        for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
            KeyValue entry = (KeyValue)iterator.next();
            // Only the query is stripped; stored keys are compared as they were added.
            if (TextUtils.stripCodes(name).equalsIgnoreCase(entry.getKey())) return true;
        }
        return false;
    }

    public static void addIfAbsent(String main, String secondary) {
        for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
            KeyValue entry;
            if ((entry = (KeyValue)iterator.next()).getKey().equalsIgnoreCase(main)) {
                return;
            }
        }
        entries.add(new KeyValue(main, secondary));
    }

    public static boolean isRegistered(String name) {
        return containsName(name);
    }

    public static void register(String main, String secondary) {
        addIfAbsent(main, secondary);
    }

    public static void unregister(String name) {
        removeByName(name);
    }

    public static List<KeyValue> getEntries() {
        return getAll();
    }
}
