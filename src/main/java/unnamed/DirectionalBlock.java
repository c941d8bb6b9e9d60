/*
 * Implements a facing block that holds a Dispenser block entity and dispenses from one of its
 * slots when redstone power rises. Metadata keeps the facing in its low three bits and a powered
 * flag in bit 8. On a rising edge, onNeighborBlockChange sets that flag and schedules a tick.
 * updateTick then runs checkGrowth on the server, which picks a slot and hands its stack to the
 * behavior that getBehavior looks up for the item. Breaking the block scatters each stored stack
 * as item entities, and placing it takes its facing from the placer.
 */
package unnamed;

import java.util.Random;

public class DirectionalBlock extends AbstractBlock 
{

    /**
     * Item-to-behavior table read by getBehavior; whatever lookup returns is cast to
     * KeyedRegistry, and checkGrowth treats KeyedRegistry.NONE as no behavior.
     */
    public static final Converter DEFAULT_TEXTURE = new FallbackLookup(new ParticleSpawner2());
    /**
     * Front icon when the facing is horizontal; see getIcon.
     */
    public IIcon northFacing;
    /**
     * Icon for the top and bottom of a horizontally facing block, and for every non-front side
     * when the facing is up or down.
     */
    public IIcon eastFacing;
    /**
     * Front icon when the facing is up or down.
     */
    public IIcon southFacing;
    /**
     * Source for drop positions, chunk sizes and drop velocities in breakBlock.
     */
    public Random random;
    private static final String emptyString = "";

    @Override
	public void breakBlock(World2 world, int x, int y, int z, Block block, int meta)
    {
		Dispenser dispenser;
		
		// Contents are dropped and neighbors notified only when a Dispenser entity is present;
		// super.breakBlock runs either way.
		if ((dispenser = (Dispenser)world.getBlockEntity(x, y, z)) != null)
        {
        	int i;
            for (int j = i = 0; j < dispenser.getCapacity(); j = i)
            {
            	ItemStack2 stack;
                if ((stack = dispenser.getStack(i)) != null)
                {
                	ItemStack2 remaining = stack;
                    // One spawn point per slot, each axis in [0.1, 0.9) of the block, so drops
                    // start inside it.
                    float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

                    while (remaining.stackSize > 0)
                    {
	                    int count;
                        // Chunks are 10 to 30 items, capped at what is left. For a stack of 45,
                        // the first chunk might take 22, leaving 23 for later chunks; the loop
                        // ends once stackSize reaches 0.
                        if ((count = this.random.nextInt(21) + 10) > stack.stackSize)
                        {
                            count = stack.stackSize;
                        }
                    
	                    stack.stackSize -= count;
	                    // Each drop gets a new stack with the source item, damage and the chunk's
	                    // count.
	                    ItemEntity drop = new ItemEntity(world, (double)((float)x + offsetX), (double)((float)y + offsetY), (double)((float)z + offsetZ), new ItemStack2(stack.getItem(), count, stack.getDamage()));
	                    
	                    if (stack.hasTagCompound())
	                    {
	                        // Each drop receives its own copy() of the source tag.
	                        drop.getItemStack().setTagCompound((CompoundTag)stack.getTagCompoundRef().copy());
	                    }
	                    
	                    float spread = 0.05F;
	                    remaining = stack;
	                    drop.motionX = (float)this.random.nextGaussian() * spread;
	                    // Small Gaussian spread on every axis, plus an upward push of 0.2.
	                    drop.motionY = (float)this.random.nextGaussian() * spread + 0.2F;
	                    drop.motionZ = (float)this.random.nextGaussian() * spread;
	                    world.spawnEntity(drop);
                    }
                }
                
                i++;
            }

            world.notifyNeighborsOfChange(x, y, z, block);
        }

        super.breakBlock(world, x, y, z, block, meta);
    }

    @Override
    public void updateTick(World2 world, int x, int y, int z, Random rand)
    {
        // Dispensing only happens on the server, for example on the tick scheduled by
        // onNeighborBlockChange.
        if (!world.isRemote)
        {
            this.checkGrowth(world, x, y, z);
        }
    }

    @Override
    public IIcon getIcon(int side, int meta)
    {
        // Low three bits give the facing, with 0 and 1 vertical. Example: meta 3 gives northFacing
        // on side 3, eastFacing on sides 0 and 1, and defaultIcon elsewhere. Meta 1 gives
        // southFacing on side 1 and eastFacing on every other side.
        int k = meta & 7;
        return side == k ? (k != 1 && k != 0 ? this.northFacing : this.southFacing) : (k != 1 && k != 0 ? (side != 1 && side != 0 ? this.defaultIcon : this.eastFacing) : this.eastFacing);
    }

    public DirectionalBlock()
    {
        super(Material2.SOLID);
        this.random = new Random();
        this.setBlockContext(BooleanFlag.DEVICES);
    }

    public static Facing facingFromMeta(int meta)
    {
    	// Masks off the powered bit 8, so powered and unpowered metadata give the same facing.
    	return Facing.fromIndex(meta & 7);
    }

    @Override
    public void onNeighborBlockChange(World2 world, int x, int y, int z, Block block)
    {
        // Power at the block or at the block above counts.
        boolean hasPower = world.isBlockPowered(x, y, z) || world.isBlockPowered(x, y + 1, z);
        int meta = world.getMetadata(x, y, z);
        boolean isPowered = (meta & 8) != 0;

        // Acts only on edges. A rising edge schedules one dispense after tickRate (4) ticks and
        // sets bit 8, so steady power does not dispense again. A falling edge only clears the bit;
        // & -9 clears the value 8.
        if (hasPower && !isPowered)
        {
            world.scheduleUpdate(x, y, z, this, tickRate(world));
            world.setMetadata(x, y, z, meta | 8, 4);
        }
        else if (!hasPower && isPowered)
        {
            world.setMetadata(x, y, z, meta & -9, 4);
        }
    }

    @Override
    public void onBlockPlacedBy(World2 world, int x, int y, int z, Creature3 placer, ItemStack2 stack) {
        // Replaces all metadata, so the new block starts with the powered bit clear.
        world.setMetadata(x, y, z, BlockPistonBase.getFacingFromEntity(world, x, y, z, placer), 2);

        // A named item stack gives the container its custom name; the block entity is cast to
        // Dispenser without a null check.
        if (stack.hasDisplayName())
        {
            ((Dispenser)world.getBlockEntity(x, y, z)).setCustomName(stack.getDisplayName());
        }
    }

    /**
     * Picks a horizontal facing from which neighbors are full blocks; runs only on the server.
     */
    private void updateFacingNeighbors(World2 dispenser, int x, int y, int z)
    {
        if (!dispenser.isRemote)
        {
        	Block id = dispenser.getBlockAt(x, y, z - 1);
        	Block id1 = dispenser.getBlockAt(x, y, z + 1);
        	Block id2 = dispenser.getBlockAt(x - 1, y, z);
        	Block id3 = dispenser.getBlockAt(x + 1, y, z);
            // Later checks override earlier ones, so the x axis wins over z. Example: full blocks
            // only at z-1 and x+1 give 3, then 4, so 4 is stored. With no one-sided full neighbor,
            // the default 3 stays.
            byte meta = 3;

            if (id.isFullBlock() && !id1.isFullBlock())
            {
                meta = 3;
            }

            if (id1.isFullBlock() && !id.isFullBlock())
            {
                meta = 2;
            }

            if (id2.isFullBlock() && !id3.isFullBlock())
            {
                meta = 5;
            }

            if (id3.isFullBlock() && !id2.isFullBlock())
            {
                meta = 4;
            }

            // Writing a bare facing value also clears the powered bit.
            dispenser.setMetadata(x, y, z, meta, 2);
        }
    }
    
    @Override
    public boolean hasComparatorInputOverride()
    {
        return true;
    }

    @Override
    public int tickRate(World2 world)
    {
        return 4;
    }

    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, PlayerEntity player, int meta, float xVec, float yVec, float zVec)
    {
        // The client reports the click as handled without opening anything; the server opens the
        // Dispenser screen when an entity exists.
        if (world.isRemote)
        {
            return true;
        }
        else
        {
            Dispenser dispenser;

            if ((dispenser = (Dispenser)world.getBlockEntity(x, y, z)) != null)
            {
                player.openDispenser(dispenser);
            }

            return true;
        }
    }

    @Override
    public BlockEntity createBlockEntity(World2 world, int meta)
    {
        return new Dispenser();
    }

    @Override
    public int getComparatorInputOverride(World2 world, int x, int y, int z, int meta)
    {
        // Comparator output is delegated to Container.getSignalStrength on the block entity.
        return Container.getSignalStrength((BlockAccess)world.getBlockEntity(x, y, z));
    }

    public KeyedRegistry getBehavior(ItemStack2 map)
    {
        return (KeyedRegistry)DEFAULT_TEXTURE.lookup(map.getItem());
    }

    public void checkGrowth(World2 world, int x, int y, int z)
    {
        BlockPosition position = new BlockPosition(world, x, y, z);
        Dispenser dispenser;

        if ((dispenser = (Dispenser)position.getBlockEntity()) != null)
        {
        	int slot;

            // A negative slot means nothing to dispense, so event 1001 is played at the block
            // instead.
            if ((slot = dispenser.pickSlot()) < 0)
            {
                world.playEvent(1001, x, y, z, 0);
            }
            else
            {
            	ItemStack2 stack = dispenser.getStack(slot);
            	KeyedRegistry behavior;

                // Items without a behavior stay in their slot untouched.
                if ((behavior = this.getBehavior(stack)) != KeyedRegistry.NONE)
                {
                    stack = behavior.merge(position, stack);
                    // merge returns the stack left after dispensing; an emptied stack is stored as
                    // null so the slot reads empty.
                    dispenser.setStack(slot, stack.stackSize == 0 ? null : stack);
                }
            }
        }
    }

    @Override
    public void onNeighborChanged(World2 world, int x, int y, int z)
    {
        // Facing is recomputed from the surrounding blocks after the superclass handles the
        // change.
        super.onNeighborChanged(world, x, y, z);
        this.updateFacingNeighbors(world, x, y, z);
    }

    /**
     * Returns the point 0.7 blocks in front of the source, in the direction its metadata faces.
     */
    public static TripleDoubleSource getDispensePosition(Volume volume) {
        Facing direction = DirectionalBlock.facingFromMeta(volume.getBlockMetadata());
        // Example: facing offset (1, 0, 0) with x at 10.5 gives x 11.2, with y and z unchanged.
        double x = volume.getX() + 0.7 * direction.getOffsetX();
        double y = volume.getY() + 0.7 * direction.getOffsetY();
        double z = volume.getZ() + 0.7 * direction.getOffsetZ();
        return new Vector3(x, y, z);
    }

    @Override
    public void registerIcons(IconRegister register)
    {
        // defaultIcon and eastFacing use fixed names; the two front icons are the texture name
        // plus a suffix.
        this.defaultIcon = register.registerIcon(DisplayListBatch.decodeXor(""));
        this.eastFacing = register.registerIcon(FontLoader.unscrambleText(""));
        this.northFacing = register.registerIcon(this.getTextureName() + DisplayListBatch.decodeXor(""));
        this.southFacing = register.registerIcon(this.getTextureName() + FontLoader.unscrambleText(""));
    }
    
}
