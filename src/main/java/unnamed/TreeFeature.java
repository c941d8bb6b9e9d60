/*
 * Generates a tree at a position. canStayAt sinks the base through any water and checks that the
 * column and the space around it are clear. It then turns the ground to dirt and places a canopy,
 * the trunk, and strands that growTrunk hangs from the canopy's sides. It returns true only when
 * it placed the tree, and every failed check returns before any block is written.
 */
package unnamed;

import java.util.Random;

public final class TreeFeature extends AbstractBlockBase 
{

    public TreeFeature()
    {
        super(false);
    }

    /**
     * Places a block at the start and extends it straight down through air for up to four more
     * blocks, stopping at the first non-air block, so a strand is one to five blocks long.
     */
    private void growTrunk(World2 w, int i, int j, int k, int meta)
    {
        setBlockMeta(w, i, j, k, JavaKeywordConstants.LOG, meta);
        int r = 4;
        do
        {
            if(w.getBlockState(i, --j, k).getMaterial() == Material2.AIR && r > 0)
            {
                r--;
                setBlockMeta(w, i, j, k, JavaKeywordConstants.LOG, meta);
            } else
            {
                return;
            }
        } while(true);
    }

    @Override
    public boolean canStayAt(World2 w, Random rand, int i, int j, int k)
    {
        // The height l is 5 to 8.
        int l = rand.nextInt(4) + 5;
        // Moving down while the block below is water lets a tree root on the bottom of shallow
        // water.
        for(; w.getBlockState(i, j - 1, k).getMaterial() == Material2.WATER; j--) { }
        boolean canPlaceHere = true;
        // The whole tree, from j up to j + l + 1, must fit within heights 1 to 256.
        if(j < 1 || j + l + 1 > 256)
        {
            return false;
        }
        for(int i1 = j; i1 <= j + 1 + l; i1++)
        {
            // The check radius is 0 at the base layer, 1 along the trunk and 3 in the top three
            // layers, from j + l - 1 upward.
            int r = 1;
            if(i1 == j)
            {
                r = 0;
            }
            if(i1 >= j + 1 + l - 2)
            {
                r = 3;
            }
            for(int i2 = i - r; i2 <= i + r && canPlaceHere; i2++)
            {
                for(int i3 = k - r; i3 <= k + r && canPlaceHere; i3++)
                {
                    if(i1 >= 0 && i1 < 256)
                    {
                        BlockState id = w.getBlockState(i2, i1, i3);
                        if(id.getMaterial() != Material2.AIR && id.getMaterial() != Material2.LEAVES)
                        {
                        	// Tall grass and flowers are tolerated only in the base layer; any
                        	// other block that is not air or leaves fails the check wherever it
                        	// is.
                        	if (id == JavaKeywordConstants.TALL_GRASS || id == JavaKeywordConstants.FLOWER)
                        	{
                        		if (i1 > j)
                        		{
                        			canPlaceHere = false;
                        		}
                        	} else
                        	{
                        		canPlaceHere = false;
                        	}
                        }
                    } else
                    {
                        canPlaceHere = false;
                    }
                }

            }
        }
        if(!canPlaceHere)
        {
            return false;
        }
        BlockState ground = w.getBlockState(i, j - 1, k);
        // Only grass or dirt ground accepts a tree, and that block is turned into dirt.
        if((ground == JavaKeywordConstants.GRASS || ground == JavaKeywordConstants.DIRT) && j < 256 - l - 1)
        {
            setBlock(w, i, j - 1, k, JavaKeywordConstants.DIRT);
            for(int j1 = (j - 3) + l; j1 <= j + l; j1++)
            {
                // j2 runs from -3 at the lowest canopy layer to 0 at the top; because Java
                // division truncates, 2 - j2/2 gives radii 3, 3, 2, 2.
                int j2 = j1 - (j + l);
                int k2 = 2 - j2 / 2;
                for(int i3 = i - k2; i3 <= i + k2; i3++)
                {
                    int k3 = i3 - i;
                    for(int i4 = k - k2; i4 <= k + k2; i4++)
                    {
                        int j4 = i4 - k;
                        // Non-corner positions always get leaves, while corners get them with even
                        // odds, except on the top layer where j2 is 0 and they are never placed;
                        // the random draw happens only at corners, and solid blocks are left in
                        // place.
                        if((Math.abs(k3) != k2 || Math.abs(j4) != k2 || rand.nextInt(2) != 0 && j2 != 0) && !w.getBlockState(i3, j1, i4).isSolid())
                        {
                            setBlock(w, i3, j1, i4, JavaKeywordConstants.LEAVES);
                        }
                    }

                }

            }

            // The trunk fills heights j to j + l - 1, replacing only air, leaves, flowers and tall
            // grass.
            for(int k1 = 0; k1 < l; k1++)
            {
            	BlockState id;
            	if ((id = w.getBlockState(i, j + k1, k)).getMaterial() == Material2.AIR 
            	|| id.getMaterial() == Material2.LEAVES 
            	|| id == JavaKeywordConstants.FLOWER 
            	|| id == JavaKeywordConstants.TALL_GRASS)
                {
                    setBlock(w, i, j + k1, k, JavaKeywordConstants.WOOD);
                }
            }

            // The canopy volume is scanned again. Each leaf block tries each of its four sides
            // with a 1 in 4 chance, and the meta passed to growTrunk depends on the side: 8 for
            // -x, 2 for +x, 1 for -z and 4 for +z.
            for(int l1 = (j - 3) + l; l1 <= j + l; l1++)
            {
                int k2 = l1 - (j + l);
                int l2 = 2 - k2 / 2;
                for(int j3 = i - l2; j3 <= i + l2; j3++)
                {
                    for(int l3 = k - l2; l3 <= k + l2; l3++)
                    {
                        if(w.getBlockState(j3, l1, l3).getMaterial() == Material2.LEAVES)
                        {
                            // nextInt is drawn before the air test, so every side of every leaf
                            // block uses one draw.
                            if(rand.nextInt(4) == 0 && w.getBlockState(j3 - 1, l1, l3).getMaterial() == Material2.AIR)
                            {
                                growTrunk(w, j3 - 1, l1, l3, 8);
                            }
                            if(rand.nextInt(4) == 0 && w.getBlockState(j3 + 1, l1, l3).getMaterial() == Material2.AIR)
                            {
                                growTrunk(w, j3 + 1, l1, l3, 2);
                            }
                            if(rand.nextInt(4) == 0 && w.getBlockState(j3, l1, l3 - 1).getMaterial() == Material2.AIR)
                            {
                                growTrunk(w, j3, l1, l3 - 1, 1);
                            }
                            if(rand.nextInt(4) == 0 && w.getBlockState(j3, l1, l3 + 1).getMaterial() == Material2.AIR)
                            {
                                growTrunk(w, j3, l1, l3 + 1, 4);
                            }
                        }
                    }

                }

            }

            return true;
        } else
        {
            return false;
        }
    }

    private static final String EMPTY = "";
}
