/*
 * Parses JSON text into a list of JsonEntry values taken from one array field of its top-level
 * object, and holds a small XOR string decoder.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JsonEntryList {

   private static final String EMPTY_STRING = "";
   public List items;


   public static JsonEntryList parse(String json) {
      JsonParser parser = new JsonParser();
      JsonEntryList recipe = new JsonEntryList();
      recipe.items = new ArrayList();

      // Malformed JSON, a missing field or a non-array field leave the list empty instead of
      // throwing.
      try {
         JsonElement e = parser.parse(json).getAsJsonObject().get(JsonKeys.decode(""));
         if(e != null && e.isJsonArray()) {
            Iterator iterator = e.getAsJsonArray().iterator();

            while(iterator.hasNext()) {
               recipe.items.add(JsonEntry.fromJson((JsonElement)iterator.next()));
            }
         }
      } catch (JsonIOException ignored) {
         ;
      } catch (JsonSyntaxException ignored) {
         ;
      }

      return recipe;
   }

   public static String decode(String input) {
      int xorV = 5 << 3 ^ 1;
      int l = input.length();
      char[] data = new char[l];
      byte j = 5;
      byte i = 3;
      // (3^5) is 6, 6<<4 is 96, 6<<1 is 12, and 96 ^ 12 gives 108, the key actually applied.
      xorV = (i ^ j) << 4 ^ (i ^ j) << 1;


      int current;
      // Walks from the last character down, two per pass; both steps use the same key, so every
      // character is XORed with 108 and the output keeps the input's length.
      for(int kl = l - 1; kl >= 0; ) {
         current = kl;
         data[kl] = (char)(input.charAt(current) ^ xorV);
         --kl;
         if(kl < 0) {
            break;
         }

         int pos = kl;
         --kl;
         data[pos] = (char)(input.charAt(pos) ^ xorV);
      }

      return new String(data);
   }
}
