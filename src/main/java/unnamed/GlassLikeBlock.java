package unnamed;

public class GlassLikeBlock extends BlockState {
   public GlassLikeBlock(String texName, Material2 mat, boolean sameBlock) {
      super(mat);
      this.hideSameBlock = sameBlock;
      this.textureName = texName;
   }

   @Override
   public boolean shouldSideBeRendered(WorldAccess worldAccess, int x, int y, int z, int side) {
      BlockState block = worldAccess.getBlockAt(x, y, z);
      if (this == Block.GLASS || this == Block.GLASS_PANE) {
         int data = worldAccess.getMetadata(x, y, z);
         int neighborData = worldAccess.getMetadata(x - Facing.offsetX[side], y - Facing.offsetY[side], z - Facing.offsetZ[side]);
         if (data != neighborData) {
            return true;
         }

         if (block == this) {
            return false;
         }
      }

      return !this.hideSameBlock && block == this ? false : super.shouldSideBeRendered(worldAccess, x, y, z, side);
   }

   @Override
   public boolean isOpaque() {
      return false;
   }

   @Override
   public void registerIcons(Registry register) {
      this.blockIcon = register.findByName(this.textureName);
   }

   private boolean hideSameBlock;
   private String textureName;
   private static final String emptyText = "";
}
