/*
 * Immutable record pairing a named deserializer with the class it produces and the registry that
 * created it; JsonAdapterRegistry stores one per name and reads its type when parsing.
 */
package unnamed;

public final class AdapterBinding {

   public final NamedDeserializer deserializer;
   public final Class type;
   public final JsonAdapterRegistry owner;


   private AdapterBinding(JsonAdapterRegistry owner, NamedDeserializer deserializer, Class type) {
      this.owner = owner;
      this.deserializer = deserializer;
      this.type = type;
   }

   public AdapterBinding(JsonAdapterRegistry owner, NamedDeserializer deserializer, Class type, Object unused) {
      this(owner, deserializer, type);
   }

}
