/*
 * One value slot with a fixed type code and id, plus a mutable value and a dirty flag that
 * CompoundTag2 reads and clears.
 */
package unnamed;

public final class Entry {

   private final int type;
   private boolean dirty;
   private final int id;
   private Object value;
   private static final String EMPTY = "";


   public Object getValue() {
      return this.value;
   }

   public int getType() {
      return this.type;
   }

   public void setValue(Object value) {
      this.value = value;
   }

   public int getId() {
      return this.id;
   }

   public static void setDirty(Entry entry, boolean dirty) {
      entry.dirty = dirty;
   }

   public boolean isDirty() {
      return this.dirty;
   }

   public Entry(int type, int id, Object value) {
      this.type = type;
      this.value = value;
      this.id = id;
      // Starts dirty so that a new entry is reported by the next drainDirty that scans it.
      this.dirty = true;
   }

   public void setDirty(boolean dirty) {
      this.dirty = dirty;
   }

}
