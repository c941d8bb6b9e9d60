/*
 * Holds a small set of id-keyed typed values for an entity, tracks which ones changed, and encodes
 * them to and from a DataStream. Values are added once with putValue, where the type comes from
 * the value's class, or with declareEntry, where the type is given and the value starts null. They
 * are then read through typed getters and changed through setValue, which notifies the owning
 * entity and marks both the entry and the tag dirty. drainDirty collects the changed entries for
 * writeEntries, while writeTo sends them all; readEntries decodes such a stream into a list that
 * mergeEntries applies by id. Each record is a header byte holding a 3-bit type and a 5-bit id,
 * followed by the value, and the byte 127 ends the list.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.lang3.ObjectUtils;

public final class CompoundTag2 {

   private static final String EMPTY = "";
   /**
    * Maps a value's exact class to its 3-bit type code. putValue looks up value.getClass() here,
    * so a subclass of ItemStack2 or Point3D finds no code. The codes must match the switch cases
    * in writeEntry and readEntries.
    */
   private static final HashMap TYPE_IDS = new HashMap();
   /**
    * Maps id to Entry. Inserts and mergeEntries run under the write lock; getEntry and the
    * iterating methods run under the read lock.
    */
   private final Map entries = new HashMap();
   /**
    * Tag-level change flag. drainDirty scans entries only when it is set, so a change must set
    * both this and the entry's own flag to be reported.
    */
   private boolean dirty;
   /**
    * True until the first putValue or declareEntry; nothing sets it back.
    */
   private boolean empty = true;
   private final Entity entity;
   private ReadWriteLock lock = new ReentrantReadWriteLock();


   /**
    * The id must hold a Short or the cast throws ClassCastException; the other typed getters
    * follow the same rule for their own type.
    */
   public short getShort(int id) {
      return ((Short)this.getEntry(id).getValue()).shortValue();
   }

   /**
    * Returns null for an id never added, so callers must pass declared ids. Any failure in the map
    * lookup is wrapped in a crash report that carries the id as a detail, and is rethrown as
    * GameException2.
    */
   private Entry getEntry(int id) {
      this.lock.readLock().lock();

      Entry entry;
      try {
         entry = (Entry)this.entries.get(Integer.valueOf(id));
      } catch (Throwable throwable) {
         CrashReport report = CrashReport.fromThrowable(throwable, StepSound.decodeString(""));
         StackTraceReport category = report.makeCategory(TextureUploader.decodeString(""));
         category.addDetail(StepSound.decodeString(""), Integer.valueOf(id));
         throw new GameException2(report);
      }

      this.lock.readLock().unlock();
      return entry;
   }

   /**
    * Example: type 2 (Integer) with id 10 gives the header 2<<5 | 10 = 74, followed by four bytes
    * from writeInt. The & 31 keeps the id to five bits and the & 255 keeps the header to one byte.
    */
   private static void writeEntry(DataStream stream, Entry entry) throws IOException {
      // header byte: type in the upper 3 bits, id in the lower 5 bits
      stream.writeByte((entry.getType() << 5 | entry.getId() & 31) & 255);
      switch(entry.getType()) {
      case 0:
         stream.writeByte(((Byte)entry.getValue()).byteValue());
         break;
      case 1:
         stream.writeShort(((Short)entry.getValue()).shortValue());
         break;
      case 2:
         stream.writeInt(((Integer)entry.getValue()).intValue());
         break;
      case 3:
         stream.writeFloat(((Float)entry.getValue()).floatValue());
         break;
      case 4:
         stream.writeString((String)entry.getValue());
         break;
      case 5:
         stream.writeItemStack((ItemStack2)entry.getValue());
         break;
      case 6:
         Point3D point = (Point3D)entry.getValue();
         stream.writeInt(point.x);
         stream.writeInt(point.y);
         stream.writeInt(point.z);
      }

   }

   public byte getByte(int id) {
      return ((Byte)this.getEntry(id).getValue()).byteValue();
   }

   public ItemStack2 getCompound(int id) {
      return (ItemStack2)this.getEntry(id).getValue();
   }

   public boolean isEmpty() {
      return this.empty;
   }

   /**
    * Returns null, not an empty list, when the first byte is 127. writeEntries given a null list
    * produces exactly that stream.
    */
   public static List readEntries(DataStream stream) throws IOException {
      ArrayList list = null;
      byte header = stream.readByte();

      // a header byte of 127 ends the list
      do {
         if(header == 127) {
            return list;
         }

         if(list == null) {
            list = new ArrayList();
         }

         // header is a signed byte, but the masks still work after int promotion. Header 74 gives
         // type 2 and id 10, and the byte 0xDF, read as -33, gives type 6 and id 31.
         int type = (header & 224) >> 5;
         int id = header & 31;
         Entry entry = null;
         switch(type) {
         case 0:
            entry = new Entry(type, id, Byte.valueOf(stream.readByte()));
            break;
         case 1:
            entry = new Entry(type, id, Short.valueOf(stream.readShort()));
            break;
         case 2:
            entry = new Entry(type, id, Integer.valueOf(stream.readInt()));
            break;
         case 3:
            entry = new Entry(type, id, Float.valueOf(stream.readFloat()));
            break;
         case 4:
            entry = new Entry(type, id, stream.readString(32767));
            break;
         case 5:
            entry = new Entry(type, id, stream.readItemStack());
            break;
         case 6:
            int x = stream.readInt();
            int y = stream.readInt();
            int z = stream.readInt();
            entry = new Entry(type, id, new Point3D(x, y, z));
         }

         list.add(entry);
         header = stream.readByte();
      } while(header != 127);

      return list;
   }

   /**
    * Flags an entry for the next drainDirty without changing its value; the id must already be
    * declared.
    */
   public void markChanged(int id) {
      Entry.setDirty(this.getEntry(id), true);
      this.dirty = true;
   }

   public boolean isDirty() {
      return this.dirty;
   }

   public void clearDirty() {
      this.dirty = false;
   }

   /**
    * ObjectUtils.notEqual handles nulls, so setting the current value again does nothing: no
    * callback and no dirty marks. The value is stored before onEntryChanged runs, so the entity
    * sees the new value.
    */
   public void setValue(int id, Object value) {
      Entry entry = this.getEntry(id);
      if(ObjectUtils.notEqual(value, entry.getValue())) {
         entry.setValue(value);
         this.entity.onEntryChanged(id);
         entry.setDirty(true);
         this.dirty = true;
      }

   }

   public CompoundTag2(Entity entity) {
      this.entity = entity;
   }

   /**
    * The value starts null and any entry already under this id is replaced. The new entry starts
    * dirty, but the tag-level flag is not set.
    */
   public void declareEntry(int id, int type) {
      Entry entry = new Entry(type, id, (Object)null);
      this.lock.writeLock().lock();
      this.entries.put(Integer.valueOf(id), entry);
      this.lock.writeLock().unlock();
      this.empty = false;
   }

   /**
    * Returns the same Entry objects held in the map, in HashMap order, or null when there are
    * none.
    */
   public List getAllEntries() {
      ArrayList list = null;
      this.lock.readLock().lock();
      Iterator iterator = this.entries.values().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         if(list == null) {
            list = new ArrayList();
         }

         list.add(entry);
      }

      this.lock.readLock().unlock();
      return list;
   }

   public static void writeEntries(List list, DataStream stream) throws IOException {
      if(list != null) {
         Iterator iterator = list.iterator();

         while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            writeEntry(stream, entry);
         }
      }

      stream.writeByte(127);
   }

   /**
    * Clears each reported entry's flag as it collects it, and clears the tag flag even when
    * nothing was found. Returns null when no entry was dirty, which writeEntries turns into a lone
    * terminator.
    */
   public List drainDirty() {
      ArrayList list = null;
      if(this.dirty) {
         this.lock.readLock().lock();
         Iterator iterator = this.entries.values().iterator();

         while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            if(entry.isDirty()) {
               entry.setDirty(false);
               if(list == null) {
                  list = new ArrayList();
               }

               list.add(entry);
            }
         }

         this.lock.readLock().unlock();
      }

      this.dirty = false;
      return list;
   }

   /**
    * Applies incoming values by id without comparing them, so the entity is notified for every
    * matched id. Ids not present here are skipped, and existing entries keep their own dirty
    * flags.
    */
   public void mergeEntries(List list) {
      this.lock.writeLock().lock();
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         Entry incoming = (Entry)iterator.next();
         Entry existing = (Entry)this.entries.get(Integer.valueOf(incoming.getId()));
         if(existing != null) {
            existing.setValue(incoming.getValue());
            this.entity.onEntryChanged(incoming.getId());
         }
      }

      this.lock.writeLock().unlock();
      this.dirty = true;
   }

   public String getString(int id) {
      return (String)this.getEntry(id).getValue();
   }

   /**
    * Writes every entry whatever its dirty flag. Order does not matter to readEntries, because
    * each header carries its id.
    */
   public void writeTo(DataStream stream) throws IOException {
      this.lock.readLock().lock();
      Iterator iterator = this.entries.values().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         writeEntry(stream, entry);
      }

      this.lock.readLock().unlock();
      stream.writeByte(127);
   }

   public int getInt(int id) {
      return ((Integer)this.getEntry(id).getValue()).intValue();
   }

   /**
    * A null value throws NullPointerException at getClass. Ids above 31 are rejected because the
    * header holds five id bits, and a second add for the same id is rejected. Example:
    * putValue(10, Integer.valueOf(5)) stores type 2.
    */
   public void putValue(int id, Object value) {
      Integer type = (Integer)TYPE_IDS.get(value.getClass());
      if(type == null) {
         throw new IllegalArgumentException(TextureUploader.decodeString("") + value.getClass());
      } else if(id > 31) {
         throw new IllegalArgumentException(StepSound.decodeString("") + id + TextureUploader.decodeString("") + 31 + StepSound.decodeString(""));
      } else if(this.entries.containsKey(Integer.valueOf(id))) {
         throw new IllegalArgumentException(TextureUploader.decodeString("") + id + StepSound.decodeString(""));
      } else {
         Entry entry = new Entry(type.intValue(), id, value);
         this.lock.writeLock().lock();
         this.entries.put(Integer.valueOf(id), entry);
         this.lock.writeLock().unlock();
         this.empty = false;
      }
   }

   public float getFloat(int id) {
      return ((Float)this.getEntry(id).getValue()).floatValue();
   }

   static {
      TYPE_IDS.put(Byte.class, Integer.valueOf(0));
      TYPE_IDS.put(Short.class, Integer.valueOf(1));
      TYPE_IDS.put(Integer.class, Integer.valueOf(2));
      TYPE_IDS.put(Float.class, Integer.valueOf(3));
      TYPE_IDS.put(String.class, Integer.valueOf(4));
      TYPE_IDS.put(ItemStack2.class, Integer.valueOf(5));
      TYPE_IDS.put(Point3D.class, Integer.valueOf(6));
   }

   /**
    * Returns its argument unchanged.
    */
   public static String decode(String text) {
      return text;
   }

   /**
    * This method and those below only forward to putValue, declareEntry, setValue, markChanged,
    * isDirty, clearDirty or a typed getter. setByte and putByte accept any Object.
    */
   public void addObject(int id, Object value) {
      this.putValue(id, value);
   }

   public void define(int id, Object value) {
      this.putValue(id, value);
   }

   public void register(int id, Object value) {
      this.putValue(id, value);
   }

   public void registerTyped(int id, int type) {
      this.declareEntry(id, type);
   }

   public void updateObject(int id, Object value) {
      this.setValue(id, value);
   }

   public void updateWatched(int id, Object value) {
      this.setValue(id, value);
   }

   public void setByte(int id, Object value) {
      this.setValue(id, value);
   }

   public void setDataByte(int id, Object value) {
      this.setValue(id, value);
   }

   public void setWatched(int id, Object value) {
      this.setValue(id, value);
   }

   public void setWatchedByte(int id, Object value) {
      this.setValue(id, value);
   }

   public void setWatchedProperty(int id, Object value) {
      this.setValue(id, value);
   }

   public void addWatchedObject(int id, Object value) {
      this.addObject(id, value);
   }

   public void putByte(int id, Object value) {
      this.addObject(id, value);
   }

   public void markWatchedDirty(int id) {
      this.markChanged(id);
   }

   public boolean hasChanges() {
      return this.isDirty();
   }

   public void clearChanges() {
      this.clearDirty();
   }

   public byte getWatchableObjectByte(int id) {
      return this.getByte(id);
   }

   public byte getWatchedByte(int id) {
      return this.getByte(id);
   }

   public short getWatchableObjectShort(int id) {
      return this.getShort(id);
   }

   public int getWatchableObjectInt(int id) {
      return this.getInt(id);
   }

   public int getWatchedInt(int id) {
      return this.getInt(id);
   }

   public int getWatchableInt(int id) {
      return this.getInt(id);
   }

   public int getInteger(int id) {
      return this.getInt(id);
   }

   public float getWatchedFloat(int id) {
      return this.getFloat(id);
   }

   public float getWatchableFloat(int id) {
      return this.getFloat(id);
   }

   public String getWatchableObjectString(int id) {
      return this.getString(id);
   }

   public ItemStack2 getWatchedItem(int id) {
      return this.getCompound(id);
   }

   public ItemStack2 getWatchableObjectItemStack(int id) {
      return this.getCompound(id);
   }
}
