/*
 * Converts SpawnGroup to and from JSON; serialize and deserialize cast their values and delegate
 * to writeRange and parseRange. parseRange reads an int defaulting to 1, an optional array of
 * entries and two ints defaulting to -1, which means absent. Each value it reads must be at least
 * 1. writeRange skips -1 values, writes the array only when there are entries, and writes each
 * entry as a bare id or as an object with an id and a weight.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.Validate;

/**
 * The Json serializer and deserializer for spawn groups.
 */
public final class RangeTypeAdapter extends AbstractSettings implements JsonSerializer {
	private static final String EMPTY_STRING = "";

	@Override
	public String getName() {
		return Player.decodeString("");
	}

	public SpawnGroup parseRange(JsonElement json, Type type, JsonDeserializationContext context) {
		ArrayList<IndexedSlot> entry = Lists.newArrayList();
		JsonObject object = JsonUtils.convertToJsonObject(json, Player.decodeString(""));
		int min = JsonUtils.getInt(object, Entity.unscramble(""), 1);

		// The default of 1 skips validation; any other value outside 1..Integer.MAX_VALUE, such as
		// 0, makes Validate throw IllegalArgumentException.
		if (min != 1) {
			Validate.inclusiveBetween(1, 2147483647, min, Player.decodeString(""), new Object[0]);
		}

		if (object.has(Entity.unscramble(""))) {
			// A ClassCastException while reading the array is rethrown as JsonParseException with
			// the offending value appended.
			try {
				JsonArray element = JsonUtils.getRequiredJsonArray(object, Player.decodeString(""));

				for (int i = 0; i < element.size(); ++i) {
					IndexedSlot data = this.parseEntry(i, element.get(i));

					// parseEntry returns null for elements that are neither primitives nor
					// objects, and those are dropped, so the list can be shorter than the array.
					if (data != null) {
						entry.add(data);
					}
				}
			} catch (ClassCastException classcastexception) {
				throw new JsonParseException(Entity.unscramble("") + object.get(Player.decodeString("")), classcastexception);
			}
		}

		int l = JsonUtils.getInt(object, Entity.unscramble(""), -1);
		int i1 = JsonUtils.getInt(object, Player.decodeString(""), -1);

		// An explicit -1 in the JSON is read the same as an absent key and is not validated.
		if (l != -1) {
			Validate.inclusiveBetween(1, 2147483647, l, Entity.unscramble(""), new Object[0]);
		}

		if (i1 != -1) {
			Validate.inclusiveBetween(1, 2147483647, i1, Player.decodeString(""), new Object[0]);
		}

		return new SpawnGroup(entry, l, i1, min);
	}

	private IndexedSlot parseEntry(int id, JsonElement element) {
		if (element.isJsonPrimitive()) {
			// A bare number becomes an entry with only an id; the error message includes the
			// element index.
			return new IndexedSlot(JsonUtils.convertToInt(element, Entity.unscramble("") + id + Player.decodeString("")));
		} else if (element.isJsonObject()) {
			JsonObject object = JsonUtils.convertToJsonObject(element, Entity.unscramble("") + id + Player.decodeString(""));
			int weight = JsonUtils.getInt(object, Entity.unscramble(""), -1);

			// The weight is validated only when this key is present; otherwise the -1 default is
			// kept.
			if (object.has(Player.decodeString(""))) {
				Validate.inclusiveBetween(1, 2147483647, weight, Entity.unscramble(""), new Object[0]);
			}

			int meta = JsonUtils.getRequiredInt(object, Player.decodeString(""));
			// The id may be 0, unlike the other fields, which must be at least 1.
			Validate.inclusiveBetween(0, 2147483647, meta, Entity.unscramble(""), new Object[0]);
			return new IndexedSlot(meta, weight);
		} else {
			return null;
		}
	}

	public JsonElement writeRange(SpawnGroup range, Type type, JsonSerializationContext context) {
		JsonObject object = new JsonObject();
		object.addProperty(Player.decodeString(""), Integer.valueOf(range.getWeight()));

		// -1 values are omitted so parseRange reads them back as the same -1 default.
		if (range.getMinDepth() != -1) {
			object.addProperty(Entity.unscramble(""), Integer.valueOf(range.getMinDepth()));
		}

		if (range.getMaxDepth() != -1) {
			object.addProperty(Player.decodeString(""), Integer.valueOf(range.getMaxDepth()));
		}

		int i;

		// With no entries the array key is left out, and parseRange then yields an empty list.
		if (range.getCount() > 0) {
			JsonArray array = new JsonArray();

			for (i = 0; i < range.getCount(); ++i) {
				// Entries for which isSolidAt holds are written as objects with a weight; the rest
				// are written as bare ids, which parseEntry reads back as id-only entries.
				if (range.isSolidAt(i)) {
					JsonObject data = new JsonObject();
					data.addProperty(Entity.unscramble(""), Integer.valueOf(range.getIdAt(i)));
					data.addProperty(Player.decodeString(""), Integer.valueOf(range.getWeightAt(i)));
					array.add(data);
				} else {
					array.add(new JsonPrimitive(Integer.valueOf(range.getIdAt(i))));
				}
			}

			object.add(Entity.unscramble(""), array);
		}

		return object;
	}

	public JsonElement serialize(Object value, Type type, JsonSerializationContext context) {
		// A value that is not a SpawnGroup fails here with ClassCastException.
		return this.writeRange((SpawnGroup) value, type, context);
	}

	public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
		return this.parseRange(json, type, context);
	}
}
