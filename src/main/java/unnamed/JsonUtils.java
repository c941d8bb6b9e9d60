/*
 * Reads typed members from Gson JsonObjects and turns a wrong JSON kind into a
 * JsonSyntaxException. The readers come in three layers: convertTo* checks an element's kind and
 * extracts the value, get* with a default calls convertTo* only when object.has reports the
 * member, and getRequired* throws when the member is absent. The predicates instead return false
 * for a null object or an absent member, chaining hasMember into isJsonPrimitive2 and then
 * isString2. Error messages carry the member name and, for a wrong kind, describeElement's short
 * summary of the element.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import org.apache.commons.lang3.StringUtils;

public final class JsonUtils
{
    private static final String EMPTY = "";

    /**
     * The text is computed before the null check, and String.valueOf on null yields "null", so
     * that step cannot fail; cases are then tried in order: Java null, JSON null, array, object,
     * number, boolean, and a string primitive falls through to return the shortened text alone.
     */
    public static String describeElement(JsonElement value)
    {
        // StringUtils.abbreviateMiddle is given a target length of 10 for the element's text.
        String s = StringUtils.abbreviateMiddle(String.valueOf(value), LayoutManager.decodeString(""), 10);

        if (value == null)
        {
            return TextException.xorChars("");
        }
        else if (value.isJsonNull())
        {
            return LayoutManager.decodeString("");
        }
        else if (value.isJsonArray())
        {
            return TextException.xorChars("") + s + LayoutManager.decodeString("");
        }
        else if (value.isJsonObject())
        {
            return TextException.xorChars("") + s + LayoutManager.decodeString("");
        }
        else
        {
            if (value.isJsonPrimitive())
            {
                JsonPrimitive jsonprimitive = value.getAsJsonPrimitive();

                if (jsonprimitive.isNumber())
                {
                    return TextException.xorChars("") + s + LayoutManager.decodeString("");
                }

                if (jsonprimitive.isBoolean())
                {
                    return TextException.xorChars("") + s + LayoutManager.decodeString("");
                }
            }

            return s;
        }
    }

    /**
     * A Java null value throws NullPointerException because isJsonPrimitive is called on it
     * directly; a JSON null gives false.
     */
    public static boolean isString2(JsonElement value)
    {
        if (!value.isJsonPrimitive())
        {
            return false;
        }
        else
        {
            JsonPrimitive jsonprimitive = value.getAsJsonPrimitive();
            return jsonprimitive.isString();
        }
    }

    /**
     * A member set to JSON null passes hasMember but fails here, since JsonNull is not a
     * primitive.
     */
    public static boolean isJsonPrimitive2(JsonObject object, String memberName)
    {
        if (!hasMember(object, memberName))
        {
            return false;
        }
        else
        {
            JsonElement jsonelement = object.get(memberName);
            return jsonelement.isJsonPrimitive();
        }
    }

    public static boolean hasString(JsonObject object, String memberName)
    {
        return isString2(object, memberName);
    }

    public static boolean isString2(JsonObject object, String memberName)
    {
        if (!isJsonPrimitive2(object, memberName))
        {
            return false;
        }
        else
        {
            JsonPrimitive jsonprimitive = object.getAsJsonPrimitive(memberName);
            return jsonprimitive.isString();
        }
    }

    /**
     * Gson's get returns null only for an absent member, so a member set to JSON null counts as
     * present.
     */
    public static boolean hasMember(JsonObject object, String memberName)
    {
        if (object == null)
        {
            return false;
        }
        else
        {
            JsonElement jsonelement = object.get(memberName);
            return jsonelement != null;
        }
    }

    public static boolean hasJsonArray(JsonObject object, String memberName)
    {
        if (!hasMember(object, memberName))
        {
            return false;
        }
        else
        {
            JsonElement jsonelement = object.get(memberName);
            return jsonelement.isJsonArray();
        }
    }

    /**
     * Any primitive is accepted, so numbers and booleans come back as their text, such as 5 giving
     * "5"; arrays, objects and JSON null throw.
     */
    public static String convertToString(JsonElement value, String memberName)
    {
        if (value.isJsonPrimitive())
        {
            return value.getAsString();
        }
        else
        {
            throw new JsonSyntaxException(LayoutManager.decodeString("") + memberName + TextException.xorChars("") + describeElement(value));
        }
    }

    /**
     * The default is used only when the member is absent; a present member of the wrong kind
     * throws instead, and object must be non-null because object.has is called on it directly,
     * unlike hasMember.
     */
    public static String getString(JsonObject object, String memberName, String defaultValue)
    {
        return object.has(memberName) ? convertToString(object.get(memberName), memberName) : defaultValue;
    }

    /**
     * Unlike getString there is no fallback: absence throws a JsonSyntaxException naming the
     * member.
     */
    public static String getRequiredString(JsonObject object, String memberName)
    {
        if (object.has(memberName))
        {
            return convertToString(object.get(memberName), memberName);
        }
        else
        {
            throw new JsonSyntaxException(TextException.xorChars("") + memberName + LayoutManager.decodeString(""));
        }
    }

    /**
     * Only numeric primitives pass, so a string such as "1.5" is rejected here rather than parsed.
     */
    public static float convertToFloat(JsonElement value, String memberName)
    {
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber())
        {
            return value.getAsFloat();
        }
        else
        {
            throw new JsonSyntaxException(LayoutManager.decodeString("") + memberName + TextException.xorChars("") + describeElement(value));
        }
    }

    public static float getFloat(JsonObject object, String memberName, float defaultValue)
    {
        return object.has(memberName) ? convertToFloat(object.get(memberName), memberName) : defaultValue;
    }

    public static float getRequiredFloat(JsonObject object, String memberName)
    {
        if (object.has(memberName))
        {
            return convertToFloat(object.get(memberName), memberName);
        }
        else
        {
            throw new JsonSyntaxException(LayoutManager.decodeString("") + memberName + TextException.xorChars(""));
        }
    }

    /**
     * Only numeric primitives pass, and Gson's integer conversion drops any fraction, so 2.7 gives
     * 2.
     */
    public static int convertToInt(JsonElement value, String memberName)
    {
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber())
        {
            return value.getAsInt();
        }
        else
        {
            throw new JsonSyntaxException(LayoutManager.decodeString("") + memberName + TextException.xorChars("") + describeElement(value));
        }
    }

    public static int getInt(JsonObject object, String memberName, int defaultValue)
    {
        return object.has(memberName) ? convertToInt(object.get(memberName), memberName) : defaultValue;
    }

    public static int getRequiredInt(JsonObject object, String memberName)
    {
        if (object.has(memberName))
        {
            return convertToInt(object.get(memberName), memberName);
        }
        else
        {
            throw new JsonSyntaxException(LayoutManager.decodeString("") + memberName + TextException.xorChars(""));
        }
    }

    /**
     * Any primitive passes; Gson reads a non-boolean primitive through Boolean.parseBoolean on its
     * text, so "TRUE" gives true and the number 1 gives false.
     */
    public static boolean convertToBoolean(JsonElement value, String memberName)
    {
        if (value.isJsonPrimitive())
        {
            return value.getAsBoolean();
        }
        else
        {
            throw new JsonSyntaxException(TextException.xorChars("") + memberName + LayoutManager.decodeString("") + describeElement(value));
        }
    }

    public static boolean getBoolean(JsonObject object, String memberName, boolean defaultValue)
    {
        return object.has(memberName) ? convertToBoolean(object.get(memberName), memberName) : defaultValue;
    }

    /**
     * Forwards to getBoolean unchanged, as getStringOrDefault forwards to getString and isString
     * to isString2.
     */
    public static boolean getBooleanOrDefault(JsonObject object, String memberName, boolean defaultValue)
    {
        return getBoolean(object, memberName, defaultValue);
    }

    public static String getStringOrDefault(JsonObject object, String memberName, String defaultValue)
    {
        return getString(object, memberName, defaultValue);
    }

    public static boolean isString(JsonElement value)
    {
        return isString2(value);
    }

    public static boolean getRequiredBoolean(JsonObject object, String memberName)
    {
        if (object.has(memberName))
        {
            return convertToBoolean(object.get(memberName), memberName);
        }
        else
        {
            throw new JsonSyntaxException(TextException.xorChars("") + memberName + LayoutManager.decodeString(""));
        }
    }

    /**
     * Only a JSON object passes; JSON null and every other kind throw with the member name and
     * describeElement's summary.
     */
    public static JsonObject convertToJsonObject(JsonElement value, String memberName)
    {
        if (value.isJsonObject())
        {
            return value.getAsJsonObject();
        }
        else
        {
            throw new JsonSyntaxException(TextException.xorChars("") + memberName + LayoutManager.decodeString("") + describeElement(value));
        }
    }

    /**
     * As with the other get* readers, the default applies only to an absent member, not to one of
     * the wrong kind.
     */
    public static JsonObject getJsonObject(JsonObject object, String memberName, JsonObject defaultValue)
    {
        return object.has(memberName) ? convertToJsonObject(object.get(memberName), memberName) : defaultValue;
    }

    /**
     * Only a JSON array passes; a single value is not wrapped into an array, it throws.
     */
    public static JsonArray convertToJsonArray(JsonElement value, String memberName)
    {
        if (value.isJsonArray())
        {
            return value.getAsJsonArray();
        }
        else
        {
            throw new JsonSyntaxException(TextException.xorChars("") + memberName + LayoutManager.decodeString("") + describeElement(value));
        }
    }

    public static JsonArray getJsonArray(JsonObject object, String memberName, JsonArray defaultValue)
    {
        return object.has(memberName) ? convertToJsonArray(object.get(memberName), memberName) : defaultValue;
    }

    /**
     * Absence throws; a present member still has to be an array or convertToJsonArray throws.
     */
    public static JsonArray getRequiredJsonArray(JsonObject object, String memberName)
    {
        if (object.has(memberName))
        {
            return convertToJsonArray(object.get(memberName), memberName);
        }
        else
        {
            throw new JsonSyntaxException(LayoutManager.decodeString("") + memberName + TextException.xorChars(""));
        }
    }

    // Reverses the per-character XOR applied to embedded strings, walking from the end.
    public static String decodeString(String encodedString)
    {
        int unusedKey = (3 ^ 5) << 4 ^ 2 << 1;
        int length = encodedString.length();
        char[] chars = new char[length];
        int secondaryKey = 5 << 4 ^ 2 << 1;
        int primaryKey = 2 << 3 ^ 4;
        int index = length - 1;

        // Same alternating walk as ChunkSampler.decodeString, with its own key values: the last
        // character takes primaryKey and the one before it secondaryKey.
        while (index >= 0)
        {
            chars[index] = (char)(encodedString.charAt(index) ^ primaryKey);
            --index;

            if (index < 0)
            {
                break;
            }

            chars[index] = (char)(encodedString.charAt(index) ^ secondaryKey);
            --index;
        }

        return new String(chars);
    }

    /**
     * Returns text unchanged.
     */
    public static String xorString(String text) {
        return text;
    }
}
