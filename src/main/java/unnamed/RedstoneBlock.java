/*
 * Models a directional redstone component that exists as separate powered and unpowered block
 * variants, with its facing kept in block metadata and read through getDirection. Neighbor changes
 * enter through onNeighborBlockChange, which either removes the block when its support is gone or
 * calls updatePower. updatePower compares the input signal from getPowerOnSide with the powered
 * flag and, on a mismatch, schedules a delayed, prioritized tick rather than changing state
 * itself. Output comes only from the active variant, on one side picked by facing. Placement,
 * addition and removal notify neighbors so they re-read that output, and subclasses supply both
 * variants and the per-meta delay.
 */
package unnamed;

import java.util.Random;

public abstract class RedstoneBlock extends AbstractMaskedModule {
    private static final String CLASS_ID = "CL_00000226";
    /**
     * Fixed per instance, so changing state means replacing the block with the other variant, as
     * randomTick does through getPoweredBlock and getUnpoweredBlock.
     */
    public final boolean powered;
    
    public RedstoneBlock(boolean powered) {
        super(Material2.CIRCUITS);
        this.powered = powered;
        // Full footprint but only 0.125 high, a flat plate, which matches isFullCube returning
        // false.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
    }
    
    @Override
    public boolean canProvidePower() {
        return true;
    }
    
    public void updatePower(World2 world, int x, int y, int z, Block block) {
        int meta = world.getBlockMetadata(x, y, z);
        // The base isRedstoneSource always returns false, so this early exit only takes effect
        // when a subclass overrides it.
        if(isRedstoneSource(world, x, y, z, meta)) return;
        boolean isPowered = this.isPowered(world, x, y, z, meta);
        
        // The variant disagrees with its input, so it must flip; the isTickScheduled check stops
        // repeated neighbor updates from queuing duplicate ticks for the same block.
        if(powered && !isPowered || !powered && isPowered) {
            if(!world.isTickScheduled(x, y, z, this)) {
                // Lower values are scheduled with higher priority
                byte priority = -1;
                
                // Priority is -3 when the cell opposite the input holds a repeater or comparator
                // variant facing another way, -2 when turning off, and -1 when turning on; the
                // delay comes from getPowerFor(meta).
                if(this.isConnectedTo(world, x, y, z, meta)) priority = -3;
                else if(powered) priority = -2;
                
                world.scheduleBlockUpdateWithPriority(x, y, z, this, this.getPowerFor(meta), priority);
            }
        }

    }
    
    public int getPowerLevelFor(int meta) {
        return this.getPowerFor(meta);
    }
    
    public boolean isPowered(World2 world, int x, int y, int z, int meta) {
        return this.getPowerOnSide(world, x, y, z, meta) > 0;
    }

    @Override
    public boolean hasComparatorInput() {
        return true;
    }
    
    @Override
    public boolean isFullCube() {
        return false;
    }
    
    public abstract int getPowerFor(int meta);

    @Override
    public IIcon getIcon(int side, int meta) {
        // Bottom uses the lit or unlit torch icon depending on powered, top uses this block's own
        // icon, and every other side uses the slab's top icon.
        return side == 0 ? (this.powered ? Block.redstoneTorch.getIcon(side) : Block.unlitRedstoneTorch.getIcon(side)) : (side == 1 ? this.blockIcon : Block.doubleStoneSlab.getIcon(1));
    }

    @Override
    public void onBlockDestroyedByPlayer(World2 world, int x, int y, int z, int meta) {
        // In the base, isActive follows powered, so only the powered variant has output that
        // neighbors would need to drop.
        if(powered) {
            world.notifyNeighborsOfChange(x + 1, y, z, this);
            world.notifyNeighborsOfChange(x - 1, y, z, this);
            world.notifyNeighborsOfChange(x, y, z + 1, this);
            world.notifyNeighborsOfChange(x, y, z - 1, this);
            world.notifyNeighborsOfChange(x, y - 1, z, this);
            world.notifyNeighborsOfChange(x, y + 1, z, this);
        }
        super.onBlockDestroyedByPlayer(world, x, y, z, meta);
    }

    @Override
    public int getStrongPower(WorldAccess iba, int x, int y, int z, int side) {
        // Strong and weak output are identical.
        return this.getWeakPower(iba, x, y, z, side);
    }

    @Override
    public int getWeakPower(WorldAccess iba, int x, int y, int z, int side) {
        int meta = iba.getBlockMetadata(x, y, z);
        if(!this.isActive(meta)) return 0;
        else {
            // Power is only emitted on the output side matching the facing
            int direction = getDirection(meta);
            // Direction 0 emits on side 3, 1 on side 4, 2 on side 2 and 3 on side 5; any other
            // pairing returns 0.
            return direction == 0 && side == 3 ? this.getMaxPower(iba, x, y, z, meta) : (direction == 1 && side == 4 ? this.getMaxPower(iba, x, y, z, meta) : (direction == 2 && side == 2 ? this.getMaxPower(iba, x, y, z, meta) : (direction == 3 && side == 5 ? this.getMaxPower(iba, x, y, z, meta) : 0)));
        }
    }

    public boolean isSignalSource(Block block) {
        return block.canProvidePower() || block.isPowerSource();
    }

    @Override
    public void randomTick(World2 world, int x, int y, int z, Random random) {
        int meta = world.getBlockMetadata(x, y, z);
        if(!this.isRedstoneSource(world, x, y, z, meta)) {
            boolean isPowered = this.isPowered(world, x, y, z, meta);
            // Powered but with the input gone: swap to the unpowered variant with flag 2 and stop.
            if(this.powered && !isPowered) {
                world.setBlock(x, y, z, this.getUnpoweredBlock(), meta, 2);
                return;
            }
            // The unpowered variant is swapped to the powered one whatever its input; when the
            // input is off, a priority -1 tick with delay getPowerLevelFor(meta) is also queued on
            // the powered variant.
            if(!this.powered) {
                world.setBlock(x, y, z, this.getPoweredBlock(), meta, 2);
                if(!isPowered) world.scheduleBlockUpdateWithPriority(x, y, z, this.getPoweredBlock(), this.getPowerLevelFor(meta), -1);
            }
        }
    }

    public abstract RedstoneBlock getPoweredBlock();

    public abstract RedstoneBlock getUnpoweredBlock();

    @Override
    public boolean shouldSideBeRendered(WorldAccess iba, int x, int y, int z, int side) {
        // Hides only the bottom (0) and top (1) faces.
        return side != 0 && side != 1;
    }

    public boolean isRedstoneSource(WorldAccess iba, int x, int y, int z, int side) {
        return false;
    }

    /**
     * The parameter named direction receives metadata from every caller here. Indirect power of 15
     * or more is returned as is; otherwise wire metadata can raise it, e.g. indirect 4 beside wire
     * with metadata 9 gives 9.
     */
    public int getPowerOnSide(World2 world, int x, int y, int z, int direction) {
        int facing = getDirection(direction);
        int inputX = x + DirectionTables.dirX[facing];
        int inputZ = z + DirectionTables.dirZ[facing];
        int power;
        return (power = world.getIndirectPowerLevelTo(inputX, y, inputZ, DirectionTables.sideDirA[facing])) >= 15 ? power : Math.max(power, world.getBlock(inputX, y, inputZ) == Block.redstoneWire ? world.getBlockMetadata(inputX, y, inputZ) : 0);
    }

    @Override
    public boolean isAssociatedBlock(Block block) {
        return this.isConnectable(block);
    }

    public boolean isConnectable(Block block) {
        return block == this.getPoweredBlock() || block == this.getUnpoweredBlock();
    }

    public boolean isActive(int meta) {
        return this.powered;
    }

    public boolean isConnectedTo(World2 world, int x, int y, int z, int meta) {
        int facing = getDirection(meta);
        // Looks at the cell on the opposite side from the input cell read by getPowerOnSide.
        Block block = world.getBlock(x - DirectionTables.dirX[facing], y, z - DirectionTables.dirZ[facing]);
        // True only when that neighbor is a repeater or comparator variant whose facing differs
        // from this block's.
        return RedstoneBlock.isRedstoneTorch(block) ? getDirection(world.getBlockMetadata(x - DirectionTables.dirX[facing], y, z - DirectionTables.dirZ[facing])) != facing : false;
    }

    public int getMaxPower(WorldAccess iba, int x, int y, int z, int direction) {
        return 15;
    }

    // Strongest signal coming in from the two sides perpendicular to the facing
    public int getSidePower(WorldAccess iba, int x, int y, int z, int meta) {
        switch (getDirection(meta)) {
            case 0:
            case 2:
                // Directions 0 and 2 check the x neighbors; 1 and 3 check the z neighbors, each
                // with the side number passed to getSignalFrom.
                return Math.max(this.getSignalFrom(iba, x - 1, y, z, 4), this.getSignalFrom(iba, x + 1, y, z, 5));
            case 1:
            case 3:
                return Math.max(this.getSignalFrom(iba, x, y, z + 1, 3), this.getSignalFrom(iba, x, y, z - 1, 2));
            default:
                return 0;
        }
    }

    public static boolean isRedstoneTorch(Block block) {
        // True for either variant of the repeater or the comparator, as judged by their own
        // isConnectable.
        return Block.repeater.isConnectable(block) || Block.comparator.isConnectable(block);
    }

    @Override
    public int getTickRate() {
        return 36;
    }

    @Override
    public void onBlockPlacedBy(World2 world, int x, int y, int z, Creature3 placer, ItemStack2 stack) {
        // Maps yaw to a quarter turn: yaw 0 gives 0, plus 2 is 2; yaw 180 gives 2, plus 2 mod 4 is
        // 0; yaw -90 floors -0.5 to -1, and -1 & 3 is 3, so (3 + 2) % 4 is 1.
        int direction = ((FastMath.floorToInt((double) (placer.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3) + 2) % 4;
        // Replaces the whole metadata with the bare direction, using flag 3.
        world.setMetadata(x, y, z, direction, 3);
        // Passing direction as meta is valid because it equals the value just stored.
        if(isPowered(world, x, y, z, direction)) {
            world.scheduleBlockUpdate(x, y, z, this, 1);
        }
    }
    
    @Override
    public void onNeighborBlockChange(World2 world, int x, int y, int z, Block block) {
        if(!this.canBlockStay(world, x, y, z)) {
            // Drops using the metadata read before the block is cleared, then notifies all six
            // neighbors of the removal.
            dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
            world.setBlockToAir(x, y, z);
            world.notifyNeighborsOfChange(x + 1, y, z, this);
            world.notifyNeighborsOfChange(x - 1, y, z, this);
            world.notifyNeighborsOfChange(x, y, z + 1, this);
            world.notifyNeighborsOfChange(x, y, z - 1, this);
            world.notifyNeighborsOfChange(x, y - 1, z, this);
            world.notifyNeighborsOfChange(x, y + 1, z, this);
        } else updatePower(world, x, y, z, block);
    }
    
    @Override
    public void onBlockAdded(World2 world, int x, int y, int z) {
        this.updateRedstoneNeighbors(world, x, y, z);
    }

    public void notifyNeighbors(World2 world, int x, int y, int z) {
        world.notifyBlocksOfNeighborChange(x, y, z, this);
    }

    public static boolean isDiodeBlock(Block block) {
        return isRedstoneTorch(block);
    }

    public int getPowerFromSides(WorldAccess iba, int x, int y, int z, int meta) {
        return this.getSidePower(iba, x, y, z, meta);
    }

    public void updateRedstoneNeighbors(World2 world, int x, int y, int z) {
        int facing;
        // Only one branch can fire; the excluded side numbers match those getWeakPower emits on
        // for the same facing.
        if ((facing = getDirection(world.getBlockMetadata(x, y, z))) == 1) {
            world.notifyBlockOfNeighborChange(x + 1, y, z, this);
            world.notifyNeighborsExceptSide(x + 1, y, z, this, 4);
        }

        if (facing == 3) {
            world.notifyBlockOfNeighborChange(x - 1, y, z, this);
            world.notifyNeighborsExceptSide(x - 1, y, z, this, 5);
        }

        if (facing == 2) {
            world.notifyBlockOfNeighborChange(x, y, z + 1, this);
            world.notifyNeighborsExceptSide(x, y, z + 1, this, 2);
        }

        if (facing == 0) {
            world.notifyBlockOfNeighborChange(x, y, z - 1, this);
            world.notifyNeighborsExceptSide(x, y, z - 1, this, 3);
        }

    }

    public int getSignalFrom(WorldAccess iba, int x, int y, int z, int side) {
        Block block;
        // Wire reports its metadata as strength, other sources answer isBlockProvidingPowerTo for
        // the given side, and anything that is not a signal source gives 0.
        return isSignalSource((block = iba.getBlockAt(x, y, z))) ? (block == Block.redstoneWire ? iba.getBlockMetadata(x, y, z) : iba.isBlockProvidingPowerTo(x, y, z, side)) : 0;
    }

    @Override
    public boolean canPlaceAt(World2 world, int x, int y, int z) {
        // Refuses placement without a solid top surface below before consulting the superclass.
        return !World2.hasSolidTopSurface(world, x, y - 1, z) ? false : super.canPlaceAt(world, x, y, z);
    }

    @Override
    public boolean canBlockStay(World2 world, int x, int y, int z) {
        return !World2.hasSolidTopSurface(world, x, y - 1, z) ? false : super.canBlockStay(world, x, y, z);
    }
}
