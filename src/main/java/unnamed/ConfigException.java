/*
 * An unchecked argument exception whose message is built by String.format from a pattern returned
 * by another class's decodeString, filled with a translatable text and either a string value, an
 * int value or a cause. It also carries its own alternating-key XOR decoder.
 */
package unnamed;

public final class ConfigException extends IllegalArgumentException {
   public ConfigException(TranslatableText text, String value) {
      super(String.format(EntryErrorFormats.decodeString(""), text, value));
   }

   public ConfigException(TranslatableText text, int value) {
      // Here the int value is the first format argument and the text the second, the reverse of
      // the String constructor's order.
      super(String.format(ErrorFormats.decodeString(""), value, text));
   }

   public ConfigException(TranslatableText text, Throwable cause) {
      super(String.format(ErrorFormats.decodeString(""), text), cause);
   }

   // XOR-decodes the string with two alternating keys, starting from its end
   public static String decodeString(String encoded) {
      int unusedKey = 5 << 3;
      int length = encoded.length();
      char[] decoded = new char[length];
      int secondKey = (2 ^ 5) << 3 ^ 5;
      int firstKey = 3 << 3 ^ 3;
      int index = length - 1;

      while(index >= 0) {
         int current = index--;
         char c = encoded.charAt(current);
         decoded[current] = (char)(c ^ firstKey);
         if (index < 0) {
            break;
         }

         current = index--;
         decoded[current] = (char)(encoded.charAt(current) ^ secondKey);
      }

      return new String(decoded);
   }
}
