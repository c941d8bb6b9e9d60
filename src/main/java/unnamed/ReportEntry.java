/*
 * Holds one key and value line of a report, with the value turned into text once at construction.
 */
package unnamed;

public final class ReportEntry {
   private final String key;
   private final String value;
   private static final String EMPTY = "";

   public String getKey() {
      return this.key;
   }

   public ReportEntry(String key, Object value) {
      this.key = key;
      if(value == null) {
         this.value = "~~NULL~~";
      } else if(value instanceof Throwable) {
         Throwable error = (Throwable)value;
         // A Throwable yields decoded text, its simple class name, more decoded text and its
         // message, which appears as "null" when the error has none.
         this.value = FallbackResult.decodeString("") + error.getClass().getSimpleName() + RenderableElement.unscrambleString("") + error.getMessage();
      } else {
         this.value = value.toString();
      }

   }

   public String getValue() {
      return this.value;
   }
}
