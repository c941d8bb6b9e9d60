/*
 * Value holder for a resource kind with a mutable scale and angle and a fixed active flag, plus a
 * copy constructor and a static XOR string transform.
 */
package unnamed;

public final class Placement {
  private final ResourceLocation kind;
  private double scale;
  private double angle;
  private final boolean active;
  private static final String EMPTY = "";

  public void setScale(double scale) {
      this.scale = scale;
   }

   public double getScale() {
      return this.scale;
   }

   public boolean isActive() {
      return this.active;
   }

   /**
    * Copies each field; the kind reference is shared with the source object, not duplicated.
    */
   public Placement(Placement other) {
      this.kind = other.kind;
      this.scale = other.scale;
      this.angle = other.angle;
      this.active = other.active;
   }

   public void setAngle(double angle) {
      this.angle = angle;
   }

   // Reverses the string scrambling: characters are XORed from the end with two alternating keys.
   public static String unscramble(String input) {
      int unusedKey = (3 ^ 5) << 4 ^ (2 << 2 ^ 1);
      char[] chars = new char[input.length()];
      // Keys are assigned counting from the end: the last character uses firstKey, the one before
      // it secondKey, and so on. For length 3, indices 2 and 0 use firstKey and index 1 uses
      // secondKey.
      int index = input.length() - 1;
      byte firstKey = 22;
      byte secondKey = 72;

      while(true) {
         while(index >= 0) {
            // The index is read and decremented in one step, and the check below stops an
            // odd-length input right after index 0.
            int firstIndex = index--;
            chars[firstIndex] = (char)(input.charAt(firstIndex) ^ firstKey);
            if (index < 0) {
               break;
            }

            int secondIndex = index--;
            chars[secondIndex] = (char)(input.charAt(secondIndex) ^ secondKey);
         }

         // Empty input returns an empty string. Since XOR with the same key undoes itself,
         // applying this method twice gives back the input.
         return new String(chars);
      }
   }

   public Placement(ResourceLocation kind, double scale, double angle, boolean active) {
      this.kind = kind;
      this.scale = scale;
      this.angle = angle;
      this.active = active;
   }

   public ResourceLocation getKind() {
      return this.kind;
   }

   public double getAngle() {
      return this.angle;
   }

   public double getVolume() {
      return this.angle;
   }

   public boolean isStreaming() {
      return this.active;
   }
}
