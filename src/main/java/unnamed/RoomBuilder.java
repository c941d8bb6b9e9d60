/*
 * Grows a branching network of corridor pieces. Each piece's addComponentParts calls placePiece
 * once per exit, and tryPlacePiece rejects exits that are too deep or too far from the source
 * piece. createPiece then rolls a piece type and asks that type for a box that overlaps nothing. A
 * new piece is appended to the shared pieces list before its own exits are expanded, so every
 * later overlap check sees it. The class also holds the shared chest loot table and registers the
 * four piece classes.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class RoomBuilder {

  private static final String PLACEHOLDER = "";

  private static final WeightedRange[] CHEST_LOOT = {
    new WeightedRange(ItemType.ITEM_A, 0, 1, 5, 10),
    new WeightedRange(ItemType.ITEM_B, 0, 1, 3, 5),
    new WeightedRange(ItemType.ITEM_C, 0, 4, 9, 5),
    new WeightedRange(ItemType.ITEM_D, 4, 4, 9, 5),
    new WeightedRange(ItemType.ITEM_E, 0, 1, 2, 3),
    new WeightedRange(ItemType.ITEM_F, 0, 3, 8, 10),
    new WeightedRange(ItemType.ITEM_G, 0, 1, 3, 15),
    new WeightedRange(ItemType.ITEM_H, 0, 1, 1, 1),
    new WeightedRange(Item.getItemFromBlock(JavaKeywordConstants.TORCH_BLOCK), 0, 4, 8, 1),
    new WeightedRange(ItemType.ITEM_I, 0, 2, 4, 10),
    new WeightedRange(ItemType.ITEM_J, 0, 2, 4, 10),
    new WeightedRange(ItemType.ITEM_K, 0, 1, 1, 3),
    new WeightedRange(ItemType.ITEM_L, 0, 1, 1, 1)
  };

  /**
   * Returns the shared array itself, not a copy, so a caller that changes it changes the table for
   * every later chest.
   */
  public static WeightedRange[] getPieceTypes() {
    return CHEST_LOOT;
  }

  public static void registerAll() {
    ClassRegistry.register(RoomPiece.class, GlUtil.decode(""));
    ClassRegistry.register(StairPiece.class, GlUtil.decode(""));
    ClassRegistry.register(HubPiece.class, GlUtil.decode(""));
    ClassRegistry.register(TurnPiece.class, GlUtil.decode(""));
  }

  public static StructurePiece placePiece(StructurePiece source, List pieces, Random rand,
      int x, int y, int z, int facing, int depth) {
    return tryPlacePiece(source, pieces, rand, x, y, z, facing, depth);
  }

  private static StructurePiece tryPlacePiece(StructurePiece source, List pieces, Random rand,
      int x, int y, int z, int facing, int depth) {
    // Checks the depth passed in, before createPiece adds one, so a call with 8 still builds a
    // piece at depth 9.
    if (depth > 8) {
      return null;
    }
    // Keeps growth within 80 blocks of the source piece's minimum corner on both X and Z; for
    // example, minX 100 accepts x up to 180 and rejects 181.
    if (Math.abs(x - source.getBoundingBox().minX) <= 80
        && Math.abs(z - source.getBoundingBox().minZ) <= 80) {
      StructurePiece created = createPiece(pieces, rand, x, y, z, facing, depth + 1);
      if (created != null) {
        pieces.add(created);
        created.addComponentParts(source, pieces, rand);
      }
      return created;
    } else {
      return null;
    }
  }

  private static StructurePiece createPiece(List pieces, Random rand, int x, int y, int z,
      int facing, int depth) {
    // A roll of 80–99 (20%) tries a stair, 70–79 (10%) a turn and 0–69 (70%) a room. If the chosen
    // type finds no free box, null comes back without trying another type.
    int roll = rand.nextInt(100);
    if (roll >= 80) {
      Box stairBounds = StairPiece.createBounds(pieces, rand, x, y, z, facing);
      if (stairBounds != null) {
        return new StairPiece(depth, rand, stairBounds, facing);
      }
    } else if (roll >= 70) {
      Box turnBounds = TurnPiece.createBounds(pieces, rand, x, y, z, facing);
      if (turnBounds != null) {
        return new TurnPiece(depth, rand, turnBounds, facing);
      }
    } else {
      Box roomBounds = RoomPiece.createBounds(pieces, rand, x, y, z, facing);
      if (roomBounds != null) {
        return new RoomPiece(depth, rand, roomBounds, facing);
      }
    }
    return null;
  }
}
