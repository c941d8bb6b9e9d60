/*
 * Builds an ItemList from JSON for Gson, where deserialize just delegates to parseEntries. The
 * root object gives an override flag (default false) and a category, which defaults to the name of
 * DefaultValue.MASTER and must resolve to a non-null value. An optional array then yields one
 * entry per element, appended in array order. Each element is either a bare string naming the
 * entry or an object with a required name and optional kind, scale, rate, weight and flag fields;
 * any of these that fails its Validate check aborts the whole parse with an exception.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.lang3.Validate;

public final class EntryListDeserializer implements JsonDeserializer
{
	private static final String EMPTY_STRING = "";

	public ItemList parseEntries(final JsonElement json, final Type type, final JsonDeserializationContext context)
	{
		final JsonObject object = JsonUtils.convertToJsonObject(json, DataStream.unscramble(""));
		final ItemList result = new ItemList();
		result.setOverride(JsonUtils.getBooleanOrDefault(object, StringCodec.decode(""), false));
		// DefaultValue.create may give null for an unknown name; the notNull check below then
		// throws NullPointerException, so a result holding a null category is never returned.
		final DefaultValue category = DefaultValue.create(
				JsonUtils.getStringOrDefault(object, DataStream.unscramble(""), DefaultValue.MASTER.getName()));
		result.setCategory(category);
		Validate.notNull(category, StringCodec.decode(""), new Object[0]);
		// When the array key is absent, no entries are added and only the flag and category are
		// set.
		if (object.has(DataStream.unscramble("")))
		{
			final JsonArray array = JsonUtils.getRequiredJsonArray(object, StringCodec.decode(""));
			int index = 0;
			while (index < array.size())
			{
				final JsonElement element = array.get(index);
				// Each array element gets its own anonymous entry whose defaults are kind DEFAULT,
				// scale 1, rate 1, weight 1 and not flagged; the JSON only overrides fields it
				// names.
				final var entry = new ItemList.Entry()
				{
					private static final String EMPTY_STRING = "";
					private ItemList.Kind kind = ItemList.Kind.DEFAULT;
					private boolean flagged = false;
					private float scale = 1.0F;
					private float rate = 1.0F;
					private int weight = 1;
					private String name;

					public ItemList.Kind getKind()
					{
						return kind;
					}

					public int getWeight()
					{
						return weight;
					}

					public void setFlagged(final boolean flagged)
					{
						this.flagged = flagged;
					}

					public float getScale()
					{
						return scale;
					}

					public String getName()
					{
						return name;
					}

					public boolean isFlagged()
					{
						return flagged;
					}

					public void setScale(final float scale)
					{
						this.scale = scale;
					}

					public void setKind(final ItemList.Kind kind)
					{
						this.kind = kind;
					}

					public void setName(final String name)
					{
						this.name = name;
					}

					public float getRate()
					{
						return rate;
					}

					public void setWeight(final int weight)
					{
						this.weight = weight;
					}

					public void setRate(final float rate)
					{
						this.rate = rate;
					}
				};
				// String shorthand: only the name is set, so every other field keeps its default.
				if (JsonUtils.isString(element))
				{
					entry.setName(JsonUtils.convertToString(element, DataStream.unscramble("")));
				}
				else
				{
					final JsonObject object1 = JsonUtils.convertToJsonObject(element, StringCodec.decode(""));
					entry.setName(JsonUtils.getRequiredString(object1, DataStream.unscramble("")));
					if (object1.has(StringCodec.decode("")))
					{
						final ItemList.Kind kind = ItemList.Kind
								.create(JsonUtils.getRequiredString(object1, DataStream.unscramble("")));
						// An unrecognised kind name rejected here fails the whole list, not just
						// this entry.
						Validate.notNull(kind, StringCodec.decode(""), new Object[0]);
						entry.setKind(kind);
					}
					if (object1.has(DataStream.unscramble("")))
					{
						final float value = JsonUtils.getRequiredFloat(object1, StringCodec.decode(""));
						// Must be strictly positive: 0.5 passes, while 0 or -1 throws
						// IllegalArgumentException.
						Validate.isTrue(value > 0.0F, DataStream.unscramble(""), new Object[0]);
						entry.setScale(value);
					}
					if (object1.has(StringCodec.decode("")))
					{
						final float value = JsonUtils.getRequiredFloat(object1, DataStream.unscramble(""));
						Validate.isTrue(value > 0.0F, StringCodec.decode(""), new Object[0]);
						entry.setRate(value);
					}
					if (object1.has(DataStream.unscramble("")))
					{
						final int weight = JsonUtils.getRequiredInt(object1, StringCodec.decode(""));
						// Weight must be at least 1, since 0 fails the check.
						Validate.isTrue(weight > 0, DataStream.unscramble(""), new Object[0]);
						entry.setWeight(weight);
					}
					if (object1.has(StringCodec.decode("")))
						entry.setFlagged(JsonUtils.getRequiredBoolean(object1, DataStream.unscramble("")));
				}
				final List list = result.getEntries();
				// The index moves on before the add, but each entry is still appended in array
				// order.
				++index;
				list.add(entry);
			}
		}
		return result;
	}

	@Override
	public Object deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context)
			throws JsonParseException
	{
		return parseEntries(json, type, context);
	}
}
