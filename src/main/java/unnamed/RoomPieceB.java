/*
 * Builds a 5-by-5 room piece that may hold one chest. The constructor decides, with a one-in-three
 * chance, whether the chest exists. generateBlocks places it the first time its spot lies inside
 * the box being generated, then clears the flag. The NBT read and write methods carry that flag,
 * so a reloaded piece does not place the chest again.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class RoomPieceB extends RoomPieceBase {
  private boolean hasChest;
  private static final String LOOT_TABLE = "";

  @Override
  public void readAdditionalData(CompoundTag nbt) {
    super.readAdditionalData(nbt);
    // This key must match the one writeAdditionalData uses, or the flag does not round-trip.
    hasChest = nbt.getBoolean(HttpUtils.decodeString(""));
  }

  @Override
  public boolean generateBlocks(World2 level, Random r, Box box) {
    fillWithBlocks(level, box, 0, 0, 0, 4, 1, 4, JavaKeywordConstants.SOLID_BLOCK, JavaKeywordConstants.SOLID_BLOCK, false);
    fillWithBlocks(level, box, 0, 2, 0, 4, 5, 4, JavaKeywordConstants.EMPTY_BLOCK, JavaKeywordConstants.EMPTY_BLOCK, false);
    // The x 4 wall runs the full depth, with window openings at z 1 and z 3 (y 3 to 4). The z 4
    // wall covers x 0 to 3, and x 0, z 0 gets one corner column, so the x 0 and z 0 sides stay
    // open at positions 1 to 3.
    fillWithBlocks(level, box, 4, 2, 0, 4, 5, 4, JavaKeywordConstants.SOLID_BLOCK, JavaKeywordConstants.SOLID_BLOCK, false);
    fillWithBlocks(level, box, 4, 3, 1, 4, 4, 1, JavaKeywordConstants.WINDOW_BLOCK, JavaKeywordConstants.WINDOW_BLOCK, false);
    fillWithBlocks(level, box, 4, 3, 3, 4, 4, 3, JavaKeywordConstants.WINDOW_BLOCK, JavaKeywordConstants.WINDOW_BLOCK, false);
    fillWithBlocks(level, box, 0, 2, 0, 0, 5, 0, JavaKeywordConstants.SOLID_BLOCK, JavaKeywordConstants.SOLID_BLOCK, false);
    fillWithBlocks(level, box, 0, 2, 4, 3, 5, 4, JavaKeywordConstants.SOLID_BLOCK, JavaKeywordConstants.SOLID_BLOCK, false);
    fillWithBlocks(level, box, 1, 3, 4, 1, 4, 4, JavaKeywordConstants.WINDOW_BLOCK, JavaKeywordConstants.SOLID_BLOCK, false);
    fillWithBlocks(level, box, 3, 3, 4, 3, 4, 4, JavaKeywordConstants.WINDOW_BLOCK, JavaKeywordConstants.SOLID_BLOCK, false);
    if (hasChest) {
      int min = getWorldY(2);
      // only place the chest once, and only when its position lies inside the box being generated
      if (box.contains(getWorldX(3, 3), min, getWorldZ(3, 3))) {
        hasChest = false;
        // The last argument, 2 + nextInt(4), ranges from 2 to 5.
        placeChest(level, box, r, 3, 2, 3, CHEST_LOOT, 2 + r.nextInt(4));
      }
    }
    fillWithBlocks(level, box, 0, 6, 0, 4, 6, 4, JavaKeywordConstants.SOLID_BLOCK, JavaKeywordConstants.SOLID_BLOCK, false);
    int i = 0;
    for (; i <= 4; i++) {
      int i2 = 0;
      for (; i2 <= 4; i2++)
        placeBlockInBox(level, JavaKeywordConstants.SOLID_BLOCK, 0, i, -1, i2, box);
    }
    return true;
  }

  public RoomPieceB() {}

  public RoomPieceB(int cIdx, Random rng, Box bBox, int d) {
    super(cIdx);
    this.orientation = d;
    this.boundingBox = bBox;
    // nextInt(3) == 0 gives the chest a one-in-three chance.
    this.hasChest = rng.nextInt(3) == 0;
  }

  @Override
  public void addComponents(StructurePiece c, List p, Random r) {
    addSideDoor((RoomPieceBase) c, p, r, 0, 1, true);
  }

  public static RoomPieceB createPiece(List p, Random r, int x, int y, int z, int d, int i) {
    Box box = Box.orient(x, y, z, -1, 0, 0, 5, 7, 5, d);
    // Returns null when the 5 by 7 by 5 box, offset -1 and rotated by d, is invalid or overlaps a
    // piece in p.
    return isValidBox(box) && StructurePiece.findIntersecting(p, box) == null ? new RoomPieceB(i, r, box, d) : null;
  }

  @Override
  public void writeAdditionalData(CompoundTag nbt) {
    super.writeAdditionalData(nbt);
    nbt.putBoolean(DateFormats.decodeString(""), hasChest);
  }
}
