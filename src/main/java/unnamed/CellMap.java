/*
 * Keeps, per key, a count and a stored value in one map, creating each key's ConfigHolder lazily
 * on its first write. Counts alone decide presence: hasCell is true only for a positive count.
 * isBlocked and depth walk a MenuEntry's parent chain using that test. addSafe writes only when
 * the key is inactive or isBlocked holds for it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class CellMap {
   /**
    * Raw map from RegistryEntry2 keys to ConfigHolder values; it is public, so code elsewhere can
    * change entries without going through these methods.
    */
   public final Map cells;
   private static final String EMPTY = "";


   {
      this.cells = new HashMap();
   }

   public boolean isBlocked(MenuEntry transformer) {
      // True for a root entry and for an entry whose direct parent has a positive count; only the
      // direct parent is checked, not further ancestors.
      return transformer.parent == null || this.hasCell(transformer.parent);
   }

   public void addCell(PlayerEntity cmp, RegistryEntry2 transformer, int amount) {
      ConfigHolder transformerStack;
      // The holder is created on first use, so a key written once stays in the map even if its
      // count later reads as zero.
      if((transformerStack = (ConfigHolder)this.cells.get(transformer)) == null) {
         transformerStack = new ConfigHolder();
         this.cells.put(transformer, transformerStack);
      }

      transformerStack.addCount(amount);
   }

   public int getDistance(MenuEntry transformer) {
      return this.depth(transformer);
   }

   /**
    * Returns 0 when the entry itself has a cell, and also when its direct parent has one.
    * Otherwise it counts ancestors that lack a cell: for entry→A(none)→B(has cell) it returns 1,
    * and with no marked ancestor it returns the number of ancestors.
    */
   public int depth(MenuEntry transformer) {
      if(this.hasCell(transformer)) {
         return 0;
      } else {
         int depth = 0;

         MenuEntry parent;
         for(parent = transformer.parent; parent != null && !this.hasCell(parent); parent = parent.parent) {
            ++depth;
         }

         return depth;
      }
   }

   public void addSafe(PlayerEntity cmp, RegistryEntry2 transformer, int amount) {
      if(!transformer.isActive() || this.isBlocked((MenuEntry)transformer)) {
         // The value passed on is the current count plus amount, which addCell hands to the
         // holder's addCount.
         this.addCell(cmp, transformer, this.getAmount(transformer) + amount);
      }

   }

   public JsonProvider setCell(RegistryEntry2 transformer, JsonProvider cell) {
      ConfigHolder transformerStack;
      if((transformerStack = (ConfigHolder)this.cells.get(transformer)) == null) {
         transformerStack = new ConfigHolder();
         this.cells.put(transformer, transformerStack);
      }

      transformerStack.setValue(cell);
      // Returns its argument, so a caller can store and use the value in one expression.
      return cell;
   }

   public int getAmount(RegistryEntry2 transformer) {
      ConfigHolder transformerStack;
      // An absent key reads as a count of 0.
      return (transformerStack = (ConfigHolder)this.cells.get(transformer)) == null?0:transformerStack.getCount();
   }

   public JsonProvider getCell(RegistryEntry2 transformer) {
      ConfigHolder transformerStack;
      // An absent key gives null; a key that only has a count also returns whatever value its
      // holder holds.
      return (transformerStack = (ConfigHolder)this.cells.get(transformer)) != null?transformerStack.getValue():null;
   }

   // Undoes the XOR on string literals, walking from the end with two alternating keys.
   public static String decryptString(String str) {
      int unusedKey = 5 << 4 ^ 3 << 1;
      int length = str.length();
      char[] chars = new char[length];
      int secondKey = 1 << 3 ^ 1;
      int index;
      int cursor = index = length - 1;
      int firstKey = 3;
      for (; cursor >= 0; cursor = index) {
         int first = index;
         char current = str.charAt(first);
         index--;
         chars[first] = (char) (current ^ firstKey);
         if (index < 0) {
            break;
         }
         int second = index;
         index--;
         chars[second] = (char) (str.charAt(second) ^ secondKey);
      }
      return new String(chars);
   }

   public boolean hasCell(MenuEntry transformer) {
      // A stored value without a positive count does not make an entry present.
      return this.getAmount(transformer) > 0;
   }

   /**
    * Returns the text unchanged.
    */
   public static String decode(String text) {
      return text;
   }
}
