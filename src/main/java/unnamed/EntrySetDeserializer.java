/*
 * Turns a JSON object into a CollectionWrapper of VersionEntry values. Each member name becomes
 * the key, and its value must be an object holding two required strings and an optional boolean
 * that defaults to false. deserialize only forwards to parseEntries. Every entry is validated and
 * added to one HashSet, so the result has no defined order.
 */
package unnamed;

import com.google.common.collect.Sets;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class EntrySetDeserializer extends AbstractSettings
{
	private static final String EMPTY_STRING = "";
	public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context)
		throws JsonParseException
	{
		return parseEntries(element, type, context);
	}
	
	public CollectionWrapper parseEntries(JsonElement element, Type type, JsonDeserializationContext context)
	{
		// An element that is not a JSON object makes getAsJsonObject throw IllegalStateException;
		// an empty object yields an empty set.
		JsonObject object = element.getAsJsonObject();
		HashSet set = Sets.newHashSet();
		
		for (Iterator iterator = object.entrySet().iterator(); iterator.hasNext(); )
        {
			Map.Entry entry = (Map.Entry) iterator.next();
			String key = (String) entry.getKey();
            JsonObject json = JsonUtils.convertToJsonObject((JsonElement) entry.getValue(), StreamingAudioPlayer.decodeString(EMPTY_STRING));
            String value = JsonUtils.getRequiredString(json, GameLauncher.decodeString(EMPTY_STRING));
            String entrylistpath = JsonUtils.getRequiredString(json, StreamingAudioPlayer.decodeString(EMPTY_STRING));
            boolean flag = JsonUtils.getBoolean(json, GameLauncher.decodeString(EMPTY_STRING), false);

            // A string that is present but empty is rejected with the member key in the message;
            // the second required string gets the same check next.
            if (value.isEmpty())
            {
                throw new JsonParseException((new StringBuilder()).insert(0, StreamingAudioPlayer.decodeString(EMPTY_STRING)).append(key).append(GameLauncher.decodeString(EMPTY_STRING)).toString());
            }

            if (entrylistpath.isEmpty())
            {
                throw new JsonParseException((new StringBuilder()).insert(0, StreamingAudioPlayer.decodeString(EMPTY_STRING)).append(key).append(GameLauncher.decodeString(EMPTY_STRING)).toString());
            }

            // set.add returns false when an equal VersionEntry, as VersionEntry's equals decides,
            // is already held, and that duplicate aborts the whole parse.
            if (!set.add(new VersionEntry(key, value, entrylistpath, flag)))
            {
                throw new JsonParseException((new StringBuilder()).insert(0, StreamingAudioPlayer.decodeString(EMPTY_STRING)).append(key).append(GameLauncher.decodeString(EMPTY_STRING)).toString());
            }
        }
		
		return new CollectionWrapper(set);
	}
	
	@Override
	public String getName()
	{
		return StreamingAudioPlayer.decodeString(EMPTY_STRING);
	}
}
