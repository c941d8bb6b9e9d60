/*
 * Value key for a grid position of three integers, usable in hash collections through equals and
 * hashCode; a Vec3 is reduced to integers first.
 */
package unnamed;

public final class PositionKey {
   public final int column;
   public final int row;
   public final int depth;
   public final int level;
   private static final String BLANK = "";

   @Override
   public boolean equals(Object other) {
      if(!(other instanceof PositionKey)) {
         return false;
      } else {
         PositionKey key;
         // Equality uses column, row and depth only; level always equals row, so it adds nothing.
         return (key = (PositionKey)other).column == this.column && key.row == this.row && key.depth == this.depth;
      }
   }

   @Override
   public int hashCode() {
      int columnFactor = 8976890;
      int rowFactor = 981131;
      // Equal keys share fields and therefore hashes; for (1, 2, 3) this gives 8976890 + 1962262 +
      // 3 = 10939155, and large values wrap on overflow.
      return columnFactor * this.column + rowFactor * this.row + this.depth;
   }

   public PositionKey(Vec3 position) {
      this(MathHelper.floorToInt(position.x), MathHelper.floorToInt(position.y), MathHelper.floorToInt(position.z));
   }

   public PositionKey(int column, int row, int depth) {
      this.column = column;
      this.row = row;
      this.level = row;
      this.depth = depth;
   }

   /**
    * The output keeps the input's length; the last character always takes firstKey, so which key a
    * position gets depends on whether the length is odd or even.
    */
   public static String xorString(String input) {
      int seed = 4 << 4 ^ (3 << 2 ^ 3);
      int length = input.length();
      char[] chars = new char[length];
      int secondKey = 4 << 4 ^ 2 << 1;
      int index = length - 1;
      int firstKey = (2 ^ 5) << 3 ^ 5;

      // decodes from the end, alternating between the two keys
      while(index >= 0) {
         chars[index] = (char)(input.charAt(index) ^ firstKey);
         --index;
         if(index < 0) {
            break;
         }
         chars[index] = (char)(input.charAt(index) ^ secondKey);
         --index;
      }

      return new String(chars);
   }
}
