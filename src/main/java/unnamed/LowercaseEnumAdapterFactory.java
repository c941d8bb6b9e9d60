/*
 * Lets Gson read and write any enum as the lowercase form of its constant name, and passes on
 * every other type. Each create call builds a map from lowercase key to constant, and the adapter
 * it returns uses that map for reads and the same key function for writes. JSON null maps to Java
 * null in both directions. Reads match case exactly, and a string that is not a known key reads as
 * null instead of raising an error.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

public final class LowercaseEnumAdapterFactory implements TypeAdapterFactory {

    /**
     * Lets the anonymous adapter reach the private toKey through the enclosing instance.
     */
    public static String nameOf(LowercaseEnumAdapterFactory lowercaseEnumAdapterFactory, Object object) {
        return lowercaseEnumAdapterFactory.toKey(object);
    }

    /**
     * Returning null for a non-enum type tells Gson to try the next registered factory.
     */
    public  TypeAdapter create(Gson gson, TypeToken typeToken) {
        Class rawType = typeToken.getRawType();
        if (!rawType.isEnum()) {
            return null;
        }
        // Built once per adapter; if two constants lower to the same key, such as "A" and "a", the
        // one later in declaration order wins on reads.
        final HashMap byKey = new HashMap<>();
        Object[] objArr = rawType.getEnumConstants();
        for (Object object : objArr) {
            byKey.put(this.toKey(object), object);
        }
        return new TypeAdapter() { 
            @Override
            public void write(JsonWriter writer, Object object) throws IOException {
                if (object == null) {
                    writer.nullValue();
                } else {
                    // A constant named NORTH_EAST is written as the string "north_east".
                    writer.value(LowercaseEnumAdapterFactory.nameOf(LowercaseEnumAdapterFactory.this, object));
                }
            }

            public Object read(JsonReader jsonReader) throws IOException {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    return null;
                } else {
                    // The lookup is exact, so "North_East" or any unknown name returns null.
                    String enumName = jsonReader.nextString();
                    return byKey.get(enumName);
                }
            }

            private static final String EMPTY = "";
        };
    }

    /**
     * Locale.US keeps lowercasing independent of the default locale, where rules such as the
     * Turkish dotless i would give other keys. Non-enum objects fall back to toString().
     */
    private String toKey(Object object) {
        if (object instanceof Enum) {
            return ((Enum) object).name().toLowerCase(Locale.US);
        }
        return object.toString().toLowerCase(Locale.US);
    }

    private static final String EMPTY = "";
}
