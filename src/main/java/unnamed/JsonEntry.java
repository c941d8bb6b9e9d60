/*
 * Fills a JsonEntry's name, kind, value and key from string members of a JSON object. Each member
 * is looked up by the EMPTY constant or by a key returned from a decodeString call.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class JsonEntry extends FieldDumpBase
{
    public String name;

    public String kind;

    public String value;

    public String key;
    
    private static final String EMPTY = "";

    public static JsonEntry fromJson(JsonObject json)
    {
    	JsonEntry entry = new JsonEntry();

        try
        {
            entry.name = json.get(EMPTY).getAsString();
            entry.kind = json.get(ResourceKey.decodeString(EMPTY)).getAsString();
            entry.value = json.get(SeededRandom.decodeString(EMPTY)).getAsString();
            entry.key = json.get(ResourceKey.decodeString(EMPTY)).getAsString();
            return entry;
        }
        catch (IllegalArgumentException e)
        {
            return entry;
        }
    }

    /**
     * Gson's getAsJsonObject throws IllegalStateException when the element is not an object.
     */
    public static JsonEntry fromJson(JsonElement json)
    {
        return fromJson(json.getAsJsonObject());
    }
}
