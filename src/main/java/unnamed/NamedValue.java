/*
 * Mutable named holder of an arbitrary object whose type is the runtime class of its current
 * value. Equality against any ValueHolder compares type and value only, so the name never takes
 * part.
 */
package unnamed;

import java.util.Objects;

public class NamedValue implements ValueHolder {
   public final String name;
   public Object value;

   public NamedValue(String name, Object value) {
      this.name = name;
      this.value = value;
   }

   public NamedValue() {
      // Default holder with placeholder name and a null value, so its type is null.
      this("[NONE]", null);
   }

   @Override
   public String toString() {
      // Concatenation turns a null value into the text "null" instead of throwing.
      return this.getValue() + "";
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public Object getValue() {
      return this.value;
   }

   @Override
   public Class getType() {
      return this.getValue() == null ? null : this.getValue().getClass();
   }

   public boolean isInstanceOf(Class type) {
      // False whenever the value is null, since the type is then null.
      return this.getType() != null && type.isAssignableFrom(this.getType());
   }

   @Override
   public boolean equals(Object obj) {
      if (obj instanceof ValueHolder) {
         ValueHolder holder = (ValueHolder)obj;
         // Two holders that both hold null compare equal, because both types and both values are
         // null.
         return Objects.equals(holder.getType(), this.getType()) && Objects.equals(holder.getValue(), this.getValue());
      } else {
         return false;
      }
   }

   public boolean equalsMode(Object obj, boolean strict) {
      // Strict mode falls back to Object identity; otherwise the type and value comparison above
      // is used.
      return strict ? super.equals(obj) : this.equals(obj);
   }

   @Override
   public void setValue(Object value) {
      this.value = value;
   }
}
