/*
 * Maps names to Gson type adapters and parses named members of a JSON object into their bound
 * types. registerAdapter stores a binding under the deserializer's name, adds the deserializer to
 * the builder and drops the cached Gson. deserialize looks up the binding for a key and parses
 * that member, building Gson lazily on first use.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public final class JsonAdapterRegistry {

   private final Converter adapters = new RegistryMap();
   private final GsonBuilder gsonBuilder;
   /**
    * Cached instance, rebuilt from gsonBuilder on the next use after each registration.
    */
   private Gson gson;


   public JsonAdapterRegistry() {
      this.gsonBuilder = new GsonBuilder();
   }

   private Gson getGson() {
      if(this.gson == null) {
         this.gson = this.gsonBuilder.create();
      }

      return this.gson;
   }

   /**
    * A missing key gives null; a value that is not an object, or a key with no registered adapter,
    * throws.
    */
   public Tagged deserialize(String key, JsonObject json) {
      if(key == null) {
         throw new IllegalArgumentException(Pair.decodeString(""));
      } else if(!json.has(key)) {
         return null;
      } else if(!json.get(key).isJsonObject()) {
         throw new IllegalArgumentException(DataDirs.decodeString("") + key + Pair.decodeString("") + json.get(key));
      } else {
         AdapterBinding binding = (AdapterBinding)this.adapters.get(key);
         if(binding == null) {
            throw new IllegalArgumentException(DataDirs.decodeString("") + key + Pair.decodeString(""));
         } else {
            return (Tagged)this.getGson().fromJson(json.getAsJsonObject(key), binding.type);
         }
      }
   }

   public void registerAdapter(NamedDeserializer deserializer, Class type) {
      this.adapters.put(deserializer.getName(), new AdapterBinding(this, deserializer, type, null));
      this.gsonBuilder.registerTypeAdapter(type, deserializer);
      // Clearing the cache makes the next getGson include this adapter.
      this.gson = null;
   }

   // Walks the string backwards, XOR-ing characters alternately with two fixed keys.
   public static String decodeString(String encoded) {
      int length = encoded.length();
      char[] decoded = new char[length];
      int evenKey = 4 << 4 ^ 3 << 1;
      int oddKey = 1;
      // Parity counts from the end: the last character, the third from last and so on use oddKey,
      // and the others use evenKey.
      int index = length - 1;

      while(index >= 0) {
         decoded[index] = (char)(encoded.charAt(index) ^ oddKey);
         index--;
         // For odd lengths the loop ends here, after the first character has taken oddKey.
         if(index < 0) {
            break;
         }

         decoded[index] = (char)(encoded.charAt(index) ^ evenKey);
         index--;
      }

      return new String(decoded);
   }
}
