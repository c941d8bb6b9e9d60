/*
 * Builds a five-by-five junction, sometimes two levels tall, that opens exits in three directions
 * and, when tall, up to four more on its upper level. createBounds rolls the height and returns a
 * box only if it overlaps nothing. The constructor records the facing and whether the box is tall.
 * generate places a cross-shaped block layout clipped to the given box, and addComponentParts asks
 * RoomBuilder for the neighbouring pieces.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class StairPiece extends StructurePiece {

  /**
   * Holds the facing passed to the constructor; addComponentParts switches on it to choose the
   * exits.
   */
  private int segments;
  /**
   * True when the box is taller than the three-layer default, which happens only after the
   * four-layer raise in createBounds.
   */
  private boolean flipped;

  private static final String PLACEHOLDER = "";

  public StairPiece(int depth, Random rand, Box bounds, int facing) {
    super(depth);
    segments = facing;
    boundingBox = bounds;
    flipped = bounds.sizeY() > 3;
  }

  public StairPiece() {
  }

  public static Box createBounds(List pieces, Random rand, int x, int y, int z, int facing) {
    Box bounds = new Box(x, y, z, x, y + 2, z);

    // One time in four the box grows from three layers to seven, spanning y to y + 6.
    if (rand.nextInt(4) == 0) {
      bounds.maxY += 4;
    }

    List searchPieces;
    // The footprint is five by five, placed so the entrance column lands one block in from the
    // near edge; facing 0 spans x - 1 to x + 3 and z to z + 4.
    switch (facing) {
      case 0:
        while (true) {
          if (0 == 0) {
            bounds.minX = x - 1;
            bounds.maxX = x + 3;
            bounds.maxZ = z + 4;
            searchPieces = pieces;
            break;
          }
        }
        break;
      case 1:
        bounds.minX = x - 4;
        bounds.minZ = z - 1;
        bounds.maxZ = z + 3;
        searchPieces = pieces;
        break;
      case 2:
        bounds.minX = x - 1;
        bounds.maxX = x + 3;
        bounds.minZ = z - 4;
        searchPieces = pieces;
        break;
      // Facing 3 continues into default, which only sets searchPieces, so the result is the same
      // as with a break.
      case 3:
        bounds.maxX = x + 4;
        bounds.minZ = z - 1;
        bounds.maxZ = z + 3;
      default:
        searchPieces = pieces;
        break;
    }

    // Unlike RoomPiece, there is no shrinking retry: any overlap rejects the stair.
    if (StructurePiece.findIntersecting(searchPieces, bounds) != null) {
      return null;
    }
    return bounds;
  }

  @Override
  public void readAdditional(CompoundTag tag) {
    flipped = tag.getBoolean(ConfigTable.decodeString(""));
    segments = tag.getInt(KeyConstants.decode(""));
  }

  @Override
  public void writeAdditional(CompoundTag tag) {
    tag.setBoolean(ConfigTable.decodeString(""), flipped);
    tag.setInt(KeyConstants.decode(""), segments);
  }

  @Override
  public boolean generate(World2 world, Random rand, Box bounds) {
    if (isLiquidInBox(world, bounds)) {
      return false;
    }

    // Tall variant: a cross of two inset boxes on the lowest three layers and another on the top
    // three, plus a floor layer at minY + 3 inset one block on every side. For example, minY 10
    // and maxY 16 give layers 10–12, 14–16 and 13.
    if (flipped) {
      fillWithBlocks(world, bounds, boundingBox.minX + 1, boundingBox.minY, boundingBox.minZ,
          boundingBox.maxX - 1, boundingBox.minY + 3 - 1, boundingBox.maxZ,
          JavaKeywordConstants.WALL_BLOCK, JavaKeywordConstants.WALL_BLOCK, false);
      fillWithBlocks(world, bounds, boundingBox.minX, boundingBox.minY, boundingBox.minZ + 1,
          boundingBox.maxX, boundingBox.minY + 3 - 1, boundingBox.maxZ - 1,
          JavaKeywordConstants.WALL_BLOCK, JavaKeywordConstants.WALL_BLOCK, false);
      fillWithBlocks(world, bounds, boundingBox.minX + 1, boundingBox.maxY - 2, boundingBox.minZ,
          boundingBox.maxX - 1, boundingBox.maxY, boundingBox.maxZ,
          JavaKeywordConstants.WALL_BLOCK, JavaKeywordConstants.WALL_BLOCK, false);
      fillWithBlocks(world, bounds, boundingBox.minX, boundingBox.maxY - 2, boundingBox.minZ + 1,
          boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ - 1,
          JavaKeywordConstants.WALL_BLOCK, JavaKeywordConstants.WALL_BLOCK, false);
      fillWithBlocks(world, bounds, boundingBox.minX + 1, boundingBox.minY + 3,
          boundingBox.minZ + 1, boundingBox.maxX - 1, boundingBox.minY + 3,
          boundingBox.maxZ - 1, JavaKeywordConstants.WALL_BLOCK, JavaKeywordConstants.WALL_BLOCK,
          false);
    } else {
      // Short variant: the same cross shape at full height, leaving the four corner columns of the
      // 5 by 5 untouched.
      fillWithBlocks(world, bounds, boundingBox.minX + 1, boundingBox.minY, boundingBox.minZ,
          boundingBox.maxX - 1, boundingBox.maxY, boundingBox.maxZ,
          JavaKeywordConstants.WALL_BLOCK, JavaKeywordConstants.WALL_BLOCK, false);
      fillWithBlocks(world, bounds, boundingBox.minX, boundingBox.minY, boundingBox.minZ + 1,
          boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ - 1,
          JavaKeywordConstants.WALL_BLOCK, JavaKeywordConstants.WALL_BLOCK, false);
    }

    // Places AIR_BLOCK columns at the four inner corners, each one block in diagonally from a
    // corner, over the full height.
    fillWithBlocks(world, bounds, boundingBox.minX + 1, boundingBox.minY, boundingBox.minZ + 1,
        boundingBox.minX + 1, boundingBox.maxY, boundingBox.minZ + 1,
        JavaKeywordConstants.AIR_BLOCK, JavaKeywordConstants.WALL_BLOCK, false);
    fillWithBlocks(world, bounds, boundingBox.minX + 1, boundingBox.minY, boundingBox.maxZ - 1,
        boundingBox.minX + 1, boundingBox.maxY, boundingBox.maxZ - 1,
        JavaKeywordConstants.AIR_BLOCK, JavaKeywordConstants.WALL_BLOCK, false);
    fillWithBlocks(world, bounds, boundingBox.maxX - 1, boundingBox.minY, boundingBox.minZ + 1,
        boundingBox.maxX - 1, boundingBox.maxY, boundingBox.minZ + 1,
        JavaKeywordConstants.AIR_BLOCK, JavaKeywordConstants.WALL_BLOCK, false);
    fillWithBlocks(world, bounds, boundingBox.maxX - 1, boundingBox.minY, boundingBox.maxZ - 1,
        boundingBox.maxX - 1, boundingBox.maxY, boundingBox.maxZ - 1,
        JavaKeywordConstants.AIR_BLOCK, JavaKeywordConstants.WALL_BLOCK, false);

    // Visits every column of the footprint one layer below minY.
    for (int x = boundingBox.minX; x <= boundingBox.maxX; x++) {
      for (int z = boundingBox.minZ; z <= boundingBox.maxZ; z++) {
        BlockState below = getBlockState(world, x, boundingBox.minY - 1, z, bounds);
        if (below.getMaterial() == Material2.AIR) {
          placeBlock(world, JavaKeywordConstants.AIR_BLOCK, 0, x, boundingBox.minY - 1, z, bounds);
        }
      }
    }

    return true;
  }

  @Override
  public void addComponentParts(StructurePiece parent, List pieces, Random rand) {
    int depth = getNextDepth();

    // Each facing opens the three sides other than the one it was entered from, one block in from
    // the corner at floor level; for example, facing 0 skips minZ - 1, the side toward facing 2.
    switch (segments) {
      case 0:
        while (true) {
          if (0 == 0) {
            RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX + 1, boundingBox.minY,
                boundingBox.maxZ + 1, 0, depth);
            RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX - 1, boundingBox.minY,
                boundingBox.minZ + 1, 1, depth);
            RoomBuilder.placePiece(parent, pieces, rand, boundingBox.maxX + 1, boundingBox.minY,
                boundingBox.minZ + 1, 3, depth);
            break;
          }
        }
        break;
      case 1:
        RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX + 1, boundingBox.minY,
            boundingBox.minZ - 1, 2, depth);
        RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX + 1, boundingBox.minY,
            boundingBox.maxZ + 1, 0, depth);
        RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX - 1, boundingBox.minY,
            boundingBox.minZ + 1, 1, depth);
        break;
      case 2:
        RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX + 1, boundingBox.minY,
            boundingBox.minZ - 1, 2, depth);
        RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX - 1, boundingBox.minY,
            boundingBox.minZ + 1, 1, depth);
        RoomBuilder.placePiece(parent, pieces, rand, boundingBox.maxX + 1, boundingBox.minY,
            boundingBox.minZ + 1, 3, depth);
        break;
      case 3:
        RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX + 1, boundingBox.minY,
            boundingBox.minZ - 1, 2, depth);
        RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX + 1, boundingBox.minY,
            boundingBox.maxZ + 1, 0, depth);
        RoomBuilder.placePiece(parent, pieces, rand, boundingBox.maxX + 1, boundingBox.minY,
            boundingBox.minZ + 1, 3, depth);
    }

    // Upper level of a tall stair: each of the four sides, including the entry side, gets an exit
    // at minY + 4 with even odds.
    if (flipped) {
      if (rand.nextBoolean()) {
        RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX + 1,
            boundingBox.minY + 3 + 1, boundingBox.minZ - 1, 2, depth);
      }
      if (rand.nextBoolean()) {
        RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX - 1,
            boundingBox.minY + 3 + 1, boundingBox.minZ + 1, 1, depth);
      }
      if (rand.nextBoolean()) {
        RoomBuilder.placePiece(parent, pieces, rand, boundingBox.maxX + 1,
            boundingBox.minY + 3 + 1, boundingBox.minZ + 1, 3, depth);
      }
      if (rand.nextBoolean()) {
        RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX + 1,
            boundingBox.minY + 3 + 1, boundingBox.maxZ + 1, 0, depth);
      }
    }
  }
}
