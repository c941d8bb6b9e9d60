/*
 * Models a plant block that hangs off a neighbouring block and ripens through three stages,
 * keeping its facing in the two low metadata bits and its stage in bits 2-3. onPlacedBy writes the
 * facing with stage 0, and random ticks and populate raise the stage. The stage then selects the
 * icon, the bounding box and the number of drops. Each tick and each neighbour change first runs
 * canStay; on failure the block drops its contents and is replaced by block id 0. registerIcons
 * must run before any icon lookup, since growthStages is null until then.
 */
package unnamed;

import java.util.Random;

public final class CocoaBlock extends WireBase implements Feature {

   private static final String EMPTY = "";
   private Icon[] growthStages;


   public CocoaBlock() {
      super(Material2.PLANT);
      this.setTicksRandomly(true);
   }

   @Override
   public boolean place(World2 var1, Random var2, int var3, int var4, int var5) {
      return true;
   }

   @Override
   public void populate(World2 var1, Random var2, int var3, int var4, int var5) {
      // Raises the stage by one without checking a limit and packs it back with the unchanged
      // facing, so metadata 5 (stage 1, facing 1) becomes 2 << 2 | 1 = 9.
      int var6 = var1.getMetadata(var3, var4, var5);
      int var7 = WireBase.getDirection(var6);
      int var8 = getGrowthStage(var6);
      ++var8;
      var1.setMetadata(var3, var4, var5, var8 << 2 | var7, 2);
   }

   @Override
   public void checkAndDrop(World2 var1, int var2, int var3, int var4, Block var5) {
      if(!this.canStay(var1, var2, var3, var4)) {
         this.spawnDrops(var1, var2, var3, var4, var1.getMetadata(var2, var3, var4), 0);
         var1.setBlock(var2, var3, var4, this.getBlockById(0), 0, 2);
      }

   }

   @Override
   public int getColorMultiplier(World2 var1, int var2, int var3, int var4, int var5, float var6, float var7, float var8, int var9) {
      if(var5 == 1 || var5 == 0) {
         var5 = 2;
      }

      return DirectionTables.prevDir[DirectionTables.sideDirB[var5]];
   }

   // bits 2-3 of the metadata hold the growth stage
   public static int getGrowthStage(int var0) {
      // Mask 12 is binary 1100, so metadata 9 gives 8 >> 2 = 2.
      return (var0 & 12) >> 2;
   }

   @Override
   public boolean canPlace(World2 var1, int var2, int var3, int var4, boolean var5) {
      return getGrowthStage(var1.getMetadata(var2, var3, var4)) < 2;
   }

   @Override
   public void registerIcons(IconRegister var1) {
      this.growthStages = new Icon[3];

      for(int var2 = 0; var2 < this.growthStages.length; ++var2) {
         this.growthStages[var2] = var1.registerIcon(String.valueOf(this.getTextureName()) + TextDecoder.decode("") + var2);
      }

   }

   @Override
   public boolean rendersAsNormalBlock() {
      return false;
   }

   @Override
   public int getRenderType() {
      return 28;
   }

   @Override
   public boolean isOpaque() {
      return false;
   }

   public Icon getStageAt(int var1) {
      // Out-of-range indexes, negatives included, fall back to the last stage, so getStageAt(7)
      // returns the stage-2 icon.
      if(var1 < 0 || var1 >= this.growthStages.length) {
         var1 = this.growthStages.length - 1;
      }

      return this.growthStages[var1];
   }

   @Override
   public Icon getIcon(int var1, int var2) {
      // The side and metadata arguments are not read, so this always returns the icon for the
      // ripest stage.
      return this.growthStages[2];
   }

   @Override
   public BoundingBox getCollisionBox(World2 var1, int var2, int var3, int var4) {
      // Bounds are stored on the shared block instance, so they are rebuilt from this position's
      // metadata before delegating; otherwise the box of whichever position was sized last would
      // be returned.
      this.setBoundsFromState(var1, var2, var3, var4);
      return super.getCollisionBox(var1, var2, var3, var4);
   }

   @Override
   public BoundingBox getSelectionBox(World2 var1, int var2, int var3, int var4) {
      this.setBoundsFromState(var1, var2, var3, var4);
      return super.getSelectionBox(var1, var2, var3, var4);
   }

   @Override
   public Item getPickedItem(World2 var1, int var2, int var3, int var4) {
      return Items.DYE;
   }

   @Override
   public int getPickedDamage(World2 var1, int var2, int var3, int var4) {
      return 3;
   }

   @Override
   public void onPlacedBy(World2 var1, int var2, int var3, int var4, Creature3 var5, ItemStack2 var6) {
      // Converts yaw to a quarter turn: yaw 90 gives floor(1.5) = 1, and yaw 350 gives floor(4.39)
      // = 4, which & 3 wraps to 0; the stage bits are left at 0.
      var1.setMetadata(var2, var3, var4, ((MathHelper.floor(var5.rotationYaw * 4.0F / 360.0F + 0.5D) & 3) + 0) % 4, 2);
   }

   @Override
   public boolean canStay(World2 var1, int var2, int var3, int var4) {
      // The supporting block is one step away along the stored facing, using the dirX/dirZ
      // offsets; the plant stays only if that block is Block.plantMaterial and its own
      // getStageIndex reads 3.
      int var5 = var1.getMetadata(var2, var3, var4);
      int var6 = getDirection(var5);
      var2 += DirectionTables.dirX[var6];
      var4 += DirectionTables.dirZ[var6];
      return var1.getBlock(var2, var3, var4) == Block.plantMaterial && AbstractPlantBlock.getStageIndex(var1.getMetadata(var2, var3, var4)) == 3;
   }

   @Override
   public void dropAsItemWithChance(World2 var1, int var2, int var3, int var4, int var5, float var6, int var7) {
      int var8 = getGrowthStage(var5);
      int var9 = 1;
      // Stages 0 and 1 drop one item and stage 2 drops three, each a single Items.DYE with damage
      // 3, matching getPickedItem and getPickedDamage.
      if(var8 >= 2) {
         var9 = 3;
      }

      for(int var10 = 0; var10 < var9; ++var10) {
         this.dropItemStack(var1, var2, var3, var4, new ItemStack2(Items.DYE, 1, 3));
      }

   }

   @Override
   public void setBoundsFromState(WorldAccess var1, int var2, int var3, int var4) {
      int var5 = var1.getMetadata(var2, var3, var4);
      int var6 = getGrowthStage(var5);
      // Size grows by 2/16 per stage: width var7 is 4, 6 or 8 sixteenths and height var8 is 5, 7
      // or 9, with the top fixed at 12/16. Stage 0 with facing 0 spans x 6/16-10/16, y 7/16-12/16
      // and z 11/16-15/16. Each facing pins one face 1/16 from a different edge of the cell.
      byte var7 = 4;
      byte var8 = 5;
      var7 += var6 * 2;
      var8 += var6 * 2;
      float var9 = (float)var7 / 2.0F;
      int var10 = getDirection(var5);
      switch(var10) {
      case 0:
         this.setBlockBounds((8.0F - var9) / 16.0F, (float)(12 - var8) / 16.0F, (float)(15 - var7) / 16.0F, (8.0F + var9) / 16.0F, 0.75F, 0.9375F);
         break;
      case 1:
         this.setBlockBounds(0.0625F, (float)(12 - var8) / 16.0F, (8.0F - var9) / 16.0F, (float)(1 + var7) / 16.0F, 0.75F, (8.0F + var9) / 16.0F);
         break;
      case 2:
         this.setBlockBounds((8.0F - var9) / 16.0F, (float)(12 - var8) / 16.0F, 0.0625F, (8.0F + var9) / 16.0F, 0.75F, (float)(1 + var7) / 16.0F);
         break;
      case 3:
         this.setBlockBounds((float)(15 - var7) / 16.0F, (float)(12 - var8) / 16.0F, (8.0F - var9) / 16.0F, 0.9375F, 0.75F, (8.0F + var9) / 16.0F);
      }

   }

   @Override
   public void updateTick(World2 var1, int var2, int var3, int var4, Random var5) {
      if(!this.canStay(var1, var2, var3, var4)) {
         this.spawnDrops(var1, var2, var3, var4, var1.getMetadata(var2, var3, var4), 0);
         var1.setBlock(var2, var3, var4, this.getBlockById(0), 0, 2);
         return;
      }

      int var6;
      int var7;
      // Because && short-circuits, metadata is read only when the 1-in-5 roll passes. Growth stops
      // at stage 2, so a stage-1 plant with facing 3 (metadata 7) becomes 11.
      if(var1.random.nextInt(5) == 0 && (var7 = getGrowthStage(var6 = var1.getMetadata(var2, var3, var4))) < 2) {
         ++var7;
         var1.setMetadata(var2, var3, var4, var7 << 2 | getDirection(var6), 2);
      }

   }
}
