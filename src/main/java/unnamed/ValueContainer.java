/*
 * Holds one int set at construction and exposes it read-only through getValue.
 */
package unnamed;

public final class ValueContainer extends ModuleBase {

   private int value;


   public ValueContainer(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }
}
