/*
 * Implements a thin block that hangs on the side of a normal-cube neighbour, with metadata 2 to 5
 * recording which neighbour holds it. Placement picks the facing from the clicked face and the
 * surrounding cubes. Neighbour changes re-check that the same neighbour is still a normal cube and
 * drop the block if it is not. Collision and selection boxes are built from a 1/8-thick slab that
 * hugs the holding side.
 */
package unnamed;

import java.util.Random;

public final class ConnectingBlock extends BlockState
{
    @Override
    public boolean isSolid()
    {
        return false;
    }

    /**
     * The type of render function that is called for this block
     */
    @Override
    public int getRenderType()
    {
        return 8;
    }

    @Override
    public BoundingBox getCollisionBox(World2 world, int i, int j, int k)
    {
        // Bounds are updated for this position before the parent builds the box, so the box
        // reflects this block's facing.
        updateBounds(world, i, j, k);
        return super.getCollisionBox(world, i, j, k);
    }

    /**
     * Called when the block is placed; returns the metadata facing a normal cube neighbour.
     */
    @Override
    public int onBlockPlaced(World2 world, int i, int j, int k, int l, float f, float f1, float f2, int meta)
    {
        // Each check runs if no facing has been chosen yet, or if the clicked face l names that
        // side, so a matching clicked face overrides an earlier pick. For example, with meta 0, l
        // = 5 and cubes at k+1 and i-1, the first check sets 2 and the last sets 5. If no
        // neighbour qualifies, the incoming meta is returned unchanged.
        int i1 = meta;
        if ((i1 == 0 || l == 2) && world.getBlockAt(i, j, k + 1).isNormalCube())
        {
            i1 = 2;
        }
        if ((i1 == 0 || l == 3) && world.getBlockAt(i, j, k - 1).isNormalCube())
        {
            i1 = 3;
        }
        if ((i1 == 0 || l == 4) && world.getBlockAt(i + 1, j, k).isNormalCube())
        {
            i1 = 4;
        }
        if ((i1 == 0 || l == 5) && world.getBlockAt(i - 1, j, k).isNormalCube())
        {
            i1 = 5;
        }
        return i1;
    }

    /**
     * Returns whether this block can be placed in the world at the specified x,y,z
     */
    @Override
    public boolean canPlaceAt(World2 world, int i, int j, int k)
    {
        // Only the four horizontal neighbours can hold the block; the blocks above and below are
        // never checked.
        if (world.getBlockAt(i - 1, j, k).isNormalCube())
        {
            return true;
        }
        if (world.getBlockAt(i + 1, j, k).isNormalCube())
        {
            return true;
        }
        if (world.getBlockAt(i, j, k - 1).isNormalCube())
        {
            return true;
        }
        return world.getBlockAt(i, j, k + 1).isNormalCube();
    }

    @Override
    public boolean isOpaque()
    {
        return false;
    }

    public ConnectingBlock()
    {
        super(Material2.ATTACHED_MATERIAL);
        setBlockContext(BooleanFlag.CREATIVE_TAB);
    }

    /**
     * Lets the block know when one of its neighbor changes. Doesn't know which neighbor changed (coordinates passed are
     * their own) Args: world, x, y, z, neighbor block
     */
    @Override
    public void onNeighborChanged(World2 genericworld, int i, int j, int k, BlockState l)
    {
        // The metadata is read before any removal, so the drop below uses the facing the block
        // had.
        int meta = genericworld.getMetadata(i, j, k);
        boolean flag = false;
        // The side mapping matches placement: 2 is k+1, 3 is k-1, 4 is i+1 and 5 is i-1. Any other
        // metadata, such as 0, leaves flag false and the block breaks.
        if (meta == 2 && genericworld.getBlockAt(i, j, k + 1).isNormalCube())
        {
            flag = true;
        }
        if (meta == 3 && genericworld.getBlockAt(i, j, k - 1).isNormalCube())
        {
            flag = true;
        }
        if (meta == 4 && genericworld.getBlockAt(i + 1, j, k).isNormalCube())
        {
            flag = true;
        }
        if (meta == 5 && genericworld.getBlockAt(i - 1, j, k).isNormalCube())
        {
            flag = true;
        }
        if (!flag)
        {
            dropBlockAsItem(genericworld, i, j, k, meta, 0);
            genericworld.setAir(i, j, k);
        }
        // The parent is still notified even when the block has just been replaced by air.
        super.onNeighborChanged(genericworld, i, j, k, l);
    }

    @Override
    public BoundingBox getSelectionBox(World2 world, int i, int j, int k)
    {
        updateBounds(world, i, j, k);
        return super.getSelectionBox(world, i, j, k);
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldAccess access, int i, int j, int k)
    {
        int meta = access.getMetadata(i, j, k);
        setFacingBounds(meta);
    }

    @Override
    public int quantityDropped(Random random)
    {
        // Breaking always yields exactly one item, whatever the random source.
        return 1;
    }

    public void setFacingBounds(int meta)
    {
        // f is the slab thickness. For meta 2 the box spans z from 0.875 to 1, against the k+1
        // side that holds it. Metadata outside 2 to 5 leaves the previous bounds in place.
        float f = 0.125F;
        if (meta == 2)
        {
            setBounds(0.0F, 0.0F, 1.0F - f, 1.0F, 1.0F, 1.0F);
        }
        if (meta == 3)
        {
            setBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, f);
        }
        if (meta == 4)
        {
            setBounds(1.0F - f, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        }
        if (meta == 5)
        {
            setBounds(0.0F, 0.0F, 0.0F, f, 1.0F, 1.0F);
        }
    }
}
