/*
 * A named value with a type that can be read and replaced; getKey returns getName unless
 * overridden.
 */
package unnamed;

public interface ValueHolder {
   String NONE = "[NONE]";

   Object getValue();

   void setValue(Object value);

   String getName();

   default String getKey() {
      return getName();
   }

   Class getType();
}
