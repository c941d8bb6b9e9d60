package unnamed;

public abstract class OrientedBlock extends BlockState {
   public BlockMeta defaultCell;
   private static final String names = "";

   // The colour at the other end of the sixteen: a dye's metadata to the coloured block's and back.
   public static int getOppositeNibble(int meta) {
      return ~meta & 15;
   }

   @Override
   public int onBlockPlaced(World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
      int axis = 0;
      int base;
      switch(side) {
      case 0:
      case 1:
         base = meta & 3;
         return base | axis;
      case 2:
      case 3:
         axis = 8;
         base = meta & 3;
         return base | axis;
      case 4:
      case 5:
         axis = 4;
         base = meta & 3;
         return base | axis;
      default:
         base = meta & 3;
         return base | axis;
      }
   }

   public OrientedBlock(Material2 material) {
      super(material);
   }

   @Override
   public int getRenderType() {
      return 31;
   }

   @Override
   public BlockMeta getIcon(int side, int meta) {
      // Bits 2-3 hold the axis, bits 0-1 the variant
      int axis = meta & 12;
      int variant = meta & 3;
      if(axis == 0 && (side == 1 || side == 0)) {
         return this.getCellForState(variant);
      } else if(axis == 4 && (side == 5 || side == 4)) {
         return this.getCellForState(variant);
      } else {
         return axis == 8 && (side == 2 || side == 3)?this.getCellForState(variant):this.getCellTemplate(variant);
      }
   }

   @Override
   public int damageDropped(int meta) {
      return meta & 3;
   }

   public int getDirectionMeta(int meta) {
      return meta & 3;
   }

   public abstract BlockMeta getCellTemplate(int variant);

   public BlockMeta getCellForState(int state) {
      return this.defaultCell;
   }

   @Override
   public ItemStack2 createStackedBlock(int meta) {
      return new ItemStack2(Item.getItemFromBlock(this), 1, this.getDirectionMeta(meta));
   }
}
