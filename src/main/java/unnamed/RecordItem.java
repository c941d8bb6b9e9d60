/*
 * Each record registers itself by name in a shared static map as it is built; getRecord looks it
 * up and gives null for a name never registered.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** A record: the item a jukebox plays, found by its record name. */
public class RecordItem extends Item {
    private static final Map<String, RecordItem> RECORDS = new HashMap<>();
    public final String recordName;

    protected RecordItem(String recordName) {
        this.recordName = recordName;
        // A later record with the same name takes over lookups for it.
        RECORDS.put(recordName, this);
    }

    public static RecordItem getRecord(String recordName) {
        return RECORDS.get(recordName);
    }

    public String getRecordTitle() {
        return this.recordName;
    }
}
