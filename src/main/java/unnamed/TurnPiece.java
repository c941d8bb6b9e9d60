/*
 * Builds a three-wide ramp that drops five layers over nine blocks in its facing direction and
 * leads on through one exit at the lower end. It keeps no state beyond what the constructor sets,
 * so the tag methods are empty.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class TurnPiece extends StructurePiece {

  private static final String PLACEHOLDER = "";

  @Override
  public void writeAdditional(CompoundTag tag) {
  }

  @Override
  public void readAdditional(CompoundTag tag) {
  }

  @Override
  public void addComponentParts(StructurePiece parent, List pieces, Random rand) {
    int depth = getNextDepth();

    // The single exit continues in the same facing at the box's minY, five layers below the
    // entrance.
    switch (componentType) {
      case 0:
        while (true) {
          if (0 == 0) {
            RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX, boundingBox.minY,
                boundingBox.maxZ + 1, 0, depth);
            break;
          }
        }
        break;
      case 1:
        RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX - 1, boundingBox.minY,
            boundingBox.minZ, 1, depth);
        break;
      case 2:
        RoomBuilder.placePiece(parent, pieces, rand, boundingBox.minX, boundingBox.minY,
            boundingBox.minZ - 1, 2, depth);
        break;
      case 3:
        RoomBuilder.placePiece(parent, pieces, rand, boundingBox.maxX + 1, boundingBox.minY,
            boundingBox.minZ, 3, depth);
        break;
    }
  }

  public TurnPiece(int depth, Random rand, Box bounds, int facing) {
    super(depth);
    componentType = orientation = facing;
    boundingBox = bounds;
  }

  public TurnPiece() {
  }

  public static Box createBounds(List pieces, Random rand, int x, int y, int z, int facing) {
    // Spans from five below the entrance to two above, eight layers in all, so the far end can sit
    // lower.
    Box bounds = new Box(x, y - 5, z, x, y + 2, z);

    List searchPieces;
    // The footprint is three wide and nine long in the facing direction; facing 3 falls into
    // default with the same effect as a break.
    switch (facing) {
      case 0:
        while (true) {
          if (0 == 0) {
            bounds.maxX = x + 2;
            bounds.maxZ = z + 8;
            searchPieces = pieces;
            break;
          }
        }
        break;
      case 1:
        bounds.minX = x - 8;
        bounds.maxZ = z + 2;
        searchPieces = pieces;
        break;
      case 2:
        bounds.maxX = x + 2;
        bounds.minZ = z - 8;
        searchPieces = pieces;
        break;
      case 3:
        bounds.maxX = x + 8;
        bounds.maxZ = z + 2;
      default:
        searchPieces = pieces;
        break;
    }

    if (StructurePiece.findIntersecting(searchPieces, bounds) != null) {
      return null;
    }
    return bounds;
  }

  @Override
  public boolean generate(World2 world, Random rand, Box bounds) {
    if (isLiquidInBox(world, bounds)) {
      return false;
    }

    // Upper landing at local z 0–1 on layers 5–7, and lower landing at z 7–8 on layers 0–2.
    fillWithBlocks(world, bounds, 0, 5, 0, 2, 7, 1, JavaKeywordConstants.WALL_BLOCK,
        JavaKeywordConstants.WALL_BLOCK, false);
    fillWithBlocks(world, bounds, 0, 0, 7, 2, 2, 8, JavaKeywordConstants.WALL_BLOCK,
        JavaKeywordConstants.WALL_BLOCK, false);

    int progress = 0;
    // One slice per z from 2 to 6, each a layer lower. Progress 0 fills layers 4–7 at z 2,
    // progress 3 fills 1–4 at z 5, and progress 4, with yAdjust 0, fills 1–3 at z 6.
    while (progress < 5) {
      int yOffset = 5 - progress;
      int yAdjust = progress < 4 ? 1 : 0;
      int startZ = 2 + progress;
      int endY = 7 - progress;
      int endZ = 2 + progress;

      BlockState wallState = JavaKeywordConstants.WALL_BLOCK;
      fillWithBlocks(world, bounds, 0, yOffset - yAdjust, startZ, 2, endY, endZ, wallState,
          JavaKeywordConstants.WALL_BLOCK, false);

      progress++;
    }

    return true;
  }
}
