/*
 * Defines a light-emitting block that is not solid, drops nothing and sets touching entities on
 * fire. It creates a PortalTileEntity and removes itself when added in a dimension whose type is
 * not 0, unless the static fireSpreadDisabled flag is set. It has no collision boxes and a
 * bounding box one sixteenth of a block tall. Only side 0 can pass the render check.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class FireBlock3 extends AbstractBlock {

   /**
    * Shared by every instance. When true, onBlockAdded keeps the block in any dimension.
    */
   public static boolean fireSpreadDisabled;
   private static final String emptyString = "";


   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   public FireBlock3(Material2 material) {
      super(material);
      this.setLightLevel(1.0F);
   }

   @Override
   public void randomDisplayTick(World2 world, int x, int y, int z, Random random) {
      // Particles appear at a random x and z inside the block and a fixed 0.8 above its base, with
      // no velocity.
      double particleX = (double)((float)x + random.nextFloat());
      double particleY = (double)((float)y + 0.8F);
      double particleZ = (double)((float)z + random.nextFloat());
      world.spawnParticle(ButtonPanel.unscramble(""), particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
   }

   @Override
   public void addCollisionBoxesToList(World2 world, int x, int y, int z, BoundingBox mask, List boxes, Entity entity) {}

   @Override
   public void setBlockBoundsBasedOnState(WorldAccess access, int x, int y, int z) {
      float height = 0.0625F;
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, height, 1.0F);
   }

   @Override
   public Item getItem(World2 world, int x, int y, int z) {
      return Item.getItemFromId(0);
   }

   @Override
   public void onEntityCollidedWithBlock(World2 world, int x, int y, int z, Entity entity) {
      // Only entities that are neither riding nor ridden are set alight, and only where isRemote
      // is false.
      if(entity.ridingEntity == null && entity.riddenByEntity == null && !world.isRemote) {
         entity.setOnFire(1);
      }

   }

   @Override
   public BlockEntity createTileEntity(World2 world, int meta) {
      return new PortalTileEntity();
   }

   @Override
   public int quantityDropped(Random random) {
      return 0;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public int getRenderType() {
      return -1;
   }

   @Override
   public void onBlockAdded(World2 world, int x, int y, int z) {
      if(!fireSpreadDisabled) {
         if(world.dimension.type != 0) {
            world.setBlockToAir(x, y, z);
         }
      }
   }

   @Override
   public void registerIcons(Registry registry) {
      this.blockIcon = registry.registerIcon(Launcher2.decodeString(""));
   }

   @Override
   public SyntaxColor getMapColor(int meta) {
      return SyntaxColor.VOID;
   }

   @Override
   public boolean shouldSideBeRendered(WorldAccess access, int x, int y, int z, int side) {
      // Any side other than 0 is culled. Side 0 defers to the parent's neighbour check.
      if(side != 0) {
         return false;
      } else {
         return super.shouldSideBeRendered(access, x, y, z, side);
      }
   }
}
