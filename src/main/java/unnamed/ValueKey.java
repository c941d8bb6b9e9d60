package unnamed;

/**
 * Wraps one int as a lookup key; two keys are equal exactly when their ints match, and the hash is
 * that int, so equal keys hash equally.
 */
public final class ValueKey implements LookupKey {
   private int value;

   public ValueKey(int value) {
      this.value = value;
   }

   @Override
   public boolean equals(Object obj) {
      if (!(obj instanceof ValueKey)) {
         return false;
      } else {
         ValueKey other;
         if ((other = (ValueKey)obj).value == this.value) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public int hashCode() {
      return this.value;
   }
}
