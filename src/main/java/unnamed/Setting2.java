/*
 * Contract for a named setting with an untyped value and its declared type; NONE holds the text
 * "[NONE]".
 */
package unnamed;

public interface Setting2 {
   String NONE = initNone();

   static String initNone() {
      return "[NONE]";
   }

   Object getValue();

   void setValue(Object value);

   String getName();

   Class getType();
}
