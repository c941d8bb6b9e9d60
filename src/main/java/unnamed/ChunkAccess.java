/*
 * Block access plus placement and replacement checks for an item stack, and a height map lookup.
 */
package unnamed;

public interface ChunkAccess extends BlockAccess {

    boolean canPlace(int x, ItemStack2 itemStack2, int z);

    boolean canReplace(int x, ItemStack2 itemStack2, int z);

    int[] getHeightMap(int x);

}
