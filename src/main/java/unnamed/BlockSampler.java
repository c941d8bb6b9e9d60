/*
 * Replaces scattered cells of one biome with its variant, whose id is 128 higher. It reads from
 * the layer held in next and writes into a pooled array of width times depth.
 */
package unnamed;

public final class BlockSampler extends SeededRandom {
    private static final String EMPTY = "";

    @Override
    public int[] pickFour(int x, int z, int width, int depth) {
        int[] array = this.next.getInts(x - 1, z - 1, width + 2, depth + 2);
        int[] result = IntArrayPool.getIntArray(width * depth);
        for (int dz = 0; dz < depth; dz++) {
            for (int dx = 0; dx < width; dx++) {
                // Seeding comes from the cell's world coordinates, not its offset in the area.
                // nextInt(57) runs for every cell, not only for cells of the base biome.
                initChunkSeed(dx + x, dz + z);
                int current = array[(dx + 1) + ((dz + 1) * (width + 2))];
                // One in 57 cells of the base biome becomes its +128 variant.
                if (nextInt(57) != 0) {
                    result[dx + (dz * width)] = current;
                } else if (current == Tile.rareVariantBase.biomeId) {
                    result[dx + (dz * width)] = Tile.rareVariantBase.biomeId + 128;
                } else {
                    result[dx + (dz * width)] = current;
                }
            }
        }
        return result;
    }

    public BlockSampler(long seed, SeededRandom next2) {
        super(seed);
        this.next = next2;
    }
}
