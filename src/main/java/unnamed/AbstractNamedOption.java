/*
 * Named option with a fixed weight, reported as its delta, and a mutable enabled flag, reported as
 * readiness; both setters return this for chaining.
 */
package unnamed;

public abstract class AbstractNamedOption implements Progressive {
   private final double weight;
   private boolean enabled;
   private final String name;
   private static final String EMPTY = "";

   public AbstractNamedOption setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
   }

   public AbstractNamedOption setSynced(boolean synced) {
      // Synced is not stored on its own; it sets the same flag as setEnabled.
      return this.setEnabled(synced);
   }

   @Override
   public String getDisplayName() {
      return this.name;
   }

   public AbstractNamedOption(String name, double weight) {
      this.name = name;
      this.weight = weight;
      // A null name throws from the constructor, so hashCode, which depends on the name alone, is
      // never reached with null.
      if (name == null) {
         throw new IllegalArgumentException(MessageDecoder.decodeString(""));
      }
   }

   @Override
   public int hashCode() {
      return this.name.hashCode();
   }

   @Override
   public double getDelta() {
      return this.weight;
   }

   @Override
   public boolean isReady() {
      return this.enabled;
   }
}
