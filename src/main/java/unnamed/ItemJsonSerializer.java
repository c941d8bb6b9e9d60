/*
 * Converts an IdNamePair to and from a JSON object with two fields, its type id and its display
 * name. Gson's serialize and deserialize entry points only delegate to toJson and fromJson. Each
 * field's key comes from the same decode call on both sides, so fromJson looks up exactly the keys
 * that toJson writes.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class ItemJsonSerializer extends AbstractSettings implements JsonSerializer {

   private static final String EMPTY_TEXT = "";


   public JsonElement serialize(Object value, Type type, JsonSerializationContext context) {
      // Any value that is not an IdNamePair fails this cast with a ClassCastException.
      return this.toJson((IdNamePair)value, type, context);
   }

   public JsonElement toJson(IdNamePair value, Type type, JsonSerializationContext context) {
      JsonObject object = new JsonObject();
      object.addProperty(KeyNames.decodeString(""), Integer.valueOf(value.getTypeId()));
      object.addProperty(DebugDump.decodeText(""), value.getDisplayName());
      return object;
   }

   public IdNamePair fromJson(JsonElement element, Type type, JsonDeserializationContext context) {
      JsonObject object = element.getAsJsonObject();
      String name = JsonUtils.getRequiredString(object, DebugDump.decodeText(""));
      int id = JsonUtils.getRequiredInt(object, KeyNames.decodeString(""));
      // The constructor takes the name before the id, the reverse of the order in which they were
      // read.
      return new IdNamePair(name, id);
   }

   @Override
   public String getName() {
      // getName reuses the key under which the type id is stored.
      return KeyNames.decodeString("");
   }

   public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
      return this.fromJson(element, type, context);
   }
}
