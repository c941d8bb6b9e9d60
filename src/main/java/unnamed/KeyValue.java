/*
 * Holds a key string and a value string that are fixed at construction. It also offers a static
 * helper that XORs every character of a string with a constant mask.
 */
package unnamed;

public final class KeyValue {
   private String value;
   private String key;

   public KeyValue(String key, String value) {
      this.key = key;
      this.value = value;
   }

   public static String decodeString(String encoded) {
      int mask = (2 ^ 5) << 3 ^ 2;
      int length = encoded.length();
      char[] chars = new char[length];
      int maskAlt1 = (2 ^ 5) << 3 ^ (2 ^ 5);
      // Walks from the last index down, handling two characters per pass; the break covers odd
      // lengths, and the output always has the input's length.
      int i = length - 1;
      int maskAlt2 = (2 ^ 5) << 3 ^ (2 ^ 5);

      while (i >= 0) {
         chars[i] = (char)(encoded.charAt(i--) ^ maskAlt2);
         if (i < 0) {
            break;
         }

         chars[i] = (char)(encoded.charAt(i--) ^ maskAlt1);
      }

      return new String(chars);
   }

   public String getValue() {
      return this.value;
   }

   public String getKey() {
      return this.key;
   }
}
