/*
 * Static numeric helpers: sine and cosine read from one 65536-entry table that the static
 * initializer fills, plus floor, ceil, clamp and angle-wrap routines, string-to-number parsing
 * with fallbacks, and bounded random draws. Many public methods only forward to one core
 * implementation, so changing that core changes every alias too. The sine table is the shared
 * state that sinLookup and cosLookup both read.
 */
package unnamed;

import java.util.Random;

public class FastMath {
   /**
    * Entry i holds sin(i * 2π / 65536), one full turn, so any int masked with 0xFFFF is a valid
    * index.
    */
   private static float[] SIN_TABLE = new float[65536];
   private static final int[] LOG2_TABLE;
   private static final String EMPTY = "";

   public static int ceilLog2(int value) {
      return log2Table(value) - (isPowerOfTwo(value) ? 0 : 1);
   }

   public static int floorDiv(int dividend, int divisor) {
      // Rounds toward negative infinity for a positive divisor, unlike Java's truncating division:
      // -7 and 2 give -(1 + 6/2) = -4 instead of -3.
      return dividend < 0 ? -(1 + (-dividend - 1) / divisor) : dividend / divisor;
   }

   public static double clampDouble(double value, double min, double max) {
      return value < min ? min : (value > max ? max : value);
   }

   public static double parseDoubleClamped(String text, double fallback, double min) {
      double result = fallback;

      try {
         result = Double.parseDouble(text);
      } catch (Throwable e) {
      }

      // Unparsable or null text leaves the fallback in place, and the result is raised to min,
      // with no upper bound.
      return result < min ? min : result;
   }

   public static int clampInt(int value, int min, int max) {
      return value < min ? min : (value > max ? max : value);
   }

   public static double averageLong(long[] values) {
      long sum = 0L;
      long[] array = values;
      int length = values.length;

      for (int i = 0; i < length; i++) {
         sum += array[i];
      }

      // An empty array gives 0.0/0.0, which is NaN, and the long sum can wrap on very large
      // inputs.
      return (double)sum / (double)values.length;
   }

   public static float absFloat(float value) {
      return value >= 0.0F ? value : -value;
   }

   public static boolean isBlank(String text) {
      return text == null || text.length() == 0;
   }

   public static boolean isEmpty(String text) {
      return isBlank(text);
   }

   public static float wrapDegreesF(float degrees) {
      // Java's % keeps the dividend's sign, so the value lands in (-360, 360) before the two
      // shifts bring it into [-180, 180): 370 becomes 10 and -190 becomes 170.
      if ((degrees %= 360.0F) >= 180.0F) {
         degrees -= 360.0F;
      }

      if (degrees < -180.0F) {
         degrees += 360.0F;
      }

      return degrees;
   }

   private static boolean isPowerOfTwo(int value) {
      // Subtracting one from a power of two clears its single bit and sets every lower bit, so the
      // AND is zero, and zero needs its own check because 0 & -1 is also 0.
      return value != 0 && (value & value - 1) == 0;
   }

   public static float clampFloat(float value, float min, float max) {
      return value < min ? min : (value > max ? max : value);
   }

   public static int parseIntOr(String text, int fallback) {
      int result = fallback;

      try {
         result = Integer.parseInt(text);
      } catch (Throwable e) {
      }

      return result;
   }

   public static double lerp(double start, double end, double delta) {
      // Clamping delta to [0, 1] keeps the result between start and end with no extrapolation.
      return delta < 0.0 ? start : (delta > 1.0 ? end : start + (end - start) * delta);
   }

   public static int floorToInt(double value) {
      int truncated = (int)value;
      // The cast truncates toward zero, so negative non-integers need one subtracted: -2.5 casts
      // to -2, which is above -2.5, giving -3.
      return value < truncated ? truncated - 1 : truncated;
   }

   public static long floorToLong(double value) {
      long truncated = (long)value;
      return value < truncated ? truncated - 1L : truncated;
   }

   public static final float cosLookup(float angle) {
      // The factor turns radians into table steps (65536 / 2π), and adding 16384, a quarter of the
      // table, shifts by a quarter turn so the sine table yields cosine, while the mask wraps
      // negative and large angles.
      return SIN_TABLE[(int)(angle * 10430.378F + 16384.0F) & '\uffff'];
   }

   public static int floorToInt1024(double value) {
      // The offset makes inputs above -1024 non-negative so truncation acts as floor: -2.5 becomes
      // 1021.5, then 1021, returning -3, while lower inputs truncate the other way.
      return (int)(value + 1024.0) - 1024;
   }

   public static int ceilToInt(double value) {
      int truncated = (int)value;
      // Positive non-integers round up, so 2.1 gives 3, while -2.1 casts to -2 and stays.
      return value > truncated ? truncated + 1 : truncated;
   }

   public static double parseDoubleOr(String text, double fallback) {
      double result = fallback;

      try {
         result = Double.parseDouble(text);
      } catch (Throwable e) {
      }

      return result;
   }

   public static final float sqrtDouble(double value) {
      return (float)Math.sqrt(value);
   }

   public static int ceilToInt(float value) {
      int truncated = (int)value;
      return value > truncated ? truncated + 1 : truncated;
   }

   public static double wrapDegrees(double degrees) {
      if ((degrees %= 360.0) >= 180.0) {
         degrees -= 360.0;
      }

      if (degrees < -180.0) {
         degrees += 360.0;
      }

      return degrees;
   }

   private static int log2Table(int value) {
      int powerOfTwo = isPowerOfTwo(value) ? value : nextPowerOf2(value);
      return LOG2_TABLE[(int)((long)powerOfTwo * 125613361L >> 27) & 31];
   }

   public static float abs(float value) {
      return absFloat(value);
   }

   public static int abs(int value) {
      return value >= 0 ? value : -value;
   }

   public static double randomDouble(Random random, double min, double max) {
      return min >= max ? min : random.nextDouble() * (max - min) + min;
   }

   public static float randomFloat(Random random, float min, float max) {
      return min >= max ? min : random.nextFloat() * (max - min) + min;
   }

   public static int parseIntClamped(String text, int fallback, int min) {
      int result = fallback;

      try {
         result = Integer.parseInt(text);
      } catch (Throwable e) {
      }

      return result < min ? min : result;
   }

   public static int floorToInt(float value) {
      int truncated = (int)value;
      return value < truncated ? truncated - 1 : truncated;
   }

   public static int randomInt(Random random, int min, int max) {
      // Both bounds are inclusive because nextInt excludes its argument: min 3 and max 5 draws
      // nextInt(3) and yields 3, 4 or 5.
      return min >= max ? min : random.nextInt(max - min + 1) + min;
   }

   public static int randomInRange(Random random, int min, int max) {
      return randomInt(random, min, max);
   }

   public static int randomRange(Random random, int min, int max) {
      return randomInt(random, min, max);
   }

   public static double randomInRange(Random random, double min, double max) {
      return randomDouble(random, min, max);
   }

   public static int floor(double value) {
      return floorToInt(value);
   }

   public static int floorFloat(float value) {
      return floorToInt(value);
   }

   public static int floorFloatToInt(float value) {
      return floorToInt(value);
   }

   public static double parseDouble(String text, double fallback) {
      return parseDoubleOr(text, fallback);
   }

   public static double maxAbs(double first, double second) {
      if (first < 0.0) {
         first = -first;
      }

      if (second < 0.0) {
         second = -second;
      }

      return first > second ? first : second;
   }

   public static int nextPowerOf2(int value) {
      // Decrementing first maps an exact power of two to itself, and the OR cascade copies the top
      // set bit into every lower bit before the increment: 5 becomes 4, 6, 7, and returns 8.
      --value;
      value |= value >> 1;
      value |= value >> 2;
      value |= value >> 4;
      value |= value >> 8;
      return (value |= value >> 16) + 1;
   }

   public static final float sqrtFloat(float value) {
      return (float)Math.sqrt(value);
   }

   public static float sin(float angle) {
      return sinLookup(angle);
   }

   public static float cos(float angle) {
      return cosLookup(angle);
   }

   public static float lookup(float angle) {
      return cosLookup(angle);
   }

   public static final float sinLookup(float angle) {
      return SIN_TABLE[(int)(angle * 10430.378F) & '\uffff'];
   }

   static {
      for (int i = 0; i < 65536; i++) {
         SIN_TABLE[i] = (float)Math.sin((double)i * 3.141592653589793 * 2.0 / 65536.0);
      }

      LOG2_TABLE = new int[]{};
   }
}
