/*
 * Holds process-wide static progress fields that `updateStats` overwrites from a `ProgressSource`,
 * along with two string helpers. Every caller reads and writes the same fields.
 */
package unnamed;

public final class StatsSnapshot {
   public static int maxProgress;
   public static float progressRatio;
   private static final String emptyString = "";
   public static String currentTaskName;
   public static boolean flag;

   public static void updateStats(ProgressSource source, boolean newFlag) {
      // The ratio is progress over total, while `maxProgress` is fixed at 100 regardless of the
      // source.
      progressRatio = source.getProgress() / source.getTotal();
      maxProgress = 100;
      currentTaskName = source.getTask().getName();
      flag = newFlag;
   }

   // XORs the characters from the end backwards, alternating between two keys.
   public static String decryptString(String input) {
      int i = 4<<4^(2<<2^3);

      int j = input.length();
      char[] ac = new char[j];
      int k = 5<<4^3;
      int l = 5<<3^1;
      // Indexing starts at the last character, which takes key `l`, and then alternates with `k`.
      // For length 3, indices 2, 1 and 0 get `l`, `k` and `l`.
      int i1 = j - 1;

      while(i1 >= 0) {
         ac[i1] = (char)(input.charAt(i1) ^ l);
         --i1;
         // Stops odd-length inputs before `charAt(-1)` would be read.
         if(i1 < 0) {
            break;
         }

         ac[i1] = (char)(input.charAt(i1) ^ k);
         --i1;
      }

      return new String(ac);
   }

   public static String decodeString(String text) {
      // Returns the input unchanged.
      return text;
   }
}
