/*
 * Builds an AuthProfile from a JSON object by reading three string fields in turn; any exception
 * while reading is swallowed, so fields after the failing one stay null.
 */
package unnamed;

import com.google.gson.JsonObject;

public final class AuthProfile extends FieldDumpBase
	{
	public String value;
	public String key;
	public String name;
	private static final String EMPTY_STRING = "";

	public static AuthProfile fromJson(JsonObject json)
		{
		var entry = new AuthProfile();
		try
			{
			entry.key = json.get(TextLookup.decodeString(EMPTY_STRING)).getAsString();
			entry.value = json.get(ResourceLocation.decodeString(EMPTY_STRING)).getAsString();
			entry.name = json.get(TextLookup.decodeString(EMPTY_STRING)).getAsString();
			}
		catch (Exception ex)
			{
			}
		return entry;
		}

	}
