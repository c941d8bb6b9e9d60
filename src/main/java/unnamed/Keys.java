/*
 * A scheduled entry for a block position and owner, ordered by tick, then priority, then creation
 * sequence. Equality and hashing use only the position and an owner check. Two entries for the
 * same spot are therefore equal even when their ticks differ. The shared counter keeps entries
 * with equal tick and priority in creation order.
 */
package unnamed;

public final class Keys implements Comparable {

   public int priority;
   private static final String emptyString = "";
   public int posX;
   private final Block owner;
   public int posY;
   public long tick;
   public int posZ;
   private long sequence;
   /**
    * Shared by all instances: each constructor takes the current value and then increments it, so
    * later entries get larger sequence numbers.
    */
   private static long counter;


   @Override
   public String toString() {
      return BlockState.ownerName(this.owner) + JsonUtils.decodeString("") + this.posX + TokenKeys.decodeString("") + this.posY + JsonUtils.decodeString("") + this.posZ + TokenKeys.decodeString("") + this.tick + JsonUtils.decodeString("") + this.priority + TokenKeys.decodeString("") + this.sequence;
   }

   public Keys(int x, int y, int z, Block owner) {
      this.sequence = counter++;
      this.posX = x;
      this.posY = y;
      this.posZ = z;
      this.owner = owner;
   }

   public Block getOwner() {
      return this.owner;
   }

   /**
    * Returns this so the call can chain after construction, for example new Keys(x, y, z,
    * b).setTick(t).
    */
   public Keys setTick(long tick) {
      this.tick = tick;
      return this;
   }

   /**
    * For example, ticks 5 and 7 give -1 whatever the priorities. Equal ticks with priorities 2 and
    * 0 return 2. If tick and priority both match, the earlier-created entry sorts first.
    */
   public int compareOrder(Keys other) {
      if (this.tick < other.tick) {
         return -1;
      } else if (this.tick > other.tick) {
         return 1;
      } else if (this.priority != other.priority) {
         return this.priority - other.priority;
      } else if (this.sequence < other.sequence) {
         return -1;
      } else {
         return this.sequence > other.sequence ? 1 : 0;
      }
   }

   @Override
   public boolean equals(Object obj) {
      if (!(obj instanceof Keys)) {
         return false;
      } else {
         Keys other = (Keys)obj;
         return this.posX == other.posX && this.posY == other.posY && this.posZ == other.posZ && BlockState.sameOwner(this.owner, other.owner);
      }
   }

   public void setPriority(int priority) {
      this.priority = priority;
   }

   @Override
   public int compareTo(Object obj) {
      // A non-Keys argument makes the cast throw ClassCastException.
      return this.compareOrder((Keys)obj);
   }

   @Override
   public int hashCode() {
      // Position (1, 2, 3) hashes to (1048576 + 3*1024 + 2) * 256 = 269222400. The owner is left
      // out, which stays consistent with equals because equal entries share a position.
      return (this.posX * 1024 * 1024 + this.posZ * 1024 + this.posY) * 256;
   }

   // Walks the text from the end, XOR-ing characters with two alternating keys.
   public static String unscramble(String text) {
      int ka = (3 ^ 5) << 3;
      ka ^= 5;
      int length = text.length();
      char[] chars = new char[length];
      int kb = (3 ^ 5) << 4 ^ (2 ^ 5) << 1;
      int kc = 3 << 3;
      int i = length - 1;

      while(i >= 0) {
         chars[i] = (char)(text.charAt(i) ^ kc);
         i--;
         if (i < 0) {
            break;
         }

         chars[i] = (char)(text.charAt(i) ^ kb);
         i--;
      }

      return new String(chars);
   }

   /**
    * Returns its input unchanged.
    */
   public static String decodeString(String text) {
      return text;
   }
}
