/*
 * Turns a JSON object into a FilterSettings built from two boolean members and a list of integers.
 * deserialize hands the work to parseConfig, which reads both booleans with false as their default
 * and then walks an optional array, raising JsonParseException for array members it cannot turn
 * into ints.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ConfigDeserializer extends AbstractSettings {
   private static final String EMPTY = "";

   public Object deserialize(JsonElement element, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
      return this.parseConfig(element, typeOfT, context);
   }

   @Override
   public String getName() {
      return ChatStrings.decodeString(EMPTY);
   }

   public FilterSettings parseConfig(JsonElement element, Type typeOfT, JsonDeserializationContext context) {
      // Throws IllegalStateException, not JsonParseException, when the element is not a JSON
      // object.
      JsonObject jsonobject = element.getAsJsonObject();
      boolean bool = JsonUtils.getBoolean(jsonobject, LayoutManager.decodeString(EMPTY), false);
      boolean bool1 = JsonUtils.getBoolean(jsonobject, ChatStrings.decodeString(EMPTY), false);
      ArrayList intlist = Lists.newArrayList();
      if(jsonobject.has(LayoutManager.decodeString(EMPTY))) {
         try {
            JsonArray e = jsonobject.getAsJsonArray(ChatStrings.decodeString(EMPTY));

            // Elements keep their order; JSON nulls and nested arrays match neither branch and are
            // skipped without error, so [1, null, [2]] yields [1].
            for(int ex = 0; ex < e.size(); ++ex) {
               JsonElement blockI = e.get(ex);
               if(blockI.isJsonPrimitive()) {
                  try {
                     // getAsInt also accepts numeric strings, so "3" becomes 3, while a
                     // non-numeric string or a boolean throws NumberFormatException, which is
                     // rewrapped with the index and the element.
                     intlist.add(Integer.valueOf(blockI.getAsInt()));
                  } catch (NumberFormatException numberException) {
                     throw new JsonParseException(LayoutManager.decodeString(EMPTY) + ex + ChatStrings.decodeString(EMPTY) + blockI, numberException);
                  }
               } else if(blockI.isJsonObject()) {
                  throw new JsonParseException(LayoutManager.decodeString(EMPTY) + ex + ChatStrings.decodeString(EMPTY) + blockI);
               }
            }
         } catch (ClassCastException castException) {
            // Reached when the member exists but is not an array, because the cast inside
            // getAsJsonArray fails.
            throw new JsonParseException(LayoutManager.decodeString(EMPTY) + jsonobject.get(ChatStrings.decodeString(EMPTY)), castException);
         }
      }

      return new FilterSettings(bool, bool1, intlist);
   }
}
