/*
 * Map-generation layer that asks its parent for a grid one cell larger on every side, then
 * rewrites each cell from its four orthogonal neighbours. It places a border value where a region
 * meets values that differ from it. Rules are tried in a fixed order, and the first one whose
 * centre matches writes the cell. Output is a pooled row-major array of width * height.
 */
package unnamed;

public final class TerrainEdgeLayer extends SeededRandom {
  private static final String CLASS_ID = "CL_00000554";

  public TerrainEdgeLayer(long seed, SeededRandom parent) {
    super(seed);
    // The parent layer whose pickFour output this layer reads.
    this.next = parent;
  }

  private boolean canJoinBand(int otherId, int centerId) {
    // Neighbours join a band when they share the value or the material, or when either material is
    // NONE; an id without a tile never joins.
    if (sameValue(otherId, centerId)) {
      return true;
    }
    if (Tile.getTile(otherId) != null && Tile.getTile(centerId) != null) {
      TileKind otherKind = Tile.getTile(otherId).getMaterial();
      TileKind centerKind = Tile.getTile(centerId).getMaterial();
      if (otherKind == centerKind || otherKind == TileKind.NONE || centerKind == TileKind.NONE) {
        return true;
      }
      return false;
    }
    return false;
  }

  @Override
  public int[] pickFour(int startX, int startY, int width, int height) {
    int offset = 1;
    // Padding of 1 means width 4 and height 4 request a 6 by 6 grid from startX - 1, startY - 1.
    int[] source = next.pickFour(startX - offset, startY - offset, width + (offset << 1), height + (offset << 1));
    int[] output = IntArrayPool.allocate(width * height);
    int j = 0;
    while (j < height) {
      int i = 0;
      while (i < width) {
        visit(startX + i, startY + j);
        // The padded stride is width + 2, so output cell (i, j) reads source cell (i + 1, j + 1).
        int center = source[i + offset + (j + offset) * (width + (offset << 1))];
        // Bodies are empty because a helper that returns true has already written the output cell.
        if (applyCornerRule(source, output, i, j, width, center,
            Tile.OCEAN.id, Tile.SHORE.id)) {
        } else if (applyEdgeRule(source, output, i, j, width, center,
            Tile.PLAINS.id, Tile.FOREST.id)) {
        } else if (applyEdgeRule(source, output, i, j, width, center,
            Tile.DESERT.id, Tile.FOREST.id)) {
        } else if (applyEdgeRule(source, output, i, j, width, center,
            Tile.TUNDRA.id, Tile.SWAMP.id)) {
        } else if (center == Tile.MOUNTAIN.id) {
          int up = source[i + offset + (j + offset - 1) * (width + (offset << 1))];
          int right = source[i + offset + 1 + (j + offset) * (width + (offset << 1))];
          int left = source[i + offset - 1 + (j + offset) * (width + (offset << 1))];
          int down = source[i + offset + (j + offset + 1) * (width + (offset << 1))];
          // A mountain cell touching ice on any side becomes hills.
          if (up == Tile.ICE.id || right == Tile.ICE.id || left == Tile.ICE.id || down == Tile.ICE.id) {
            output[i + j * width] = Tile.HILLS.id;
          } else {
            output[i + j * width] = center;
          }
        } else if (center == Tile.RIVER.id) {
          int up = source[i + offset + (j + offset - 1) * (width + (offset << 1))];
          int right = source[i + offset + 1 + (j + offset) * (width + (offset << 1))];
          int left = source[i + offset - 1 + (j + offset) * (width + (offset << 1))];
          int down = source[i + offset + (j + offset + 1) * (width + (offset << 1))];
          // Mountain, snow or ice neighbours take precedence, giving jungle even when a lake also
          // borders the cell.
          if (up == Tile.MOUNTAIN.id || right == Tile.MOUNTAIN.id || left == Tile.MOUNTAIN.id
              || down == Tile.MOUNTAIN.id || up == Tile.SNOW.id || right == Tile.SNOW.id
              || left == Tile.SNOW.id || down == Tile.SNOW.id || up == Tile.ICE.id
              || right == Tile.ICE.id || left == Tile.ICE.id || down == Tile.ICE.id) {
            output[i + j * width] = Tile.JUNGLE.id;
          } else if (up == Tile.LAKE.id || down == Tile.LAKE.id || right == Tile.LAKE.id
              || left == Tile.LAKE.id) {
            output[i + j * width] = Tile.BEACH.id;
          } else {
            output[i + j * width] = center;
          }
        } else {
          output[i + j * width] = center;
        }
        i++;
      }
      j++;
    }
    return output;
  }

  private boolean applyCornerRule(int[] source, int[] output, int i, int j, int width,
      int center, int roleA, int roleB) {
    // The corner rule matches the centre with sameValue and tests neighbours with canJoinBand; the
    // edge rule below uses exact equality and sameValue. Both hard-code offset 1 and stride width
    // + 2, which must match pickFour.
    if (!sameValue(center, roleA)) {
      return false;
    }
    int up = source[i + 1 + (j + 1 - 1) * (width + 2)];
    int right = source[i + 1 + 1 + (j + 1) * (width + 2)];
    int left = source[i + 1 - 1 + (j + 1) * (width + 2)];
    int down = source[i + 1 + (j + 1 + 1) * (width + 2)];
    if (!canJoinBand(up, roleA) || !canJoinBand(right, roleA) || !canJoinBand(left, roleA)
        || !canJoinBand(down, roleA)) {
      // One neighbour out of four that cannot join is enough to write roleB.
      output[i + j * width] = roleB;
    } else {
      output[i + j * width] = center;
    }
    return true;
  }

  private boolean applyEdgeRule(int[] source, int[] output, int i, int j, int width,
      int center, int roleA, int roleB) {
    if (center != roleA) {
      return false;
    }
    int up = source[i + 1 + (j + 1 - 1) * (width + 2)];
    int right = source[i + 1 + 1 + (j + 1) * (width + 2)];
    int left = source[i + 1 - 1 + (j + 1) * (width + 2)];
    int down = source[i + 1 + (j + 1 + 1) * (width + 2)];
    if (!sameValue(up, roleA) || !sameValue(right, roleA) || !sameValue(left, roleA)
        || !sameValue(down, roleA)) {
      output[i + j * width] = roleB;
    } else {
      output[i + j * width] = center;
    }
    return true;
  }
}
