/*
 * A weighted entry pairing an item stack template with a count range, plus helpers that fill an
 * inventory from such entries. Each of count rounds picks an entry by weight, draws a count from
 * minCount to maxCount inclusive, and puts copies of the template into random slots. fillRandomly
 * writes to a BlockAccess, fillRandomlyWith to a Dispenser, and fillContainer hands its
 * ContainerTile to fillRandomly.
 */
package unnamed;

import java.util.Random;

public final class WeightedRange extends WeightedEntry {
   private ItemStack2 items;
   private int maxCount;
   private static final String EMPTY = "";
   private int minCount;

   public static void fillRandomly(Random rand, WeightedRange[] entries, BlockAccess inventory, int count) {
      for(int i = 0; i < count; ++i) {
         WeightedRange e;
         // minCount 2 and maxCount 5 give nextInt(4), so 2 to 5 items; maxCount below minCount
         // gives a bound of zero or less and nextInt throws.
         int mc = (e = (WeightedRange)WeightedRandom.pick(rand, entries)).minCount + rand.nextInt(e.maxCount - e.minCount + 1);
         // The template's stack size picks the branch; the Item constructor makes it 1, so any
         // count above 1 is placed singly.
         if(e.items.getStackSize() < mc) {
            // too many for one stack: place them one at a time in random slots
            for(int c2 = 0; c2 < mc; ++c2) {
               ItemStack2 stack;
               (stack = e.items.copy()).stackSize = 1;
               int capacity;
               // Slots are drawn independently from 0 to capacity - 1, so copies can land on the
               // same slot; a capacity of 0 makes nextInt throw.
               inventory.setStack(rand.nextInt(capacity = inventory.getCapacity()), stack);
            }
         } else {
            ItemStack2 stack;
            (stack = e.items.copy()).stackSize = mc;
            inventory.setStack(rand.nextInt(inventory.getCapacity()), stack);
         }
      }

   }

   public static void fillContainer(Random rand, WeightedRange[] entries, ContainerTile container, int count) {
      fillRandomly(rand, entries, container, count);
   }

   public static WeightedRange[] pick(WeightedRange[] keys, WeightedRange... data) {
      return concat(keys, data);
   }

   /**
    * New array with keys first, then data, in order; the entries themselves are shared.
    */
   public static WeightedRange[] concat(WeightedRange[] keys, WeightedRange... data) {
      WeightedRange[] array = new WeightedRange[keys.length + data.length];
      int i = 0;

      for(int j = 0; j < keys.length; ++j) {
         array[i++] = keys[j];
      }

      WeightedRange[] extra = data;
      int length = data.length;

      for(int k = 0; k < length; ++k) {
         WeightedRange entry = extra[k];
         array[i++] = entry;
      }

      return array;
   }

   /**
    * width and height become the count range, layer goes into a new stack of size 1, and depth
    * goes to WeightedEntry.
    */
   public WeightedRange(Item blocks, int layer, int width, int height, int depth) {
      super(depth);
      this.items = new ItemStack2(blocks, 1, layer);
      this.minCount = width;
      this.maxCount = height;
   }

   public static void fillRandomlyWith(Random rand, WeightedRange[] entries, Dispenser dispenser, int count) {
      for(int i = 0; i < count; ++i) {
         WeightedRange e;
         int mc = (e = (WeightedRange)WeightedRandom.pick(rand, entries)).minCount + rand.nextInt(e.maxCount - e.minCount + 1);
         if(e.items.getStackSize() < mc) {
            // too many for one stack: place them one at a time in random slots
            for(int c2 = 0; c2 < mc; ++c2) {
               ItemStack2 stack;
               (stack = e.items.copy()).stackSize = 1;
               int capacity;
               dispenser.setStack(rand.nextInt(capacity = dispenser.getCapacity()), stack);
            }
         } else {
            ItemStack2 stack;
            (stack = e.items.copy()).stackSize = mc;
            dispenser.setStack(rand.nextInt(dispenser.getCapacity()), stack);
         }
      }

   }

   public WeightedRange(ItemStack2 blocks, int width, int height, int depth) {
      super(depth);
      this.items = blocks;
      this.minCount = width;
      this.maxCount = height;
   }
}
