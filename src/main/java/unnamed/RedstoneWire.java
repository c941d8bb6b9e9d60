/*
 * Implements a flat wire block whose power level is stored in its block metadata and spread
 * between neighbouring wires. When a wire is added or something next to it changes, and the world
 * is not remote, notifyWireNeighbors recomputes the level through calculateWirePower. That level
 * is the strongest adjacent wire minus one, or the direct power the wire receives. Each wire whose
 * level changes is recorded, with its six neighbours, in the shared changedPositions set, and then
 * notified, so changes can ripple along a line of wire. getWeakPower and getStrongPower use
 * isPowerSourceAt and canConnectTo to decide which faces give out the level; the canProvidePower
 * field can switch all output off. The rest supplies placement rules, icons, colour and particles.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * Instance fields are shared by every position this object handles; per-position state lives only
 * in the world's metadata.
 */
public final class RedstoneWire extends BlockState
{
    /**
     * Positions waiting to be told of a level change; calculateWirePower fills it and
     * notifyWireNeighbors drains it, and being a set means a position queued twice is notified
     * once.
     */
    private Set changedPositions = new HashSet();
    /**
     * While false, getStrongPower and getWeakPower return 0 and isPowerSource reports false; it is
     * cleared only around the direct-power read in calculateWirePower.
     */
    private boolean canProvidePower = true;
    /**
     * The four side icons are set in registerBlockIcons and looked up by fromName.
     */
    private IIcon northSide;
    private IIcon eastSide;
    private IIcon southSide;
    private static final String BLANK = "";
    private IIcon westSide;

    public RedstoneWire()
    {
        super(Material2.CIRCUITS);
        // Full width and depth, but only one sixteenth of a block high.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
    }

    @Override
    public int getRenderType()
    {
        return 5;
    }

    /**
     * The same item is dropped whatever the metadata, random source or fortune.
     */
    @Override
    public Item getItemDropped(int meta, Random random, int fortune)
    {
        return KeywordTokens.intKeyword;
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World2 world, int x, int y, int z)
    {
        return null;
    }

    @Override
    public boolean canPlaceAt(World2 world, int x, int y, int z)
    {
        // Needs a block below whose top is solid, or the one support block named here.
        return World2.isTopSolid(world, x, y - 1, z) || world.getBlockAt(x, y - 1, z) == JavaKeywordConstants.supportBlock;
    }

    /**
     * The ignore coordinates name a position whose wire is skipped in the horizontal scan;
     * notifyWireNeighbors passes the wire's own position, so no neighbour is skipped and both
     * height checks below pass.
     */
    private void calculateWirePower(World2 world, int x, int y, int z, int ignoreX, int ignoreY, int ignoreZ)
    {
        int oldPower = world.getMetadata(x, y, z);
        int maxPower = 0;
        // Called with the ignore position, which from notifyWireNeighbors is this wire itself, so
        // the search starts from its old level.
        maxPower = findMaxPower(world, ignoreX, ignoreY, ignoreZ, maxPower);
        // this wire's own output is switched off while reading the power it receives
        canProvidePower = false;
        int receivedPower = world.getDirectPowerLevel(x, y, z);
        canProvidePower = true;

        // Direct input replaces the start value when it is at least that value: start 5, received
        // 5 gives 5, received 4 leaves 5.
        if (receivedPower > 0 && receivedPower > maxPower - 1)
        {
            maxPower = receivedPower;
        }

        int nearbyMaxPower = 0;

        // Rotations 0 to 3 visit x-1, x+1, z-1 and z+1 at the same height.
        for (int rot = 0; rot < 4; rot++)
        {
            int adjacentX = x;
            int adjacentZ = z;

            if (rot == 0)
            {
                adjacentX--;
            }

            if (rot == 1)
            {
                adjacentX++;
            }

            if (rot == 2)
            {
                adjacentZ--;
            }

            if (rot == 3)
            {
                adjacentZ++;
            }

            if (adjacentX != ignoreX || adjacentZ != ignoreZ)
            {
                nearbyMaxPower = findMaxPower(world, adjacentX, y, adjacentZ, nearbyMaxPower);
            }

            // Beside a solid cube, with no solid cube above this wire, a wire on top of that cube
            // counts; beside a non-solid block, a wire one step lower counts instead.
            if (world.getBlockAt(adjacentX, y, adjacentZ).isNormalCube() && !world.getBlockAt(x, y + 1, z).isNormalCube())
            {
                if ((adjacentX != ignoreX || adjacentZ != ignoreZ) && y >= ignoreY)
                {
                    nearbyMaxPower = findMaxPower(world, adjacentX, y + 1, adjacentZ, nearbyMaxPower);
                }
            }
            else if (!world.getBlockAt(adjacentX, y, adjacentZ).isNormalCube() && (adjacentX != ignoreX || adjacentZ != ignoreZ) && y <= ignoreY)
            {
                nearbyMaxPower = findMaxPower(world, adjacentX, y - 1, adjacentZ, nearbyMaxPower);
            }
        }

        // A stronger neighbour sets the level to its value minus one; otherwise the start value
        // drops by one, never below 0. With no neighbours and no input, an old level of 5 becomes
        // 4 on each recalculation.
        if (nearbyMaxPower > maxPower)
        {
            maxPower = nearbyMaxPower - 1;
        }
        else if (maxPower > 0)
        {
            maxPower--;
        }
        else
        {
            maxPower = 0;
        }

        // Direct input wins when it is at least the computed level: computed 8, received 10 gives
        // 10.
        if (receivedPower > maxPower - 1)
        {
            maxPower = receivedPower;
        }

        // An unchanged level queues nothing, which is what lets a chain of recalculations stop.
        if (oldPower != maxPower)
        {
            world.setMetadata(x, y, z, maxPower, 2);
            changedPositions.add(new PositionKey(x, y, z));
            changedPositions.add(new PositionKey(x - 1, y, z));
            changedPositions.add(new PositionKey(x + 1, y, z));
            changedPositions.add(new PositionKey(x, y - 1, z));
            changedPositions.add(new PositionKey(x, y + 1, z));
            changedPositions.add(new PositionKey(x, y, z - 1));
            changedPositions.add(new PositionKey(x, y, z + 1));
        }
    }

    /**
     * Returns the larger of maxPower and the stored level, but only for a block that is this same
     * instance; any other block leaves maxPower as it was.
     */
    private int findMaxPower(World2 world, int x, int y, int z, int maxPower)
    {
        if (world.getBlockAt(x, y, z) != this)
        {
            return maxPower;
        }

        int power = world.getMetadata(x, y, z);
        return power > maxPower ? power : maxPower;
    }

    /**
     * The set is copied and cleared before any notification, because a notification that leads
     * back into this block's code adds to and drains the same set, and iterating the live set
     * would break.
     */
    private void notifyWireNeighbors(World2 world, int x, int y, int z)
    {
        calculateWirePower(world, x, y, z, x, y, z);
        ArrayList posList = new ArrayList(changedPositions);
        changedPositions.clear();

        for (int i = 0; i < posList.size(); i++)
        {
            PositionKey pos = (PositionKey) posList.get(i);
            // The column, row and depth fields are passed as x, y and z.
            world.notifyNeighborBlock(pos.column, pos.row, pos.depth, this);
        }
    }

    /**
     * Notifies the six adjacent blocks, recomputes this wire's level, then refreshes nearby wires.
     * On each side that is the wire beside it plus one diagonal: above when the side block is a
     * solid cube, below otherwise, matching the climb rule in calculateWirePower.
     */
    @Override
    public void onBlockAdded(World2 world, int x, int y, int z, BlockState block, int changeType)
    {
        super.onBlockAdded(world, x, y, z, block, changeType);

        if (!world.isRemote)
        {
            world.notifyNeighborBlock(x, y + 1, z, this);
            world.notifyNeighborBlock(x, y - 1, z, this);
            world.notifyNeighborBlock(x + 1, y, z, this);
            world.notifyNeighborBlock(x - 1, y, z, this);
            world.notifyNeighborBlock(x, y, z + 1, this);
            world.notifyNeighborBlock(x, y, z - 1, this);
            notifyWireNeighbors(world, x, y, z);
            updateWireAt(world, x - 1, y, z);
            updateWireAt(world, x + 1, y, z);
            updateWireAt(world, x, y, z - 1);
            updateWireAt(world, x, y, z + 1);

            if (world.getBlockAt(x - 1, y, z).isNormalCube())
            {
                updateWireAt(world, x - 1, y + 1, z);
            }
            else
            {
                updateWireAt(world, x - 1, y - 1, z);
            }

            if (world.getBlockAt(x + 1, y, z).isNormalCube())
            {
                updateWireAt(world, x + 1, y + 1, z);
            }
            else
            {
                updateWireAt(world, x + 1, y - 1, z);
            }

            if (world.getBlockAt(x, y, z - 1).isNormalCube())
            {
                updateWireAt(world, x, y + 1, z - 1);
            }
            else
            {
                updateWireAt(world, x, y - 1, z - 1);
            }

            if (world.getBlockAt(x, y, z + 1).isNormalCube())
            {
                updateWireAt(world, x, y + 1, z + 1);
            }
            else
            {
                updateWireAt(world, x, y - 1, z + 1);
            }
        }
    }

    @Override
    public void onNeighborBlockChange(World2 world, int x, int y, int z, BlockState changedBlock)
    {
        if (!world.isRemote)
        {
            // A wire that has lost its support is dropped as an item and removed instead of being
            // recalculated.
            if (canPlaceAt(world, x, y, z))
            {
                notifyWireNeighbors(world, x, y, z);
            }
            else
            {
                dropBlockAsItem(world, x, y, z, 0, 0);
                world.removeBlock(x, y, z);
            }

            // Here super is reached only on the non-remote side, while onNeighborChange calls
            // super first on both sides.
            super.onNeighborBlockChange(world, x, y, z, changedBlock);
        }
    }

    /**
     * If the position holds this wire, notifies it and its six neighbours; any other block is left
     * alone.
     */
    private void updateWireAt(World2 world, int x, int y, int z)
    {
        if (world.getBlockAt(x, y, z) == this)
        {
            world.notifyNeighborBlock(x, y, z, this);
            world.notifyNeighborBlock(x - 1, y, z, this);
            world.notifyNeighborBlock(x + 1, y, z, this);
            world.notifyNeighborBlock(x, y, z - 1, this);
            world.notifyNeighborBlock(x, y, z + 1, this);
            world.notifyNeighborBlock(x, y - 1, z, this);
            world.notifyNeighborBlock(x, y + 1, z, this);
        }
    }

    @Override
    public void onNeighborChange(World2 world, int x, int y, int z)
    {
        super.onNeighborChange(world, x, y, z);

        if (!world.isRemote)
        {
            // The level is recomputed first, so the notifications that follow come after the new
            // level is stored.
            notifyWireNeighbors(world, x, y, z);
            world.notifyNeighborBlock(x, y + 1, z, this);
            world.notifyNeighborBlock(x, y - 1, z, this);
            updateWireAt(world, x - 1, y, z);
            updateWireAt(world, x + 1, y, z);
            updateWireAt(world, x, y, z - 1);
            updateWireAt(world, x, y, z + 1);

            if (world.getBlockAt(x - 1, y, z).isNormalCube())
            {
                updateWireAt(world, x - 1, y + 1, z);
            }
            else
            {
                updateWireAt(world, x - 1, y - 1, z);
            }

            if (world.getBlockAt(x + 1, y, z).isNormalCube())
            {
                updateWireAt(world, x + 1, y + 1, z);
            }
            else
            {
                updateWireAt(world, x + 1, y - 1, z);
            }

            if (world.getBlockAt(x, y, z - 1).isNormalCube())
            {
                updateWireAt(world, x, y + 1, z - 1);
            }
            else
            {
                updateWireAt(world, x, y - 1, z - 1);
            }

            if (world.getBlockAt(x, y, z + 1).isNormalCube())
            {
                updateWireAt(world, x, y + 1, z + 1);
            }
            else
            {
                updateWireAt(world, x, y - 1, z + 1);
            }
        }
    }

    /**
     * Strong output is identical to weak output while output is enabled.
     */
    @Override
    public int getStrongPower(WorldAccess world, int x, int y, int z, int side)
    {
        if (!canProvidePower)
        {
            return 0;
        }
        else
        {
            return getWeakPower(world, x, y, z, side);
        }
    }

    @Override
    public int getWeakPower(WorldAccess world, int x, int y, int z, int side)
    {
        if (!canProvidePower)
        {
            return 0;
        }

        int power = world.getMetadata(x, y, z);

        // A level of 0 returns at once, skipping every neighbour check.
        if (power == 0)
        {
            return 0;
        }

        // Side 1 always receives the full level.
        if (side == 1)
        {
            return power;
        }

        // A side counts as connected when the block beside it connects in the given direction, or
        // when that block is not a solid cube and the block one step below connects with direction
        // -1.
        boolean westPowered = isPowerSourceAt(world, x - 1, y, z, 1) || !world.getBlockAt(x - 1, y, z).isNormalCube() && isPowerSourceAt(world, x - 1, y - 1, z, -1);
        boolean eastPowered = isPowerSourceAt(world, x + 1, y, z, 3) || !world.getBlockAt(x + 1, y, z).isNormalCube() && isPowerSourceAt(world, x + 1, y - 1, z, -1);
        boolean northPowered = isPowerSourceAt(world, x, y, z - 1, 2) || !world.getBlockAt(x, y, z - 1).isNormalCube() && isPowerSourceAt(world, x, y - 1, z - 1, -1);
        boolean southPowered = isPowerSourceAt(world, x, y, z + 1, 0) || !world.getBlockAt(x, y, z + 1).isNormalCube() && isPowerSourceAt(world, x, y - 1, z + 1, -1);

        // Upward connections count only when no solid cube sits above this wire; the side block
        // must be a solid cube with a connecting block on top of it.
        if (!world.getBlockAt(x, y + 1, z).isNormalCube())
        {
            if ((world.getBlockAt(x - 1, y, z).isNormalCube()) && isPowerSourceAt(world, x - 1, y + 1, z, -1))
            {
                westPowered = true;
            }

            if ((world.getBlockAt(x + 1, y, z).isNormalCube()) && isPowerSourceAt(world, x + 1, y + 1, z, -1))
            {
                eastPowered = true;
            }

            if ((world.getBlockAt(x, y, z - 1).isNormalCube()) && isPowerSourceAt(world, x, y + 1, z - 1, -1))
            {
                northPowered = true;
            }

            if ((world.getBlockAt(x, y, z + 1).isNormalCube()) && isPowerSourceAt(world, x, y + 1, z + 1, -1))
            {
                southPowered = true;
            }
        }

        // An unconnected wire outputs on sides 2 to 5; a wire joined only at z-1 outputs only on
        // side 2; one joined at z-1 and x+1 gives 0 on side 2.
        if (!northPowered && !eastPowered && !westPowered && !southPowered && side >= 2 && side <= 5)
        {
            return power;
        }
        else if (side == 2 && northPowered && !westPowered && !eastPowered)
        {
            return power;
        }
        else if (side == 3 && southPowered && !westPowered && !eastPowered)
        {
            return power;
        }
        else if (side == 4 && westPowered && !northPowered && !southPowered)
        {
            return power;
        }
        else
        {
            return side == 5 && eastPowered && !northPowered && !southPowered ? power : 0;
        }
    }

    @Override
    public boolean canProvidePower()
    {
        // A constant false, independent of the canProvidePower field, which only isPowerSource
        // reports.
        return false;
    }

    /**
     * True when canConnectTo holds, or when the block is the repeater and the low two bits of its
     * metadata equal the direction.
     */
    public static boolean isPowerSourceAt(WorldAccess world, int x, int y, int z, int direction)
    {
        if (canConnectTo(world, x, y, z, direction))
        {
            return true;
        }

        BlockState block = world.getBlockAt(x, y, z);

        if (block == JavaKeywordConstants.redstoneRepeater)
        {
            int directionSide = world.getMetadata(x, y, z) & 3;

            if (directionSide == direction)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Any wire connects in every direction. A block in powerProviders connects when the direction
     * equals its metadata's low two bits or the prevDir entry for them. Any other block connects
     * when it reports isPowerSource and the direction is not -1.
     */
    public static boolean canConnectTo(WorldAccess world, int x, int y, int z, int direction)
    {
        BlockState block = world.getBlockAt(x, y, z);

        if (block == JavaKeywordConstants.redstoneWire)
        {
            return true;
        }
        else if (JavaKeywordConstants.powerProviders.contains(block))
        {
            int metadata = world.getMetadata(x, y, z);

            // With direction -1, from the diagonal checks, the first test can never match, since
            // metadata & 3 is always 0 to 3.
            if (direction == (metadata & 3) || direction == DirectionTables.prevDir[metadata & 3])
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return block.isPowerSource() && direction != -1;
        }
    }

    @Override
    public boolean isPowerSource()
    {
        return canProvidePower;
    }

    @Override
    public Item getItem(World2 world, int x, int y, int z)
    {
        return KeywordTokens.intKeyword;
    }

    @Override
    public int colorMultiplier(WorldAccess world, int x, int y, int z)
    {
        return 8388608;
    }

    /**
     * Spawns a particle only while the level is above 0, near the block centre and just above the
     * wire's surface.
     */
    @Override
    public void randomDisplayTick(World2 world, int x, int y, int z, Random random)
    {
        int power = world.getMetadata(x, y, z);

        if (power > 0)
        {
            // nextFloat minus 0.5, times 0.2, gives an offset within plus or minus 0.1 in x and in
            // z.
            double particleX = (double)x + 0.5D + ((double)random.nextFloat() - 0.5D) * 0.2D;
            double particleY = (double)((float)y + 0.0625F);
            double particleZ = (double)z + 0.5D + ((double)random.nextFloat() - 0.5D) * 0.2D;
            // The colour scales with level over 15: red runs from 0.4 upward, while green and blue
            // stay clamped at 0 until the squared factor is large enough. Level 15 gives red 1.0,
            // green 0.2 and blue 0; level 7 gives red about 0.68 with green and blue both 0.
            float colorFactor = (float)power / 15.0F;
            float red = colorFactor * 0.6F + 0.4F;

            if (power == 0)
            {
                red = 0.0F;
            }

            float green = colorFactor * colorFactor * 0.7F - 0.5F;
            float blue = colorFactor * colorFactor * 0.6F - 0.7F;

            if (green < 0.0F)
            {
                green = 0.0F;
            }

            if (blue < 0.0F)
            {
                blue = 0.0F;
            }

            world.spawnParticle(MessageRouter.decryptString(""), particleX, particleY, particleZ, red, green, blue);
        }
    }

    /**
     * Each icon name joins getIconPrefix() with two string lookups; the north icon is also cast
     * into blockIcon.
     */
    @Override
    public void registerBlockIcons(IconRegister iconRegister)
    {
        northSide = iconRegister.registerIcon(getIconPrefix() + StringDecoder.decryptString("") + MessageRouter.decryptString(""));
        eastSide = iconRegister.registerIcon(getIconPrefix() + StringDecoder.decryptString("") + MessageRouter.decryptString(""));
        southSide = iconRegister.registerIcon(getIconPrefix() + StringDecoder.decryptString("") + MessageRouter.decryptString(""));
        westSide = iconRegister.registerIcon(getIconPrefix() + StringDecoder.decryptString("") + MessageRouter.decryptString(""));
        blockIcon = (BlockMeta) northSide;
    }

    /**
     * Matches the name against four strings in order and returns the matching side icon of the
     * shared wire instance, or null for no match. It also yields null while registerBlockIcons has
     * not yet filled those fields, and a null name throws from equals.
     */
    public static IIcon fromName(String name)
    {
        if (name.equals(StringDecoder.decryptString("")))
        {
            return JavaKeywordConstants.redstoneWire.northSide;
        }
        else if (name.equals(MessageRouter.decryptString("")))
        {
            return JavaKeywordConstants.redstoneWire.eastSide;
        }
        else if (name.equals(StringDecoder.decryptString("")))
        {
            return JavaKeywordConstants.redstoneWire.southSide;
        }
        else
        {
            return name.equals(MessageRouter.decryptString("")) ? JavaKeywordConstants.redstoneWire.westSide : null;
        }
    }
}
