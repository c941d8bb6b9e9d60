/*
 * Registers crafting data with a RuleRegistry and provides a string routine that applies a two-key
 * XOR. registerRecipes makes every call in a fixed order. First, a 16-pass loop adds one addEntry
 * and three addGrid calls per value of i. Next come standalone addEntry calls built around
 * KeywordTokens.dye stacks. Last, a second 16-pass loop adds single-string grids. The grid string
 * arguments come from NamedComponentHost.decodeString and PositionKey.xorString, and xorString
 * keeps no state.
 */
package unnamed;

public final class CraftingRecipes {
   private static final String EMPTY = "";

   /**
    * The method keeps no state of its own, so each call passes the whole set of arguments to the
    * registry again.
    */
   public void registerRecipes(RuleRegistry registry) {
      // Each i from 0 to 15 sets the dye metadata directly, while the Block.blockFinal, blockBb
      // and blockYc stacks get ColoredBlock.invertNibble(i); for i = 3 the dye stack carries 3 and
      // those stacks carry invertNibble(3).
      for (int i = 0; i < 16; i++) {
         registry.addEntry(
            new ItemStack2(Block.blockFinal, 1, ColoredBlock.invertNibble(i)),
            new ItemStack2(KeywordTokens.dye, 1, i),
            new ItemStack2(Item.getItemFromBlock(Block.blockFinal), 1, 0)
         );
         registry.addGrid(
            new ItemStack2(Block.blockBb, 8, ColoredBlock.invertNibble(i)),
            NamedComponentHost.decodeString(""),
            PositionKey.xorString(""),
            NamedComponentHost.decodeString(""),
            '#',
            new ItemStack2(Block.tryBlock),
            'X',
            new ItemStack2(KeywordTokens.dye, 1, i)
         );
         registry.addGrid(
            new ItemStack2(Block.blockYc, 8, ColoredBlock.invertNibble(i)),
            PositionKey.xorString(""),
            NamedComponentHost.decodeString(""),
            PositionKey.xorString(""),
            '#',
            new ItemStack2(Block.blockG),
            'X',
            new ItemStack2(KeywordTokens.dye, 1, i)
         );
         // Unlike the grids above, this one uses plain i for both stacks, so the blockYc it takes
         // has metadata i, not the invertNibble(i) value the previous call gives blockYc.
         registry.addGrid(
            new ItemStack2(Block.blockJ, 16, i),
            NamedComponentHost.decodeString(""),
            PositionKey.xorString(""),
            '#',
            new ItemStack2(Block.blockYc, 1, i)
         );
      }

      // Several of the following calls share the same first ItemStack2, such as dye metadata 1
      // here and again with blockQd metadata 4 below, so the registry receives repeated first
      // arguments paired with different inputs.
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 1, 11), new ItemStack2(Block.blockJd, 1, 0));
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 1, 1), new ItemStack2(Block.blockQd, 1, 0));
      // KeywordTokens.throwsKeyword is passed as is rather than wrapped in an ItemStack2, so
      // addEntry must accept that type in its argument list.
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 3, 15), KeywordTokens.throwsKeyword);
      // In this run the count in the first stack equals the number of stacks after it: 2 here for
      // two, 3 for three in the multi-line calls, and 4 for the four after the count-4 metadata 13
      // stack.
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 2, 9), new ItemStack2(KeywordTokens.dye, 1, 1), new ItemStack2(KeywordTokens.dye, 1, 15));
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 2, 14), new ItemStack2(KeywordTokens.dye, 1, 1), new ItemStack2(KeywordTokens.dye, 1, 11));
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 2, 10), new ItemStack2(KeywordTokens.dye, 1, 2), new ItemStack2(KeywordTokens.dye, 1, 15));
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 2, 8), new ItemStack2(KeywordTokens.dye, 1, 0), new ItemStack2(KeywordTokens.dye, 1, 15));
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 2, 7), new ItemStack2(KeywordTokens.dye, 1, 8), new ItemStack2(KeywordTokens.dye, 1, 15));
      registry.addEntry(
         new ItemStack2(KeywordTokens.dye, 3, 7),
         new ItemStack2(KeywordTokens.dye, 1, 0),
         new ItemStack2(KeywordTokens.dye, 1, 15),
         new ItemStack2(KeywordTokens.dye, 1, 15)
      );
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 2, 12), new ItemStack2(KeywordTokens.dye, 1, 4), new ItemStack2(KeywordTokens.dye, 1, 15));
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 2, 6), new ItemStack2(KeywordTokens.dye, 1, 4), new ItemStack2(KeywordTokens.dye, 1, 2));
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 2, 5), new ItemStack2(KeywordTokens.dye, 1, 4), new ItemStack2(KeywordTokens.dye, 1, 1));
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 2, 13), new ItemStack2(KeywordTokens.dye, 1, 5), new ItemStack2(KeywordTokens.dye, 1, 9));
      registry.addEntry(
         new ItemStack2(KeywordTokens.dye, 3, 13),
         new ItemStack2(KeywordTokens.dye, 1, 4),
         new ItemStack2(KeywordTokens.dye, 1, 1),
         new ItemStack2(KeywordTokens.dye, 1, 9)
      );
      registry.addEntry(
         new ItemStack2(KeywordTokens.dye, 4, 13),
         new ItemStack2(KeywordTokens.dye, 1, 4),
         new ItemStack2(KeywordTokens.dye, 1, 1),
         new ItemStack2(KeywordTokens.dye, 1, 1),
         new ItemStack2(KeywordTokens.dye, 1, 15)
      );
      // These eight calls step blockQd metadata from 1 to 8, each paired with a count-1 dye stack;
      // blockQd metadata 0 appears earlier with dye metadata 1.
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 1, 12), new ItemStack2(Block.blockQd, 1, 1));
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 1, 13), new ItemStack2(Block.blockQd, 1, 2));
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 1, 7), new ItemStack2(Block.blockQd, 1, 3));
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 1, 1), new ItemStack2(Block.blockQd, 1, 4));
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 1, 14), new ItemStack2(Block.blockQd, 1, 5));
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 1, 7), new ItemStack2(Block.blockQd, 1, 6));
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 1, 9), new ItemStack2(Block.blockQd, 1, 7));
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 1, 7), new ItemStack2(Block.blockQd, 1, 8));
      // The blockD entries all give count 2 and use only metadata 0, 1, 4 and 5.
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 2, 11), new ItemStack2(Block.blockD, 1, 0));
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 2, 13), new ItemStack2(Block.blockD, 1, 1));
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 2, 1), new ItemStack2(Block.blockD, 1, 4));
      registry.addEntry(new ItemStack2(KeywordTokens.dye, 2, 9), new ItemStack2(Block.blockD, 1, 5));

      // Takes Block.blockFinal with metadata i directly, whereas the first loop gives blockFinal
      // stacks the invertNibble(i) metadata.
      for (int i = 0; i < 16; i++) {
         registry.addGrid(
            new ItemStack2(Block.newBlock, 3, i),
            NamedComponentHost.decodeString(""),
            '#',
            new ItemStack2(Block.blockFinal, 1, i)
         );
      }
   }

   // Decodes from the end, XOR-ing characters alternately with two keys.
   public static String xorString(String string) {
      int unusedMask = (2 ^ 5) << 4 ^ (2 << 2 ^ 3);
      int length = string.length();
      char[] chars = new char[length];
      // (3 ^ 5) is 6, shifted left by 4 gives 96, and 96 ^ 3 gives 99.
      int evenMask = (3 ^ 5) << 4 ^ 3;
      // Walks indexes downward from the last one, handling one pair of characters per pass.
      int i = length - 1;
      // Key for the last character and every second one before it, with evenMask for the rest. For
      // length 4, indexes 3 and 1 get 3 and indexes 2 and 0 get 99. For length 3, indexes 2 and 0
      // get 3 and index 1 gets 99, so the key depends on distance from the end.
      byte it = 3;

      while (i >= 0) {
         // Post-decrement keeps the current index while moving i to the next character.
         int index = i--;
         char b = string.charAt(index);
         b = (char)(b ^ it);
         chars[index] = b;
         // Stops an odd-length string before the second half would call charAt(-1) and throw
         // StringIndexOutOfBoundsException.
         if (i < 0) {
            break;
         }

         index = i--;
         b = string.charAt(index);
         // XOR is its own inverse, so passing the result through this method again restores the
         // input.
         b = (char)(b ^ evenMask);
         chars[index] = b;
      }

      return new String(chars);
   }
}
