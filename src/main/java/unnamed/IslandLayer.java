/*
 * A layer that asks its next layer for a grid one cell larger on every side and copies each
 * interior cell. An empty cell whose four direct neighbours are also empty becomes 1 with a
 * one-in-two draw.
 */
package unnamed;

public final class IslandLayer extends SeededRandom {
   @Override
   public int[] pickFour(int x, int z, int width, int depth) {
      int parentX = x - 1;
      int parentZ = z - 1;
      int parentWidth = width + 2;
      int parentDepth = depth + 2;
      int[] parent = this.next.pickFour(parentX, parentZ, parentWidth, parentDepth);
      int[] result = IntArrayPool.allocate(width * depth);

      for(int row = 0; row < depth; ++row) {
         for(int col = 0; col < width; ++col) {
            // Parent indices are shifted by one on each axis. For example, with width 4 the parent
            // row stride is 6, so cell (0,0) reads its centre at parent index 7 and its north
            // neighbour at index 1.
            int north = parent[col + 1 + (row + 1 - 1) * (width + 2)];
            int east = parent[col + 1 + 1 + (row + 1) * (width + 2)];
            int west = parent[col + 1 - 1 + (row + 1) * (width + 2)];
            int south = parent[col + 1 + (row + 1 + 1) * (width + 2)];
            int center = parent[col + 1 + (row + 1) * parentWidth];
            result[col + row * width] = center;
            // Reseeding before each draw keys the random value to the cell's world coordinates
            // rather than to its place in the loop.
            this.reseed(col + x, row + z);
            // An empty cell surrounded by empty cells may become land
            if (center == 0 && north == 0 && east == 0 && west == 0 && south == 0 && this.nextInt(2) == 0) {
               result[col + row * width] = 1;
            }
         }
      }

      return result;
   }

   public IslandLayer(long seed, SeededRandom next) {
      super(seed);
      this.next = next;
   }
}
