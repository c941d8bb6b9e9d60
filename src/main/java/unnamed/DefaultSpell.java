/*
 * Exception with a formatted message; the no-argument form uses a fixed decoded message.
 */
package unnamed;

public final class DefaultSpell extends FormattedException {
   private static final String EMPTY_STRING = "";

   public DefaultSpell(String message, Object... args) {
      super(message, args);
   }

   public DefaultSpell() {
      this(Snapshot.decodeString(""));
   }
}
