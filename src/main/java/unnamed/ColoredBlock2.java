/*
 * Defines a cloth block with four metadata variants, each drawing its own icon. registerIcons must
 * run before getIcon, because getIcon reads the array that registerIcons fills. The dropped damage
 * value is the metadata itself, so each variant keeps its identity as an item.
 */
package unnamed;

import java.util.List;

public final class ColoredBlock2 extends BlockState {

   public static final String[] extraNames = new String[] {ChunkDecoder.decodeString(""), ModelRenderer.xorString(""), ChunkDecoder.decodeString(""), ModelRenderer.xorString("")};
   /**
    * Only indices 1 to 3 are filled by the static block. Its length of four sizes the icon array
    * and bounds getIcon's metadata check.
    */
   public static final String[] colorNames = new String[4];
   private IIcon[] variantIcons;
   private static final String emptyString = "";


   public ColoredBlock2() {
      super(Material2.CLOTH);
      this.setCreativeTab(BooleanFlag.DECORATIONS);
   }

   @Override
   public IIcon getIcon(int side, int meta) {
      // Out-of-range metadata is clamped to 0 so the array read cannot throw. For example, 7 or -1
      // both show variant 0's icon.
      if(meta < 0 || meta >= colorNames.length) {
         meta = 0;
      }

      return this.variantIcons[meta];
   }

   @Override
   public int getDamageValue(int meta) {
      return meta;
   }

   @Override
   public void getSubBlocks(Item item, BooleanFlag tab, List list) {
      // Lists one stack per variant, damage 0 to 3. The literal 4 matches colorNames.length.
      for(int index = 0; index < 4; ++index) {
         list.add(new ItemStack2(item, 1, index));
      }

   }

   @Override
   public void registerIcons(Registry registry) {
      this.variantIcons = new IIcon[colorNames.length];

      for(int index = 0; index < this.variantIcons.length; ++index) {
         String iconName = this.getBaseIconName();
         // the first variant has no suffix and uses the base icon name
         if(colorNames[index] != null) {
            iconName = iconName + ModelRenderer.xorString("") + colorNames[index];
         }

         this.variantIcons[index] = registry.registerIcon(iconName);
      }

   }

   static {
      colorNames[1] = ChunkDecoder.decodeString("");
      colorNames[2] = ModelRenderer.xorString("");
      colorNames[3] = ChunkDecoder.decodeString("");
   }
}
