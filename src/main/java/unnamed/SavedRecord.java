/*
 * Builds a record from a JSON object by reading a label, a millisecond timestamp and a version,
 * with the numbers stored as strings and parsed as longs.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;

public final class SavedRecord extends FieldDumpBase
{
    private static final String __OBFID = "";
    public String label;
    public long version;
    public Date timestamp;
    
    public static SavedRecord fromJson(final JsonElement element) {
        final JsonObject json = element.getAsJsonObject();
        final SavedRecord record = new SavedRecord();
        // Parse errors are IllegalArgumentExceptions, so a non-numeric timestamp keeps the label
        // but leaves timestamp null and version 0.
        try {
            record.label = json.get(IndexedSlot.decodeString("")).getAsString();
            record.timestamp = new Date(Long.parseLong(json.get(PathFinder.decodeString("")).getAsString()));
            record.version = Long.parseLong(json.get(IndexedSlot.decodeString("")).getAsString());
        }
        catch (IllegalArgumentException ex) {
            // keep whatever was parsed before the bad value
        }
        return record;
    }
}
