/*
 * Drops a start point onto ground below it, then stamps up to three rough spheres of one block
 * state in a chain that wanders sideways and sinks. canStayAt fails if the downward search reaches
 * height 3; otherwise it places the blobs and returns true. The block state and base size come
 * from the constructor.
 */
package unnamed;

import java.util.Random;

public final class ClusterFeature3 extends MetaPlacedBlock {

    private BlockState blockState;
    private static final String EMPTY = "";
    private int size;

    @Override
    public boolean canStayAt(World2 world2, Random random, int x, int y, int z){

        int groundY = y;
        // move down until the block below is one of the accepted ground blocks
        while (true){
            if (groundY > 3){
                if (world2.isAirBlock(x, y - 1, z)){
                    --y;
                    groundY = y;
                    continue;
                }
                BlockState below;
                if ((below = world2.getBlock(x, y - 1, z)) != JavaKeywordConstants.surface &&
                        below != JavaKeywordConstants.soil){
                    // Rock ends the descent just as surface and soil do; any other solid block is
                    // stepped down through.
                    if (below == JavaKeywordConstants.rock){
                        break;
                    }
                    --y;
                    groundY = y;
                    continue;
                }
            }
            break;
        }

        if (groundY <= 3){
            return false;
        }

        int spread = size;
        int count = 0 ;

        // The condition re-reads the fixed size, so with a size of zero or more only the count of
        // three stops the loop; a negative size places nothing but still returns true.
        for (int current = spread; current >= 0 && count < 3; current = spread){

            int radiusX = spread + random.nextInt(2);
            int radiusY = spread + random.nextInt(2);
            int radiusZ = spread + random.nextInt(2);
            // Averages the three radii and adds a half: with size 1 and no random extras, 3 *
            // 0.333 + 0.5 gives about 1.5.
            float radius = (float)(radiusX + radiusY + radiusZ) * 0.333F + 0.5F;

            for (int bx = x - radiusX; bx <= x + radiusX; ++bx){
                for (int bz = z - radiusZ; bz <= z + radiusZ; ++bz){
                    for (int by = y - radiusY; by <= y + radiusY; ++by){
                        float dx = (float)bx - (float)x;
                        float dz = (float)bz - (float)z;
                        float dy = (float)by - (float)y;

                        if (dx * dx + dz * dz + dy * dy <= radius * radius ){
                            world2.setBlock(bx, by, bz, blockState, 0, 4);
                        }
                    }
                }
            }

            // Moves the next blob's centre: with size 1 the offset is -2 + nextInt(4), so x and z
            // each shift by -2 to +1, while y below sinks by 0 or 1.
            x += -(spread + 1) + random.nextInt(2 + spread * 2);
            z += -(spread + 1) + random.nextInt(2 + spread * 2);
            int drop = random.nextInt(2);
            ++count;
            y += 0 - drop;
        }

        return true;
    }

    public ClusterFeature3(BlockState blockState, int size) {
        super(false);
        this.blockState = blockState;
        this.size = size;
    }

}
