/*
 * Builds a 7-by-7 room piece. createPiece sizes and orients a box, and returns a piece only when
 * that box is valid and overlaps no piece already in the list. addComponents asks the shared base
 * helpers for neighbouring pieces on three sides. generateBlocks then carves the room into the
 * world, clipped to the given box.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class RoomPieceA extends RoomPieceBase {
  private static final String LOOT_TABLE = "";

  public RoomPieceA() {}

  @Override
  public void addComponents(StructurePiece c, List p, Random r) {
    // The parent is cast to RoomPieceBase, so a parent of any other type throws
    // ClassCastException. All three requests share r, so reordering them can shift any random
    // draws they make.
    addEntryDoor((RoomPieceBase) c, p, r, 2, 0, false);
    addSideDoor((RoomPieceBase) c, p, r, 0, 2, false);
    addBackDoor((RoomPieceBase) c, p, r, 0, 2, false);
  }

  @Override
  public boolean generateBlocks(World2 level, Random r, Box box) {
    fillWithBlocks(level, box, 0, 0, 0, 6, 1, 6, JavaKeywordConstants.SOLID_BLOCK, JavaKeywordConstants.SOLID_BLOCK, false);
    // Clears y 2 to 7 before the walls are built, so anything already in that volume is removed;
    // the fills below then overwrite parts of this air.
    fillWithBlocks(level, box, 0, 2, 0, 6, 7, 6, JavaKeywordConstants.EMPTY_BLOCK, JavaKeywordConstants.EMPTY_BLOCK, false);
    // The next eight fills build only two-block wall ends at each corner, up to y 6, leaving a
    // three-wide gap (x or z from 2 to 4) in the middle of every side.
    fillWithBlocks(level, box, 0, 2, 0, 1, 6, 0, JavaKeywordConstants.SOLID_BLOCK, JavaKeywordConstants.SOLID_BLOCK, false);
    fillWithBlocks(level, box, 0, 2, 6, 1, 6, 6, JavaKeywordConstants.SOLID_BLOCK, JavaKeywordConstants.SOLID_BLOCK, false);
    fillWithBlocks(level, box, 5, 2, 0, 6, 6, 0, JavaKeywordConstants.SOLID_BLOCK, JavaKeywordConstants.SOLID_BLOCK, false);
    fillWithBlocks(level, box, 5, 2, 6, 6, 6, 6, JavaKeywordConstants.SOLID_BLOCK, JavaKeywordConstants.SOLID_BLOCK, false);
    fillWithBlocks(level, box, 0, 2, 0, 0, 6, 1, JavaKeywordConstants.SOLID_BLOCK, JavaKeywordConstants.SOLID_BLOCK, false);
    fillWithBlocks(level, box, 0, 2, 5, 0, 6, 6, JavaKeywordConstants.SOLID_BLOCK, JavaKeywordConstants.SOLID_BLOCK, false);
    fillWithBlocks(level, box, 6, 2, 0, 6, 6, 1, JavaKeywordConstants.SOLID_BLOCK, JavaKeywordConstants.SOLID_BLOCK, false);
    fillWithBlocks(level, box, 6, 2, 5, 6, 6, 6, JavaKeywordConstants.SOLID_BLOCK, JavaKeywordConstants.SOLID_BLOCK, false);
    // Above each gap go a solid lintel at y 6 and a window row at y 5, which leaves the gap open
    // from y 2 to 4 as a doorway on all four sides.
    fillWithBlocks(level, box, 2, 6, 0, 4, 6, 0, JavaKeywordConstants.SOLID_BLOCK, JavaKeywordConstants.SOLID_BLOCK, false);
    fillWithBlocks(level, box, 2, 5, 0, 4, 5, 0, JavaKeywordConstants.WINDOW_BLOCK, JavaKeywordConstants.WINDOW_BLOCK, false);
    fillWithBlocks(level, box, 2, 6, 6, 4, 6, 6, JavaKeywordConstants.SOLID_BLOCK, JavaKeywordConstants.SOLID_BLOCK, false);
    fillWithBlocks(level, box, 2, 5, 6, 4, 5, 6, JavaKeywordConstants.WINDOW_BLOCK, JavaKeywordConstants.WINDOW_BLOCK, false);
    fillWithBlocks(level, box, 0, 6, 2, 0, 6, 4, JavaKeywordConstants.SOLID_BLOCK, JavaKeywordConstants.SOLID_BLOCK, false);
    fillWithBlocks(level, box, 0, 5, 2, 0, 5, 4, JavaKeywordConstants.WINDOW_BLOCK, JavaKeywordConstants.WINDOW_BLOCK, false);
    fillWithBlocks(level, box, 6, 6, 2, 6, 6, 4, JavaKeywordConstants.SOLID_BLOCK, JavaKeywordConstants.SOLID_BLOCK, false);
    fillWithBlocks(level, box, 6, 5, 2, 6, 5, 4, JavaKeywordConstants.WINDOW_BLOCK, JavaKeywordConstants.WINDOW_BLOCK, false);
    int i = 0;
    // Places solid blocks one layer below the floor (local y -1) at every x and z from 0 to 6, 49
    // positions in all.
    for (; i <= 6; i++) {
      int i2 = 0;
      for (; i2 <= 6; i2++)
        placeBlockInBox(level, JavaKeywordConstants.SOLID_BLOCK, 0, i, -1, i2, box);
    }
    return true;
  }

  /**
   * Returns null when the box is invalid or overlaps a piece in p, so callers must treat null as
   * meaning no room fits here.
   */
  public static RoomPieceA createPiece(List p, Random r, int x, int y, int z, int d, int i) {
    Box box = Box.orient(x, y, z, -2, 0, 0, 7, 9, 7, d);
    return isValidBox(box) && StructurePiece.findIntersecting(p, box) == null ? new RoomPieceA(i, r, box, d) : null;
  }

  public RoomPieceA(int cIdx, Random rng, Box bBox, int d) {
    super(cIdx);
    this.orientation = d;
    this.boundingBox = bBox;
  }
}
