/*
 * Grows vines up a column from y to 127. Each air position gets a vine on the first side from 2 to
 * 5 where one can attach. Each non-air position moves the column by a random offset around the
 * start. It always reports success.
 */
package unnamed;

import java.util.Random;

public final class ReedFeature extends MetaPlacedBlock {
    private static final String EMPTY = "";

    public ReedFeature() {
    }

    @Override
    public boolean canStayAt(World2 world, Random random, int x, int y, int z) {
        int savedX = x;
        int savedZ = z;

        for(int i = y; i < 128; ++i) {
            if (world.isAirAt(x, i, z)) {
                int side;
                for(side = 2; side <= 5; ++side) {
                    if (JavaKeywordConstants.VINE.canPlaceOnSide(world, x, i, z, side)) {
                        // The meta is a single bit chosen from the opposite side through the two
                        // tables.
                        world.setBlock(x, i, z, JavaKeywordConstants.VINE, 1 << DirectionTables.sideDirB[Facing.oppositeSide[side]], 2);
                        break;
                    }
                }
            } else {
                // Each offset is nextInt(4) - nextInt(4), ranging from -3 to 3, and is always
                // measured from the starting x and z.
                x = savedX + random.nextInt(4) - random.nextInt(4);
                z = savedZ + random.nextInt(4) - random.nextInt(4);
            }
        }

        return true;
    }
}
