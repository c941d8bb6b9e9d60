/*
 * A holder for one tile: an int kind, a shape, a style slot and a transform, all set only in the
 * constructor and read through getters. getSlot and getStyle return the same slot, and getFacing
 * and getBounds return the same transform. The CODE constants name the values 1 to 5.
 */
package unnamed;

public final class TileInfo {
   public static final int CODE_TWO = 2;
   public static final int CODE_ONE = 1;
   private int kind;
   public static final int CODE_THREE = 3;
   public static final int CODE_FIVE = 5;
   private BlockPos2 shape;
   private Transform facing;
   public static final int CODE_FOUR = 4;
   private SvgStyle slot;

   public TileInfo(int kind, BlockPos2 shape, SvgStyle slot, Transform facing) {
      this.shape = shape;
      this.slot = slot;
      this.kind = kind;
      this.facing = facing;
   }

   // XOR-decodes the string with two alternating keys, starting from its end
   public static String decodeString(String encoded) {
      int unusedKey = 5 << 3 ^ 4;
      int length = encoded.length();
      char[] decoded = new char[length];
      int firstKey = (2 ^ 5) << 3 ^ 5;
      int secondKey = 4 << 3 ^ 3;
      int index = length - 1;

      while(index >= 0) {
         int current = index--;
         char c = encoded.charAt(current);
         decoded[current] = (char)(c ^ firstKey);
         if (index < 0) {
            break;
         }

         current = index--;
         // Every second character, counting from the end, is decoded with the second key.
         decoded[current] = (char)(encoded.charAt(current) ^ secondKey);
      }

      return new String(decoded);
   }

   public BlockPos2 getShape() {
      return this.shape;
   }

   public Transform getFacing() {
      return this.facing;
   }

   public SvgStyle getSlot() {
      return this.slot;
   }

   public SvgStyle getStyle() {
      return this.slot;
   }

   public Transform getBounds() {
      return this.facing;
   }

   public int getKind() {
      return this.kind;
   }
}
