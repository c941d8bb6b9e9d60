/*
 * Manages two kinds of saved state. Short counters keyed by name are read from one file at
 * construction, and the whole map is rewritten on each increment. SavedData objects are cached by
 * name, either loaded lazily from compressed per-name files by getOrLoad or added with register,
 * and saveAll writes back those marked dirty. With no storage, all file work is skipped and
 * everything lives only in memory.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class StatsManager {
 private Map counts;
 private Map loaded=new HashMap();
 private List entries;
 private WorldStorage storage;
 private static final String EMPTY_TEXT="";

 public StatsManager(WorldStorage storage) {
  super();
  this.entries=new ArrayList();
  this.counts=new HashMap();
  this.storage=storage;
  this.load();
 }

 private void load() {
  try {
   // Counters are cleared first, so a missing storage or file leaves them empty.
   this.counts.clear();
   if(this.storage==null) {
    return;
   }
   File file=this.storage.getFile(Placement.unscramble(""));
   if(file!=null&&file.exists()) {
    DataInputStream input=new DataInputStream(new FileInputStream(file));
    CompoundTag tag=TagIO.readCompound(input);
    input.close();
    for(String name : tag.getKeys()) {
     NbtTagBase entry;
     // Tags of other types are ignored, and any error is printed while keeping the counters read
     // before it.
     if((entry=tag.getTag(name)) instanceof ShortValue) {
      short value=((ShortValue)entry).getShort();
      this.counts.put(name, Short.valueOf(value));
     }
    }
   }
  } catch(Exception e) {
   e.printStackTrace();
  }
 }

 public void saveAll() {
  for(int index=0; index<this.entries.size(); ++index) {
   SavedData entry;
   if((entry=(SavedData)this.entries.get(index)).isDirty()) {
    this.saveEntry(entry);
    entry.setDirty(false);
   }
  }
 }

 public void register(String name, SavedData data) {
  if(data==null) {
   throw new RuntimeException(Placement.unscramble(""));
  } else {
   // Replacing a name first drops the old object from entries, so the list keeps one object per
   // name.
   if(this.loaded.containsKey(name)) {
    this.entries.remove(this.loaded.remove(name));
   }
   this.loaded.put(name, data);
   this.entries.add(data);
  }
 }

 public SavedData getOrLoad(Class type, String name) {
  SavedData data;
  if((data=(SavedData)this.loaded.get(name))!=null) {
   return data;
  } else {
   if(this.storage!=null) {
    try {
     File file;
     if((file=this.storage.getFile(name))!=null&&file.exists()) {
      try {
       // The type needs a public constructor taking a String; this RuntimeException is caught by
       // the outer catch, so the caller gets null.
       data=(SavedData)type.getConstructor(String.class).newInstance(name);
      } catch(Exception e) {
       throw new RuntimeException(new StringBuilder().insert(0, ShaderObject.decode("")).append(type.toString()).toString(), e);
      }
      FileInputStream input=new FileInputStream(file);
      CompoundTag tag=TagIO.readCompressed(input);
      input.close();
      // If reading fails after construction, the object is still cached and returned with whatever
      // the read set.
      data.read(tag.getCompound(Placement.unscramble("")));
     }
    } catch(Exception e) {
     e.printStackTrace();
    }
   }
   // A miss is not cached, so the next call tries the file again.
   if(data!=null) {
    this.loaded.put(name, data);
    this.entries.add(data);
   }
   return data;
  }
 }

 public int increment(String key) {
  Short current=(Short)this.counts.get(key);
  Short next;
  // The first call for a key returns 0, then 1, 2 and so on; after 32767 the cast wraps to -32768.
  if(current==null) {
   next=Short.valueOf((short)0);
  } else {
   next=Short.valueOf((short)(current.shortValue()+1));
  }
  this.counts.put(key, next);
  if(this.storage==null) {
   return next.shortValue();
  }
  try {
   File file;
   if((file=this.storage.getFile(ShaderObject.decode("")))!=null) {
    CompoundTag tag=new CompoundTag();
    Iterator iterator=this.counts.keySet().iterator();
    while(iterator.hasNext()) {
     String name=(String)iterator.next();
     short value=((Short)this.counts.get(name)).shortValue();
     tag.putShort(name, value);
    }
    DataOutputStream output=new DataOutputStream(new FileOutputStream(file));
    TagIO.writeTag(tag, output);
    output.close();
   }
  } catch(Exception e) {
   e.printStackTrace();
  }
  // The new value is returned even when writing the file fails.
  return next.shortValue();
 }

 private void saveEntry(SavedData data) {
  if(this.storage!=null) {
   try {
    File file;
    if((file=this.storage.getFile(data.name))==null) {
     return;
    }
    CompoundTag dataTag=new CompoundTag();
    data.save(dataTag);
    // The data sits under one key of a root compound, which getOrLoad unwraps when reading.
    CompoundTag rootTag=new CompoundTag();
    rootTag.put(ShaderObject.decode(""), dataTag);
    FileOutputStream output=new FileOutputStream(file);
    TagIO.writeCompressed(rootTag, output);
    output.close();
    return;
   } catch(Exception e) {
    e.printStackTrace();
   }
  }
 }

 // XORs the characters from the end with two alternating keys
 public static String xorChars(String text) {
  int length=text.length();
  char[] chars=new char[length];
  int secondKey=3<<3^(3^5);
  int lastKey=(2^5)<<4^1;
  // Going down from the last index, that character takes lastKey and the one before it secondKey,
  // alternating; empty input gives an empty string.
  int index=length-1;
  while(index>=0) {
   chars[index]=(char)(text.charAt(index)^lastKey);
   --index;
   if(index<0) {
    break;
   }
   chars[index]=(char)(text.charAt(index)^secondKey);
   --index;
  }
  return new String(chars);
 }

 public static String decodeString(String text) {
  // Returns its argument unchanged.
  return text;
 }
}
