/*
 * Builds a 10-wide, 6-tall, 7-deep room of cobblestone, logs and planks, with a lava pit behind
 * iron bars, furnaces and a loot chest, inside an oriented box. createPiece validates the box and
 * rejects overlaps with existing pieces. On the first postProcess call the piece is moved onto the
 * ground level it finds. Each call writes the layout through the clipped StructurePiece helpers.
 * The chestsPlaced flag lets only one call place the chest. The flag is written and read alongside
 * the superclass save data.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class LootRoomPiece extends StructurePiece {
   
   /**
    * This table is handed to placeLootChests. Each entry pairs an item with four ints. Obsidian
    * and sapling use 3 and 7 where the others use 1 with 1 to 5, and their last values range from
    * 1 (horse armors) to 15 (bread, apple).
    */
   private static final WeightedRange[] chestLoot = new WeightedRange[]{
         new WeightedRange(ItemType.DIAMOND, 0, 1, 3, 3), 
         new WeightedRange(ItemType.IRON_INGOT, 0, 1, 5, 10), 
         new WeightedRange(ItemType.GOLD_INGOT, 0, 1, 3, 5), 
         new WeightedRange(ItemType.BREAD, 0, 1, 3, 15), 
         new WeightedRange(ItemType.APPLE, 0, 1, 3, 15), 
         new WeightedRange(ItemType.IRON_PICKAXE, 0, 1, 1, 5), 
         new WeightedRange(ItemType.IRON_SWORD, 0, 1, 1, 5), 
         new WeightedRange(ItemType.IRON_CHESTPLATE, 0, 1, 1, 5), 
         new WeightedRange(ItemType.IRON_HELMET, 0, 1, 1, 5), 
         new WeightedRange(ItemType.IRON_LEGGINGS, 0, 1, 1, 5), 
         new WeightedRange(ItemType.IRON_BOOTS, 0, 1, 1, 5), 
         new WeightedRange(Item.getItemFromBlock(JavaKeywordConstants.OBSIDIAN), 0, 3, 7, 5), 
         new WeightedRange(Item.getItemFromBlock(JavaKeywordConstants.SAPLING), 0, 3, 7, 5), 
         new WeightedRange(ItemType.SADDLE, 0, 1, 1, 3), 
         new WeightedRange(ItemType.IRON_HORSE_ARMOR, 0, 1, 1, 1), 
         new WeightedRange(ItemType.GOLD_HORSE_ARMOR, 0, 1, 1, 1), 
         new WeightedRange(ItemType.DIAMOND_HORSE_ARMOR, 0, 1, 1, 1)
   };
   /**
    * This flag starts false and becomes true when the chest is placed. Later postProcess calls
    * then skip the chest, whichever box they cover.
    */
   private boolean chestsPlaced;

   @Override
   public boolean postProcess(World2 world, Random random, Box box) {
      if(this.groundLevel < 0) {
         this.groundLevel = super.findGroundLevel(world, box);
         if(this.groundLevel < 0) {
            return true;
         }

         // shift the piece so that its base sits on the found ground level
         this.boundingBox.translate(0, this.groundLevel - this.boundingBox.maxY + 6 - 1, 0);
      }

      // The room is first filled with air for y 1 to 4. The ceiling fill at y 4 then overwrites
      // the top air layer. The slab layer at y 5 is hollowed to x 1 to 8, z 1 to 5, which leaves
      // only a slab rim.
      super.fillBlocks(world, box, 0, 1, 0, 9, 4, 6, JavaKeywordConstants.AIR, JavaKeywordConstants.AIR, false);
      super.fillBlocks(world, box, 0, 0, 0, 9, 0, 6, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
      super.fillBlocks(world, box, 0, 4, 0, 9, 4, 6, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
      super.fillBlocks(world, box, 0, 5, 0, 9, 5, 6, JavaKeywordConstants.STONE_SLAB, JavaKeywordConstants.STONE_SLAB, false);
      super.fillBlocks(world, box, 1, 5, 1, 8, 5, 5, JavaKeywordConstants.AIR, JavaKeywordConstants.AIR, false);
      super.fillBlocks(world, box, 1, 1, 0, 2, 3, 0, JavaKeywordConstants.PLANKS, JavaKeywordConstants.PLANKS, false);
      super.fillBlocks(world, box, 0, 1, 0, 0, 4, 0, JavaKeywordConstants.LOG, JavaKeywordConstants.LOG, false);
      super.fillBlocks(world, box, 3, 1, 0, 3, 4, 0, JavaKeywordConstants.LOG, JavaKeywordConstants.LOG, false);
      super.fillBlocks(world, box, 0, 1, 6, 0, 4, 6, JavaKeywordConstants.LOG, JavaKeywordConstants.LOG, false);
      super.placeBlock(world, JavaKeywordConstants.PLANKS, 0, 3, 3, 1, box);
      super.fillBlocks(world, box, 3, 1, 2, 3, 3, 2, JavaKeywordConstants.PLANKS, JavaKeywordConstants.PLANKS, false);
      super.fillBlocks(world, box, 4, 1, 3, 5, 3, 3, JavaKeywordConstants.PLANKS, JavaKeywordConstants.PLANKS, false);
      super.fillBlocks(world, box, 0, 1, 1, 0, 3, 5, JavaKeywordConstants.PLANKS, JavaKeywordConstants.PLANKS, false);
      super.fillBlocks(world, box, 1, 1, 6, 5, 3, 6, JavaKeywordConstants.PLANKS, JavaKeywordConstants.PLANKS, false);
      super.fillBlocks(world, box, 5, 1, 0, 5, 3, 0, JavaKeywordConstants.FENCE, JavaKeywordConstants.FENCE, false);
      super.fillBlocks(world, box, 9, 1, 0, 9, 3, 0, JavaKeywordConstants.FENCE, JavaKeywordConstants.FENCE, false);
      // A solid cobblestone block at x 6 to 9, z 4 to 6 is carved by the next steps. Lava replaces
      // two cells at y 1, and air at y 2 opens the space above them. Iron bars at x 9 replace two
      // cobblestone cells in that side.
      super.fillBlocks(world, box, 6, 1, 4, 9, 4, 6, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
      super.placeBlock(world, JavaKeywordConstants.LAVA, 0, 7, 1, 5, box);
      super.placeBlock(world, JavaKeywordConstants.LAVA, 0, 8, 1, 5, box);
      super.placeBlock(world, JavaKeywordConstants.IRON_BARS, 0, 9, 2, 5, box);
      super.placeBlock(world, JavaKeywordConstants.IRON_BARS, 0, 9, 2, 4, box);
      super.fillBlocks(world, box, 7, 2, 4, 8, 2, 5, JavaKeywordConstants.AIR, JavaKeywordConstants.AIR, false);
      super.placeBlock(world, JavaKeywordConstants.COBBLESTONE, 0, 6, 1, 3, box);
      super.placeBlock(world, JavaKeywordConstants.FURNACE, 0, 6, 2, 3, box);
      super.placeBlock(world, JavaKeywordConstants.FURNACE, 0, 6, 3, 3, box);
      super.placeBlock(world, JavaKeywordConstants.DOUBLE_STONE_SLAB, 0, 8, 1, 1, box);
      super.placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 0, 2, 2, box);
      super.placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 0, 2, 4, box);
      super.placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 2, 2, 6, box);
      super.placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 4, 2, 6, box);
      super.placeBlock(world, JavaKeywordConstants.FENCE, 0, 2, 1, 4, box);
      super.placeBlock(world, JavaKeywordConstants.WOODEN_PRESSURE_PLATE, 0, 2, 2, 4, box);
      super.placeBlock(world, JavaKeywordConstants.PLANKS, 0, 1, 1, 5, box);
      super.placeBlock(world, JavaKeywordConstants.OAK_STAIRS, super.getBlockMeta(JavaKeywordConstants.OAK_STAIRS, 3), 2, 1, 5, box);
      super.placeBlock(world, JavaKeywordConstants.OAK_STAIRS, super.getBlockMeta(JavaKeywordConstants.OAK_STAIRS, 1), 1, 1, 4, box);
      int i;
      int j;
      // the loot chest is placed only once, when its position lies inside the box being generated
      if(!this.chestsPlaced) {
         // The chest's local spot (5, 1, 5) is converted to world coordinates and tested against
         // the current box. This keeps a call whose box excludes the spot from setting the flag
         // without placing anything. The item count 3 + nextInt(6) ranges from 3 to 8.
         i = super.getSurfaceY(1);
         j = super.toWorldX(5, 5);
         int worldZ = super.toWorldZ(5, 5);
         if(box.contains(j, i, worldZ)) {
            this.chestsPlaced = true;
            super.placeLootChests(world, box, random, 5, 1, 5, chestLoot, 3 + random.nextInt(6));
         }
      }

      // For x 6 to 8 in front of the room (z -1), a stair is added only where that cell is air and
      // the cell below is not.
      for(i = 6; i <= 8; ++i) {
         if(super.getBlockAt(world, i, 0, -1, box).getMaterial() == Material2.AIR && super.getBlockAt(world, i, -1, -1, box).getMaterial() != Material2.AIR) {
            super.placeBlock(world, JavaKeywordConstants.COBBLESTONE_STAIRS, super.getBlockMeta(JavaKeywordConstants.COBBLESTONE_STAIRS, 3), i, 0, -1, box);
         }
      }

      // Every cell of the 10 by 7 footprint is cleared above with clearColumn at the height of 6
      // and gets cobblestone placed at y -1.
      for(i = 0; i < 7; ++i) {
         for(j = 0; j < 10; ++j) {
            super.clearColumn(world, j, 6, i, box);
            super.placeBlockAt(world, JavaKeywordConstants.COBBLESTONE, 0, j, -1, i, box);
         }
      }

      super.placeSpecialBlocks(world, box, 7, 1, 1, 1);
      return true;
   }

   /**
    * Returns null when the 10 by 6 by 7 oriented box is invalid or overlaps a piece already in the
    * list.
    */
   public static LootRoomPiece createPiece(StructureLevel level, List pieces, Random random, int x, int y, int z, int orientation, int depth) {
      Box box = Box.orient(x, y, z, 0, 0, 0, 10, 6, 7, orientation);
      return isValidBox(box) && StructurePiece.findIntersecting(pieces, box) == null ? new LootRoomPiece(level, depth, random, box, orientation) : null;
   }

   public LootRoomPiece(StructureLevel level, int depth, Random random, Box box, int orientation) {
      super(level, depth);
      this.orientation = orientation;
      this.boundingBox = box;
   }

   @Override
   public int getMaxDepth(int depth) {
    // Returns 3 whatever depth is passed in.
    return 3;
 }

   @Override
   public void readAdditionalSaveData(CompoundTag tag) {
      super.readAdditionalSaveData(tag);
      // The superclass fields are read first, then chestsPlaced is restored from the tag.
      this.chestsPlaced = tag.getBoolean(MappingTable.decryptString(""));
   }

   public LootRoomPiece() {
   }

   @Override
   public void addAdditionalSaveData(CompoundTag tag) {
      super.addAdditionalSaveData(tag);
      // Writes chestsPlaced after the superclass data, mirroring the read order in
      // readAdditionalSaveData.
      tag.putBoolean(RecipeRegistry.decryptString(""), this.chestsPlaced);
   }
}
