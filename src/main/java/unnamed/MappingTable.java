/*
 * Registers grid rules with a RuleRegistry: one rule for each table column, plus two fixed rules.
 * A generated rule maps 'X' to the column's first-row value and '#' to a shared value, and it
 * yields the column's second-row entry.
 */
package unnamed;

public final class MappingTable {
   private static final String EMPTY = "";
   private Object[][] table;
   private String[][] labels = new String[][]{{Curve.decode(""), TextDecoder.decode(""), Curve.decode("")}};

   public MappingTable() {
      this.table = new Object[][]{{JavaKeywordConstants.x, JavaKeywordConstants.constantA, KeywordTokens.tokenA, KeywordTokens.tokenB, KeywordTokens.tokenC}, {KeywordTokens.tokenD, KeywordTokens.tokenE, KeywordTokens.tokenF, KeywordTokens.trueKeyword, KeywordTokens.tokenG}};
   }

   public void forEachEntry(RuleRegistry rules) {
      for(int i = 0; i < this.table[0].length; ++i) {
         Object block = this.table[0][i];

         // Row row + 1 of table is paired with labels[row], so table may have at most
         // labels.length + 1 rows. With two rows, this loop runs once per column and gives five
         // rules.
         for(int row = 0; row < this.table.length - 1; ++row) {
            // The cast throws ClassCastException if a second-row entry is not an Item.
            Item output = (Item)this.table[row + 1][i];
            Object[] input = new Object[]{this.labels[row], '#', KeywordTokens.tokenH, 'X', block};
            ItemStack2 constantE = new ItemStack2(output);
            rules.addGrid(constantE, input);
         }
      }

      rules.addGrid(new ItemStack2(KeywordTokens.floatKeyword, 1), TextDecoder.decode(""), Curve.decode(""), TextDecoder.decode(""), 'X', KeywordTokens.tokenI, '#', KeywordTokens.tokenH);
      rules.addGrid(new ItemStack2(KeywordTokens.tokenJ, 4), Curve.decode(""), TextDecoder.decode(""), Curve.decode(""), 'Y', KeywordTokens.publicKeyword, 'X', KeywordTokens.tokenK, '#', KeywordTokens.tokenH);
   }

   public static String decryptString(String s) {
      int abc = 5 << 4 ^ 5;
      int meow = s.length();
      char[] yay = new char[meow];
      meow -= 1;
      int gay = 5 << 3 ^ 4;

      // walks the string from the end, alternating two xor keys
      for(int kek = meow; kek >= 0; meow = kek) {
         yay[kek] = (char)(s.charAt(kek--) ^ 4 << 4 ^ (2 << 2 ^ 3));
         if (kek < 0) {
            break;
         }

         yay[kek] = (char)(s.charAt(kek--) ^ gay);
      }

      return new String(yay);
   }
}
