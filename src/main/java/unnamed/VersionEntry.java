/*
 * An immutable record of name, version, label and optional flag whose identity is the name alone.
 * equals, hashCode and compareTo all use only the name, so two entries that differ only in version
 * count as equal. toString formats the label and the version.
 */
package unnamed;

public final class VersionEntry implements Comparable {

   private final String name;
   private final String version;
   private final String label;
   private final boolean optional;
   private static final String EMPTY = "";


   @Override
   public String toString() {
      return String.format(Box2.xorDecode(""), new Object[]{this.label, this.version});
   }

   @Override
   public int compareTo(Object other) {
      // Throws ClassCastException if other is not a VersionEntry.
      return this.compareByName((VersionEntry)other);
   }

   public int compareByName(VersionEntry other) {
      return this.name.compareTo(other.name);
   }

   public VersionEntry(String name, String version, String label, boolean optional) {
      this.name = name;
      this.version = version;
      this.label = label;
      this.optional = optional;
   }

   @Override
   public int hashCode() {
      return this.name.hashCode();
   }

   // xor-decodes from the last character backwards, alternating two keys
   public static String decode(String encoded) {
      // As in the other decoder, the last index uses firstKey and the keys alternate downward, so
      // a 2-character string uses secondKey at 0 and firstKey at 1.
      int spareKey = 4 << 4 ^ 4 << 1;
      int length = encoded.length();
      char[] chars = new char[length];
      int secondKey = (2 ^ 5) << 3 ^ 3;
      int index = length - 1;
      int firstKey = (2 ^ 5) << 4 ^ 5 << 1;

      while(index >= 0) {
         chars[index] = (char)(encoded.charAt(index) ^ firstKey);
         --index;
         if(index < 0) {
            break;
         }

         chars[index] = (char)(encoded.charAt(index) ^ secondKey);
         --index;
      }

      return new String(chars);
   }

   public String getName() {
      return this.name;
   }

   public boolean isOptional() {
      return this.optional;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof VersionEntry)) {
         return false;
      } else {
         VersionEntry entry = (VersionEntry)other;
         return this.name.equals(entry.name);
      }
   }
}
