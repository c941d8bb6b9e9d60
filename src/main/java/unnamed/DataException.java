/*
 * A checked exception that carries only a message, plus a static alternating-key XOR string
 * decoder.
 */
package unnamed;

public final class DataException extends Exception {
   // XOR-decodes the string with two alternating keys, starting from its end
   public static String decodeString(String encoded) {
      int unusedKey = 2 << 3 ^ 4;
      int length = encoded.length();
      char[] decoded = new char[length];
      int firstKey = 4 << 3 ^ 4;
      int secondKey = 4 << 3 ^ (2 ^ 5);
      int index = length - 1;

      while(index >= 0) {
         int current = index--;
         char c = encoded.charAt(current);
         decoded[current] = (char)(c ^ firstKey);
         // For an odd-length string the last first-key step lands on index 0 and the loop ends
         // here; an even length ends after a second-key step.
         if (index < 0) {
            break;
         }

         current = index--;
         decoded[current] = (char)(encoded.charAt(current) ^ secondKey);
      }

      return new String(decoded);
   }

   public DataException(String message) {
      super(message);
   }

}
