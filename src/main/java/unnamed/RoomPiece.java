/*
 * Builds a straight corridor three blocks wide and three high, made of two to four five-block
 * sections; facings 0 and 2 run along Z and facings 1 and 3 along X. createBounds picks the
 * longest length that does not overlap an existing piece. The constructor turns that box into a
 * section count and rolls the top and trap flags. generate places blocks section by section, and
 * addComponentParts asks RoomBuilder for a piece at the far end and for occasional side branches.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class RoomPiece extends StructurePiece {

  /**
   * When true, generate may place TORCH_BLOCK along the middle of the floor; it is set with a
   * one-in-three chance.
   */
  private boolean hasTop;
  private int length;
  /**
   * Only set when hasTop is false, with a one-in-23 chance. It enables the extra DECOR_BLOCK pass
   * and the single CHEST_BLOCK placement in generate.
   */
  private boolean hasTrap;

  private static final String PLACEHOLDER = "";
  /**
   * Stays true once the trap block is placed, so later generate calls on this piece with other
   * clipping boxes don't place another.
   */
  private boolean chestPlaced;

  public RoomPiece() {
  }

  public RoomPiece(int depth, Random rand, Box bounds, int facing) {
    super(depth);
    componentType = orientation = facing;
    boundingBox = bounds;
    hasTop = rand.nextInt(3) == 0;
    hasTrap = !hasTop && rand.nextInt(23) == 0;

    // createBounds sizes the long axis as a multiple of five, so a 15-block corridor gives length
    // 3.
    if (componentType == 2 || componentType == 0) {
      length = bounds.sizeZ() / 5;
    } else {
      length = bounds.sizeX() / 5;
    }
  }

  @Override
  public boolean placeChest(World2 world, Box bounds, Random rand, int x, int y, int z,
      WeightedRange[] loot, int count) {
    // Converts the local offsets to world coordinates using the piece's orientation. The chest
    // only appears if that spot lies inside the clipping box and is still air; the return value
    // reports whether it was placed.
    int worldX = getXWithOffset(x, z);
    int worldY = getYWithOffset(y);
    int worldZ = getZWithOffset(x, z);

    if (bounds.contains(worldX, worldY, worldZ)
        && world.getBlockAt(worldX, worldY, worldZ).getMaterial() == Material2.AIR) {
      // Random metadata of 0 or 1, mapped through getMetadata for the block.
      int torchMeta = rand.nextBoolean() ? 1 : 0;
      world.setBlock(worldX, worldY, worldZ, JavaKeywordConstants.TORCH_BLOCK,
          getMetadata(JavaKeywordConstants.TORCH_BLOCK, torchMeta), 2);

      // The 0.5 offsets center the entity in the block; it is filled with count draws from loot
      // before it is spawned.
      BoxEntity chest = new BoxEntity(world, worldX + 0.5F, worldY + 0.5F, worldZ + 0.5F);
      WeightedRange.fillRandomly(rand, loot, chest, count);
      world.spawnEntity(chest);

      return true;
    }
    return false;
  }

  @Override
  public boolean generate(World2 world, Random rand, Box bounds) {
    // Stops before placing anything if the clipping box holds liquid; false tells the caller
    // nothing was built.
    if (isLiquidInBox(world, bounds)) {
      return false;
    }

    int sectionIndex = 0;
    int widthTop = 1;
    int widthBottom = 0;
    int widthMiddle = 1;

    // Last local index on the long axis; length 3 gives 14, so the corridor covers 0 to 14.
    int maxLength = length * 5 - 1;

    // Fills the lower two layers over the full footprint, then fills the third layer with an 80%
    // chance per block.
    fillWithBlocks(world, bounds, 0, 0, 0, 2, 1, maxLength, JavaKeywordConstants.WALL_BLOCK,
        JavaKeywordConstants.WALL_BLOCK, false);
    fillWithRandomBlocks(world, bounds, rand, 0.8F, 0, 2, 0, 2, 2, maxLength,
        JavaKeywordConstants.WALL_BLOCK, JavaKeywordConstants.WALL_BLOCK, false);

    if (hasTrap) {
      fillWithRandomBlocks(world, bounds, rand, 0.6F, 0, 0, 0, 2, 1, maxLength,
          JavaKeywordConstants.DECOR_BLOCK, JavaKeywordConstants.WALL_BLOCK, false);
    }

    for (int i = 0; i < length; i++) {
      // Center of each five-block section. Length 3 gives 2, 7 and 12, so zPos - 2 to zPos + 2
      // stays inside 0 to maxLength.
      int zPos = 2 + i * 5;

      fillWithBlocks(world, bounds, 0, 0, zPos, 0, 1, zPos, JavaKeywordConstants.FLOOR_BLOCK,
          JavaKeywordConstants.WALL_BLOCK, false);
      fillWithBlocks(world, bounds, 2, 0, zPos, 2, 1, zPos, JavaKeywordConstants.FLOOR_BLOCK,
          JavaKeywordConstants.WALL_BLOCK, false);

      // One time in four, the top layer gets only the two outer columns; otherwise it gets the
      // whole three-block span.
      if (rand.nextInt(4) == 0) {
        fillWithBlocks(world, bounds, 0, 2, zPos, 0, 2, zPos, JavaKeywordConstants.AIR_BLOCK,
            JavaKeywordConstants.WALL_BLOCK, false);
        fillWithBlocks(world, bounds, 2, 2, zPos, 2, 2, zPos, JavaKeywordConstants.AIR_BLOCK,
            JavaKeywordConstants.WALL_BLOCK, false);
      } else {
        fillWithBlocks(world, bounds, 0, 2, zPos, 2, 2, zPos, JavaKeywordConstants.AIR_BLOCK,
            JavaKeywordConstants.WALL_BLOCK, false);
      }

      // Places DECOR_BLOCK at 10% one step from the section center on each outer side and at 5%
      // two steps away, and SIDE_BLOCK at 5% in the middle column.
      placeBlockWithChance(world, bounds, rand, 0.1F, 0, 2, zPos - 1, JavaKeywordConstants.DECOR_BLOCK, 0);
      placeBlockWithChance(world, bounds, rand, 0.1F, 2, 2, zPos - 1, JavaKeywordConstants.DECOR_BLOCK, 0);
      placeBlockWithChance(world, bounds, rand, 0.1F, 0, 2, zPos + 1, JavaKeywordConstants.DECOR_BLOCK, 0);
      placeBlockWithChance(world, bounds, rand, 0.1F, 2, 2, zPos + 1, JavaKeywordConstants.DECOR_BLOCK, 0);
      placeBlockWithChance(world, bounds, rand, 0.05F, 0, 2, zPos - 2, JavaKeywordConstants.DECOR_BLOCK, 0);
      placeBlockWithChance(world, bounds, rand, 0.05F, 2, 2, zPos - 2, JavaKeywordConstants.DECOR_BLOCK, 0);
      placeBlockWithChance(world, bounds, rand, 0.05F, 0, 2, zPos + 2, JavaKeywordConstants.DECOR_BLOCK, 0);
      placeBlockWithChance(world, bounds, rand, 0.05F, 2, 2, zPos + 2, JavaKeywordConstants.DECOR_BLOCK, 0);
      placeBlockWithChance(world, bounds, rand, 0.05F, 1, 2, zPos - 1, JavaKeywordConstants.SIDE_BLOCK, 0);
      placeBlockWithChance(world, bounds, rand, 0.05F, 1, 2, zPos + 1, JavaKeywordConstants.SIDE_BLOCK, 0);

      // Two independent one-in-100 chances per section, on opposite sides of the center. The loot
      // is the shared table plus one random ItemType.ANY_ITEM entry, drawn 3 to 6 times.
      if (rand.nextInt(100) == 0) {
        placeChest(world, bounds, rand, 2, 0, zPos - 1,
            WeightedRange.concat(RoomBuilder.getPieceTypes(),
                ItemType.ANY_ITEM.pickRandom(rand)), 3 + rand.nextInt(4));
      }
      if (rand.nextInt(100) == 0) {
        placeChest(world, bounds, rand, 0, 0, zPos + 1,
            WeightedRange.concat(RoomBuilder.getPieceTypes(),
                ItemType.ANY_ITEM.pickRandom(rand)), 3 + rand.nextInt(4));
      }

      // The position is rolled within one block of the section center in the middle column. If it
      // falls outside the current clipping box nothing is set, so a later section or call can try
      // again.
      if (hasTrap && !chestPlaced) {
        int trapY = getYWithOffset(0);
        int trapZ = zPos - 1 + rand.nextInt(3);
        int trapX = getXWithOffset(1, trapZ);
        int trapWorldZ = getZWithOffset(1, trapZ);

        if (bounds.contains(trapX, trapY, trapWorldZ)) {
          chestPlaced = true;
          world.setBlock(trapX, trapY, trapWorldZ, JavaKeywordConstants.CHEST_BLOCK, 0, 2);
          // The tile at the new block is cast to PacketRelay, and its loot table is set only when
          // a tile exists.
          PacketRelay dispenser = (PacketRelay) world.getTile(trapX, trapY, trapWorldZ);
          if (dispenser != null) {
            dispenser.getInventory().setLootTable(ReportLabelB.decode(""));
          }
        }
      }
    }

    // Visits every column of the 3 by (maxLength + 1) footprint one layer below the floor.
    for (int lx = 0; lx <= 2; lx++) {
      for (int lz = 0; lz <= maxLength; lz++) {
        BlockState floor = getBlockState(world, lx, -1, lz, bounds);
        if (floor.getMaterial() == Material2.AIR) {
          placeBlock(world, JavaKeywordConstants.AIR_BLOCK, 0, lx, -1, lz, bounds);
        }
      }
    }

    // Places torches at 70% per step, and only above a solid, non-air block in the middle column
    // below the floor.
    if (hasTop) {
      for (int lz = 0; lz <= maxLength; lz++) {
        BlockState state = getBlockState(world, 1, -1, lz, bounds);
        if (state.getMaterial() != Material2.AIR && state.isSolid()) {
          placeBlockWithChance(world, bounds, rand, 0.7F, 1, 0, lz, JavaKeywordConstants.TORCH_BLOCK,
              getMetadata(JavaKeywordConstants.TORCH_BLOCK, 0));
        }
      }
    }

    return true;
  }

  @Override
  public void addComponentParts(StructurePiece parent, List pieces, Random rand) {
    int depth = getNextDepth();
    // A side of 0 or 1 (half the time) continues straight past the far end; 2 and 3 turn to either
    // side. Each exit's Y is rolled from minY - 1 to minY + 1.
    int side = rand.nextInt(4);

    switch (componentType) {
      // Facing 0 grows toward +Z, so the straight exit starts at maxZ + 1, and the turns leave at
      // maxZ - 3, three blocks before the far end, toward facings 1 and 3.
      case 0:
        while (true) {
          if (0 == 0) {
            if (side <= 1) {
              RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX,
                  boundingBox.minY - 1 + rand.nextInt(3), boundingBox.maxZ + 1, componentType,
                  depth);
              break;
            } else if (side == 2) {
              RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX - 1,
                  boundingBox.minY - 1 + rand.nextInt(3), boundingBox.maxZ - 3, 1, depth);
              break;
            } else {
              RoomBuilder.placePiece(parent, pieces, rand, boundingBox.maxX + 1,
                  boundingBox.minY - 1 + rand.nextInt(3), boundingBox.maxZ - 3, 3, depth);
              break;
            }
          }
        }
        break;
      // Facing 1 grows toward -X, so the far end is minX, and the turn exits sit just outside minZ
      // and maxZ.
      case 1:
        if (side <= 1) {
          RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX - 1,
              boundingBox.minY - 1 + rand.nextInt(3), boundingBox.minZ, componentType, depth);
        } else if (side == 2) {
          RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX, boundingBox.minY - 1
                  + rand.nextInt(3),
              boundingBox.minZ - 1, 2, depth);
        } else {
          RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX, boundingBox.minY - 1
                  + rand.nextInt(3),
              boundingBox.maxZ + 1, 0, depth);
        }

        break;
      case 2:
        if (side <= 1) {
          RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX, boundingBox.minY - 1
                  + rand.nextInt(3),
              boundingBox.minZ - 1, componentType, depth);
        } else if (side == 2) {
          RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX - 1,
              boundingBox.minY - 1 + rand.nextInt(3), boundingBox.minZ, 1, depth);
        } else {
          RoomBuilder.placePiece(parent, pieces, rand, boundingBox.maxX + 1,
              boundingBox.minY - 1 + rand.nextInt(3), boundingBox.minZ, 3, depth);
        }

        break;
      case 3:
        if (side <= 1) {
          RoomBuilder.placePiece(parent, pieces, rand, boundingBox.maxX + 1, boundingBox.minY - 1
                  + rand.nextInt(3),
              boundingBox.minZ, componentType, depth);
        } else if (side == 2) {
          RoomBuilder.placePiece(parent, pieces, rand,
              boundingBox.maxX - 3, boundingBox.minY - 1
                  + rand.nextInt(3),
              boundingBox.minZ - 1, 2, depth);
        } else {
          RoomBuilder.placePiece(parent, pieces, rand,
              boundingBox.maxX - 3, boundingBox.minY - 1
                  + rand.nextInt(3),
              boundingBox.maxZ + 1, 0, depth);
        }
    }

    // Side branches are added only while depth is below 8; they pass depth + 1, and tryPlacePiece
    // adds one more on top.
    if (depth < 8) {
      if (componentType == 2 || componentType == 0) {
        // Candidate points fall every five blocks from three in, stopping three short of the end;
        // minZ 0 and maxZ 14 give 3 and 8. At each point the roll gives a one-in-five chance for
        // either side and three in five for none.
        for (int z = boundingBox.minZ + 3; z + 3 <= boundingBox.maxZ; z += 5) {
          int edge = rand.nextInt(5);
          if (edge == 0) {
            RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX - 1, boundingBox.minY, z,
                1, depth + 1);
          } else if (edge == 1) {
            RoomBuilder.placePiece(parent, pieces, rand, boundingBox.maxX + 1, boundingBox.minY, z,
                3, depth + 1);
          }
        }
      } else {
        for (int x = boundingBox.minX + 3; x + 3 <= boundingBox.maxX; x += 5) {
          int edge = rand.nextInt(5);
          if (edge == 0) {
            RoomBuilder.placePiece(parent, pieces, rand, x, boundingBox.minY, boundingBox.minZ - 1,
                2, depth + 1);
          } else if (edge == 1) {
            RoomBuilder.placePiece(parent, pieces, rand, x, boundingBox.minY, boundingBox.maxZ + 1,
                0, depth + 1);
          }
        }
      }
    }

  }

  public static Box createBounds(List pieces, Random rand, int x, int y, int z, int facing) {
    // Starts as a single column three layers high at the entrance point; the switch then stretches
    // it to three wide and sizeAxis long in the facing direction.
    Box bounds = new Box(x, y, z, x, y + 2, z);
    int length;
    // Tries 4, 3 or 2 sections first and shrinks by one each time the box overlaps a listed piece.
    // For example, a start of 3 gives sizeAxis 15 and, for facing 0, maxZ = z + 14.
    for (length = rand.nextInt(3) + 2; length > 0; length--) {
      int sizeAxis = length * 5;
      List searchPieces;

      switch (facing) {
        case 0:
          while (true) {
            if (0 == 0) {
              bounds.maxX = x + 2;
              bounds.maxZ = z + (sizeAxis - 1);
              searchPieces = pieces;
              break;
            }
          }
          break;
        case 1:
          bounds.minX = x - (sizeAxis - 1);
          bounds.maxZ = z + 2;
          searchPieces = pieces;
          break;
        case 2:
          bounds.maxX = x + 2;
          bounds.minZ = z - (sizeAxis - 1);
          searchPieces = pieces;
          break;
        case 3:
          bounds.maxX = x + (sizeAxis - 1);
          bounds.maxZ = z + 2;
          searchPieces = pieces;
          break;
        // Any other facing leaves the single column.
        default:
          searchPieces = pieces;
          break;
      }

      if (StructurePiece.findIntersecting(searchPieces, bounds) == null) {
        break;
      }

    }
    // length reaches 0 only when every tried length overlapped, and in that case no box is
    // returned.
    return length > 0 ? bounds : null;
  }

  @Override
  public void readAdditional(CompoundTag tag) {
    hasTop = tag.getBoolean(TextKeyB.decode(""));
    hasTrap = tag.getBoolean(ReportLabelB.decode(""));
    chestPlaced = tag.getBoolean(TextKeyB.decode(""));
    length = tag.getInt(ReportLabelB.decode(""));
  }

  @Override
  public void writeAdditional(CompoundTag tag) {
    tag.setBoolean(TextKeyB.decode(""), hasTop);
    tag.setBoolean(ReportLabelB.decode(""), hasTrap);
    tag.setBoolean(TextKeyB.decode(""), chestPlaced);
    tag.setInt(ReportLabelB.decode(""), length);
  }
}
