/*
 * Orders RenderChunk objects by squared distance from a viewer, nearest first, and also carries a
 * static string XOR routine. The constructor stores the viewer's negated position once, and
 * compareDistance adds it to each chunk's position before comparing.
 */
package unnamed;

import java.util.Comparator;

public final class DistanceComparator2 implements Comparator {
   private double offsetX;
   private static final String EMPTY = "";
   private double offsetZ;
   private double offsetY;

   @Override
   public int compare(Object first, Object second) {
      return this.compareDistance((RenderChunk)first, (RenderChunk)second);
   }

   public int compareDistance(RenderChunk first, RenderChunk second) {
      // Adding the negated viewer position gives each chunk's offset from the viewer, so the sums
      // of squares below are squared distances.
      double firstX = first.posX + this.offsetX;
      double firstY = first.posY + this.offsetY;
      double firstZ = first.posZ + this.offsetZ;
      double secondX = second.posX + this.offsetX;
      double secondY = second.posY + this.offsetY;
      double secondZ = second.posZ + this.offsetZ;
      // The difference is scaled by 1024 before truncating, so gaps under 1/1024 count as equal;
      // for example squared distances 4 and 1 give 3072, so the first chunk sorts after. A double
      // cast to int clamps at the int range rather than wrapping.
      return (int)((firstX * firstX + firstY * firstY + firstZ * firstZ - (secondX * secondX + secondY * secondY + secondZ * secondZ)) * 1024.0D);
   }

   public DistanceComparator2(Entity viewer) {
      // The offsets are taken once here, so moving the viewer later does not change the ordering.
      this.offsetX = -viewer.posX;
      this.offsetY = -viewer.posY;
      this.offsetZ = -viewer.posZ;
   }

   // XORs the characters from the end, alternating between two keys.
   public static String decrypt(String input) {
      int unusedKey = 3 << 3 ^ 4;
      int length = input.length();
      char[] chars = new char[length];
      int secondKey = 5 << 4;
      int position;
      int next = position = length - 1;
      int firstKey = 1 << 3 ^ 2;
      // Walks from the last index down, two characters per pass: the last character uses firstKey
      // (10) and the one before it uses secondKey (80). A length of 3 gives indices 2, 1 and 0
      // keyed 10, 80 and 10.
      for(; next >= 0; next = position) {
         int current = position;
         char currentChar = input.charAt(current);
         position--;
         chars[current] = (char)(currentChar ^ firstKey);
         // An odd length ends here, after the first character has been keyed.
         if(position < 0) {
            break;
         }

         int previous = position;
         position--;
         chars[previous] = (char)(input.charAt(previous) ^ secondKey);
      }

      return new String(chars);
   }
}
