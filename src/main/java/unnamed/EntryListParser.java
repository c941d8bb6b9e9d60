/*
 * builds an EntryListParser whose entries hold one JsonEntry for each element of the array under a
 * single key of a json object; a missing key or a value that is not an array leaves the list
 * empty.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// parses a list of json entries and returns them
public final class EntryListParser extends FieldDumpBase
{
    public List entries;
    private static final String listKey = "";

    public static EntryListParser parse3(String json)
    {
        final EntryListParser result = new EntryListParser();
        // the list exists before parsing starts, so every return, including one after a caught
        // exception, has a non-null list.
        result.entries = new ArrayList();
        try
        {
            JsonParser parser = new JsonParser();
            JsonObject rootAsObject = parser.parse(json).getAsJsonObject();

            JsonElement child = rootAsObject.get(ConfigException.decodeString(listKey));
            if (child != null && child.isJsonArray())
            {
                JsonArray entriesAsArray = rootAsObject.get(ConfigTable.decodeString(listKey)).getAsJsonArray();
                Iterator iterator = entriesAsArray.iterator();
                while (iterator.hasNext())
                {
                    final JsonElement element = (JsonElement)iterator.next();
                    // each array element must be a json object; Gson's getAsJsonObject throws
                    // IllegalStateException otherwise, and the catch blocks below do not handle
                    // that exception.
                    JsonObject elementAsObject = element.getAsJsonObject();
                    JsonEntry entry = JsonEntry.fromJson(elementAsObject);
                    result.entries.add(entry);
                }
            }
        }
        catch (JsonIOException ex)
        {
            // malformed input yields the entries read so far
        }
        catch (JsonSyntaxException ex)
        {
            // malformed input yields the entries read so far
        }
        return result;
    }
}
