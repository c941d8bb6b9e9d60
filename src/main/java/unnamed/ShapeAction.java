/*
 * Used on a block face, places a side-mounted entity of the class given at construction. The
 * entity is spawned only on the non-remote side, and one item is used up when placement succeeds.
 */
package unnamed;

public final class ShapeAction extends Item {
   private final Class shapeClass;

   @Override
   public boolean onBlockStartBreak(ItemStack2 itemstack, PlayerEntity entityplayer, World2 world, int i, int j, int k, int l, float hitX, float hitY, float hitZ) {
      if(l == 0) {
         return false;
      } else if(l == 1) {
         return false;

      } else {
         // Faces 0 and 1 are refused above. The other faces map through DirectionTables.sideDirB
         // to the entity's direction.
         SideMountedPart entityShape = this.createShape(world, i, j, k, DirectionTables.sideDirB[l]);
         if (!entityplayer.canEdit(i, j, k, l, itemstack)) {
            return false;
         }

         if(entityShape != null && entityShape.canPlace()) {
            if(!world.isRemote) {
               world.spawnEntity(entityShape);
            }

            // The stack shrinks on both sides, even though only one side spawns the entity.
            itemstack.stackSize -= 1;
         }

         return true;
      }
   }

   private SideMountedPart createShape(World2 world, int i, int j, int k, int l) {
      // Any class other than these two yields null, and then nothing is placed.
      return this.shapeClass == ItemEnumTile.class ? new ItemEnumTile(world, i, j, k, l) : (this.shapeClass == HopperBlockEntity2.class ? new HopperBlockEntity2(world, i, j, k, l) : null);
   }

   public ShapeAction(Class shapeClass) {
      this.shapeClass = shapeClass;
      this.setCreativeTab(BooleanFlag.creativeTab);
   }
}
