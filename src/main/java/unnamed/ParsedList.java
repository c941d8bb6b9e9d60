/*
 * Parses one JSON text into a list of AuthProfile entries read from an array member. It returns an
 * empty list instead of failing when that member is absent or not an array, or when the text is
 * not valid JSON.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.Iterator;
import java.util.List;

public final class ParsedList extends FieldDumpBase
{
    public List entries;
    private static final String EMPTY = "";

    public static ParsedList parse2( String line )
    {
        ParsedList cache = new ParsedList();
        cache.entries = Lists.newArrayList();

        try
        {
            JsonParser parser = new JsonParser();
            // Text that parses but is not a JSON object throws IllegalStateException here; it is
            // not caught and reaches the caller.
            JsonObject object = parser.parse( line ).getAsJsonObject();

            if (!object.has(ListSettings.decodeString(EMPTY)) || !object.get(ListSettings.decodeString(EMPTY)).isJsonArray())
            {
                return cache;
            }

            Iterator it = object.get( PositionKey.xorString(EMPTY) ).getAsJsonArray().iterator();

            while (it.hasNext())
            {
                JsonElement o = (JsonElement) it.next();
                // Each array element must itself be an object; any other element makes
                // getAsJsonObject throw, and that exception is not caught.
                cache.entries.add( AuthProfile.fromJson(o.getAsJsonObject()));
            }

        }

        catch( JsonSyntaxException ex ){}
        catch( JsonIOException ex ){}

        // Syntax and I/O errors are swallowed, so the caller cannot tell bad input from an empty
        // array.
        return cache;

    }

    public ParsedList()
    {
        this.entries = Lists.newArrayList();
    }
}
