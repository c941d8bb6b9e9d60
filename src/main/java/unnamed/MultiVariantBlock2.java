package unnamed;

import java.util.List;

public final class MultiVariantBlock2 extends FenceBlock {
   public MultiVariantBlock2(int type) {
      super(Material2.DEFAULT);
      this.variantIndex = type;
   }

   @Override
   public int damageDropped(int index) {
      return index;
   }

   @Override
   public BlockMeta getIcon(int side, int index) {
      if (index >= this.blockStates.length) {
         index = 0;
      }

      return this.blockStates[index];
   }

   @Override
   public void registerIcons(Registry registry) {
      this.blockStates = new BlockMeta[variantNames[this.variantIndex].length];

      for (int i = 0; i < this.blockStates.length; i++) {
         this.blockStates[i] = registry.findByName(variantNames[this.variantIndex][i]);
      }
   }

   @Override
   public void getSubBlocks(Item i, BooleanFlag c, List itemList) {
      for (int j = 0; j < this.blockStates.length; j++) {
         itemList.add(new ItemStack2(i, 1, j));
      }
   }

   public static MultiVariantBlock2 forName(String name) {
      return findVariant(name);
   }

   public static MultiVariantBlock2 fromName(String name) {
      return findVariant(name);
   }

   public static int variantOf(String name) {
      return indexOfVariant(name);
   }

   public static int getMetaFor(String name) {
      return indexOfVariant(name);
   }

   public static int indexOfVariant(String name) {
      for (int i = 0; i < fallbackNames.length; i++) {
         if (fallbackNames[i].equals(name)) {
            return i;
         }
      }

      for (int i = 0; i < alternateNames.length; i++) {
         if (alternateNames[i].equals(name)) {
            return i;
         }
      }

      return 0;
   }

   public static MultiVariantBlock2 findVariant(String name) {
      for (String key : fallbackNames) {
         if (key.equals(name)) {
            return Block.PRIMARY;
         }
      }

      for (String ix : alternateNames) {
         if (ix.equals(name)) {
            return Block.SECONDARY;
         }
      }

      return null;
   }

   private BlockMeta[] blockStates;
   private static final String[][] variantNames = new String[][]{
      new String[]{VariantNameDecoder.decode("")},
      new String[]{
         TextDecoder.decode(""),
         VariantNameDecoder.decode(""),
         TextDecoder.decode(""),
         VariantNameDecoder.decode(""),
         TextDecoder.decode(""),
         VariantNameDecoder.decode(""),
         TextDecoder.decode(""),
         VariantNameDecoder.decode(""),
         TextDecoder.decode("")
      }
   };
   private int variantIndex;
   public static final String[] fallbackNames = new String[]{TextDecoder.decode("")};
   public static final String[] alternateNames = new String[]{
      VariantNameDecoder.decode(""),
      TextDecoder.decode(""),
      VariantNameDecoder.decode(""),
      TextDecoder.decode(""),
      VariantNameDecoder.decode(""),
      TextDecoder.decode(""),
      VariantNameDecoder.decode(""),
      TextDecoder.decode(""),
      VariantNameDecoder.decode("")
   };
   private static final String emptyKey = "";
}
