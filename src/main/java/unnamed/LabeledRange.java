/*
 * Holds an owner entity, a text label and three double values, all set only by the constructor and
 * read back through getters; no method here changes them after construction.
 */
package unnamed;

public final class LabeledRange extends ModuleBase {
   private double second;
   private String label;
   private double first;
   private unnamed.Entity owner;
   private double third;

   public unnamed.Entity getOwner() {
      return this.owner;
   }

   public double getFirstValue() {
      return this.first;
   }

   public double getSecondValue() {
      return this.second;
   }

   /**
    * Stores each argument as given, with no null or range checks on the owner, label or values.
    */
   public LabeledRange(unnamed.Entity owner, String text, double first, double second, double third) {
      this.owner = owner;
      this.label = text;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public double getThirdValue() {
      return this.third;
   }

   public String getLabel() {
      return this.label;
   }
}
