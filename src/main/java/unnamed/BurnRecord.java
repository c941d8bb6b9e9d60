/*
 * Plain holder for one recorded event: a block position plus the world time counter value at which
 * it was recorded.
 */
package unnamed;

public final class BurnRecord {

   public long time;
   public int x;
   public int z;
   private static final String EMPTY = "";
   public int y;


   public BurnRecord(int x, int y, int z, long time) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.time = time;
   }
}
