/*
 * Implements a piston block that pushes a line of blocks forward when powered and pulls back when
 * power is lost; the sticky variant also drags one block back with it. Neighbor changes, placement
 * and being added all lead to checkForMove on the server, which compares redstone power with the
 * extended bit and queues block event 0 (extend) or 1 (retract). eventReceived rechecks power and
 * then does the move. moveBlocks turns each pushed cell into a moving block with a tile entity;
 * retraction turns the base itself into one. Metadata keeps the facing in its low three bits and
 * the extended flag in bit 8.
 */
package unnamed;

import java.util.List;

public final class BlockPistonBase extends BlockState {

    private static final String EMPTY = "";

    /**
     * Chooses the top icon, and whether retraction pulls the block that sits just beyond the head.
     */
    private final boolean sticky;
    
    private static final float pistonHardness = 0.5F;
    private IIcon pistonSide;
    private IIcon pistonInner;
    private IIcon pistonTop;
    private IIcon pistonFace;
    
    @Override
    public void addCollisionBoxesToList(World2 world, int x, int y, int z, BoundingBox mask, List list, Entity entity) {
        // Resets to a full cube before adding boxes, so here an extended base still collides as a
        // whole block; getCollisionBoundingBox instead uses the state-based bounds.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, x, y, z, mask, list, entity);
    }
    
    /**
     * Returns a facing from 0 to 5. Within 2 blocks horizontally, an estimated eye height (posY +
     * 1.82 - yOffset) that is more than 2 above the block gives 1 (up), and a block above that
     * height gives 0 (down). Otherwise yaw is cut into quarter turns: 90 degrees gives floor(1.5)
     * = 1, which maps to 5; 0 maps to 2, 2 to 3, and 3 to 4.
     */
    public static int getFacingFromEntity(World2 world, int x, int y, int z, Creature3 entity) {      
        if (MathHelper.absFloat((float) entity.posX - (float) x) < 2.0f && MathHelper.absFloat((float) entity.posZ - (float) z) < 2.0f) {
            double d0;
                      
            d0 = entity.posY + 1.82D - (double) entity.yOffset;
            if (d0 - (double) y > 2.0D) {
                return 1;
            }
            if ((double) y - d0 > 0.0D) {
                return 0;
            }
        }
        
        // The & 3 keeps the quarter index in 0..3 even for negative yaw, so the trailing 0 in the
        // next line is never reached.
        int facing = MathHelper.floorToInt((double) (entity.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;
        return facing == 0 ? 2 : (facing == 1 ? 5 : (facing == 2 ? 3 : (facing == 3 ? 4 : 0)));
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World2 world, int x, int y, int z) {
        // Bounds follow the metadata first, so an extended base's box loses a quarter block on its
        // facing side.
        setBlockBoundsBasedOnState(world, x, y, z);
        return super.getCollisionBoundingBox(world, x, y, z);
    }
    
    @Override
    public void onNeighborBlockChange(World2 world, int x, int y, int z, Block neighbor)
    {
        // Only the server decides on moves; clients act on the queued block event instead.
        if (!world.isRemote)
        {
        	checkForMove(world, x, y, z);
        }
    }
    
    @Override
    public void registerIcons(IconRegister iconRegister)
    {
        pistonSide = iconRegister.findByName("piston_side");
        pistonTop = iconRegister.findByName(sticky ? "piston_top_sticky" : "piston_top_normal");
        pistonInner = iconRegister.findByName("piston_inner");
        pistonFace = iconRegister.findByName(TextDecoder.decodeString(""));
    }
    
    public BlockPistonBase(boolean sticky)
    {
        super(Material2.PISTON);
        this.sticky = sticky;
        setHardness(pistonHardness);
        setStepSound(.5f);
        setCreativeTab(BooleanFlag.REDSTONE);
    }
    
    private void checkForMove(World2 world, int x, int y, int z)
    {
        int meta = world.getMetadata(x, y, z);
        // The facing comes from the low three bits of the metadata.
        int facing = getFacing(meta);
        
        // A facing of 7 makes the method do nothing.
        if (facing != 7)
        {
            // The facing side is skipped because the head sits there.
            boolean indirectlyPowered = isIndirectlyPowered(world, x, y, z, facing);
            
            if (indirectlyPowered && !isExtended(meta))
            {
                // Extension is queued only if the line in front can move; otherwise the piston
                // stays retracted until the next check.
                if (canMoveBlocks(world, x, y, z, facing))
                {
                    world.addBlockEvent(x, y, z, this, 0, facing);
                }
            }
            else if (!indirectlyPowered && isExtended(meta))
            {
                // Clearing the extended bit now means a repeat check before the event arrives sees
                // a retracted, unpowered piston and queues nothing more.
                world.setBlockMetadataWithNotify(x, y, z, facing, 2);
                world.addBlockEvent(x, y, z, this, 1, facing);
            }
            
        }
    }
    
    /**
     * Whether this Block is considered an opaque cube.
     */
    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }
    
    public static BlockMeta getIcon(String iconName)
    {
        return (BlockMeta) getPistonIcon(iconName);
    }

    public static IIcon getPistonIcon(String iconName)
    {
        // Reads the shared piston and sticky piston instances, so the sticky top comes from the
        // sticky one; any other name gives null.
        return iconName == "piston_side" ? ((BlockPistonBase)Block.piston).pistonSide :
        (iconName == "piston_top_normal" ? Block.piston.pistonTop : (iconName == "piston_top_sticky" ?
        Block.stickyPiston.pistonTop : (iconName == "piston_inner" ? Block.piston.pistonInner : null)));
    }
    
    /**
     * Obsidian is always refused. Non-piston blocks are refused when their hardness is -1 or their
     * push reaction is 2. Reaction 1 is accepted only from a piston's own push. Pistons are
     * refused while extended. Everything that gets past these checks is then refused if it is an
     * AbstractBlock.
     */
    private static boolean canPushBlock(Block blockState, World2 world, int x, int y, int z, boolean calledByPiston)
    {
        if (blockState == Block.obsidian)
        {
            return false;
        }
        else
        {
            if (blockState != Block.piston && blockState != Block.stickyPiston)
            {
                if (blockState.getBlockHardness(world, x, y, z) == -1f)
                {
                    return false;
                }
                
                if (blockState.getPistonPushReaction() == 2)
                {
                    return false;
                }
                
                if (blockState.getPistonPushReaction() == 1)
                {
                    if (!calledByPiston)
                    {
                        return false;
                    }
                    
                    return true;
                }
            }
            else if (isExtended(world.getMetadata(x, y, z)))
            {
                return false;
            }
            
            return !(blockState instanceof AbstractBlock); 
        }
    }
    
    /**
     * Walks forward from the cell in front and succeeds on reaching air or a reaction-1 block. It
     * fails on leaving heights 1 to 254, on an unpushable block, or when the 13th cell is still
     * solid. So 12 pushable blocks followed by air pass, but 13 fail.
     */
    private static boolean canMoveBlocks(World2 world, int x, int y, int z, int direction)
    {
        int startX = x + Facing.offsetX[direction];
        int posY = y + Facing.offsetY[direction];
        int posZ = z + Facing.offsetZ[direction];

        for (int fr = 0; fr < 13; fr++)
        {
            if (posY <= 0 || posY >= 255)
            {
                return false;
            }            
            
            Block blockState = world.getBlockAt(startX, posY, posZ);
            
            if (blockState.getMaterial() == Material2.air)
            {
                break;
            }
            
            if (!canPushBlock(blockState, world, startX, posY, posZ, true))
            {
                return false;
            }
            
            // A reaction-1 block ends the line; moveBlocks destroys it instead of shifting it.
            if (blockState.getPistonPushReaction() == 1)
            {
                break;
            }
            
            if (fr == 12)
            {
                return false;
            }
            
            startX += Facing.offsetX[direction];
            posY += Facing.offsetY[direction];
            posZ += Facing.offsetZ[direction];
        }
        
        return true;
    }
    
    /**
     * Handles the extend (0) and retract (1) block events.
     */
    @Override
    public boolean eventReceived(World2 world, int x, int y, int z, int eventId, int eventValue)
    {
        // Power is checked again because it may have changed between queuing and delivery.
        if (!world.isRemote)
        {
            boolean isPowered = isIndirectlyPowered(world, x, y, z, eventValue);

            // A retract arriving while power is back restores the extended bit and cancels.
            if (isPowered && eventId == 1)
            {
                world.setBlockMetadataWithNotify(x, y, z, eventValue | 8, 2);
                return false;
            }

            if (!isPowered && eventId == 0)
            {
                return false;
            }
        }

        // Clients also run this part, so both sides apply the same move.
        if (eventId == 0)
        {
            if (!moveBlocks(world, x, y, z, eventValue))
            {
                return false;
            }

            // The extended bit is set only after moveBlocks succeeds.
            world.setBlockMetadataWithNotify(x, y, z, eventValue | 8, 2);
            world.playSoundEffect((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, StringDecoder.decodeString(""),   0.5F, world.rand.nextFloat() * 0.25F + 0.6F);
        }
        else if (eventId == 1)
        {
            // A head still animating in front is finished first, so it settles before the base is
            // replaced.
            BlockEntity tileEntity = world.getTile(x + Facing.offsetX[eventValue], y + Facing.offsetY[eventValue], z + Facing.offsetZ[eventValue]);

            if (tileEntity instanceof TweenAnimation)
            {
                ((TweenAnimation)tileEntity).finish();
            }

            // The base becomes a moving block at its own cell, carrying this block and the facing.
            world.setBlockAndMetadata(x, y, z, Block.pistonMoving, eventValue, 3);
            world.setTileEntity(x, y, z, PistonHeadBlock.createPistonEntity(this, eventValue, eventValue, false, true));

            if (sticky)
            {
                // Two cells ahead is the first cell beyond the head.
                int x1 = x + Facing.offsetX[eventValue] * 2;
                int y1 = y + Facing.offsetY[eventValue] * 2;
                int z1 = z + Facing.offsetZ[eventValue] * 2;

                Block sticksTo = world.getBlockAt(x1, y1, z1);
                int meta1 = world.getMetadata(x1, y1, z1);
                // Set when a block still moving in this direction was finished in place
                boolean pulledFromMoving = false;
                // A block still extending in this same direction is finished in place and not
                // pulled; the head cell is then left as it is.
                if (sticksTo == Block.pistonMoving)
                {
                    BlockEntity tileEntity1 = world.getTile(x1, y1, z1);
                    if (tileEntity1 instanceof TweenAnimation)
                    {
                        TweenAnimation piston = (TweenAnimation)tileEntity1;

                        if (piston.getFacing() == eventValue && piston.isExtending())
                        {
                            piston.finish();
                            sticksTo = piston.getBlock();
                            meta1 = piston.getBlockMetadata();
                            pulledFromMoving = true;
                        }
                    }
                }

                // Pulls only a non-air block that passes canPushBlock without the piston flag,
                // which rules out reaction 1, and that has reaction 0 or is a piston.
                if (!pulledFromMoving
                        && sticksTo.getMaterial() != Material2.air
                        && canPushBlock(sticksTo, world, x1, y1, z1, false)
                        && (sticksTo.getPistonPushReaction() == 0
                                || sticksTo == Block.piston
                                || sticksTo == Block.stickyPiston
                           ))
                {
                    // From here x, y, z mean the head cell, so the retract sound plays there and
                    // not at the base.
                    x = x + Facing.offsetX[eventValue];
                    y = y + Facing.offsetY[eventValue];
                    z = z + Facing.offsetZ[eventValue];

                    // The head cell takes the pulled block as a moving block, and its old cell is
                    // emptied.
                    world.setBlockAndMetadata(x, y, z, Block.pistonMoving, meta1, 3);
                    world.setTileEntity(x, y, z, PistonHeadBlock.createPistonEntity(sticksTo, meta1, eventValue, false, false));
                    world.removeBlock(x1, y1, z1);
                }
                else if (!pulledFromMoving)
                {
                    // Nothing to pull, so the head cell is simply cleared.
                    world.removeBlock(x + Facing.offsetX[eventValue], y + Facing.offsetY[eventValue], z + Facing.offsetZ[eventValue]);
                }
            }
            else
            {
                world.removeBlock(x + Facing.offsetX[eventValue], y + Facing.offsetY[eventValue], z + Facing.offsetZ[eventValue]);
            }

            world.playSoundEffect((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, TextDecoder.decodeString(""), 0.5F, world.rand.nextFloat() * 0.15F + 0.6F);
        }

        return true;
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldAccess blockAccess, int x, int y, int z)
    {
        // An extended base is trimmed by 0.25 on its facing side; for example, facing 4 raises
        // minX to 0.25, and facing 5 lowers maxX to 0.75.
        int meta = blockAccess.getMetadata(x, y, z);
        if (isExtended(meta))
        {
            float f = 0.25F;
            switch (getFacing(meta))
            {
                case 0: // DOWN
	                for(;;) 
	                {
	            		if(  0  ==  0) 
	                    {
	                        setBlockBounds(0.0F, f, 0.0F, 1.0F, 1.0F, 1.0F);
	                        return;
	                    }
	                }
                    
                case 1: // UP
                    setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.75F, 1.0F);
                    return;
                case 2: // NORTH
                    setBlockBounds(0.0F, 0.0F, f, 1.0F, 1.0F, 1.0F);
                    return;
                case 3: // SOUTH
                    setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.75F);
                    return;
                case 4: // WEST
                    setBlockBounds(f, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
                    return;
                case 5: // EAST
                    setBlockBounds(0.0F, 0.0F, 0.0F, 0.75F, 1.0F, 1.0F);
                    return;
                // Facings 6 and 7 leave the bounds as they were.
                default:
                    return;
            }
        }
        else // Not extended
        {
            setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        }
    }
    
    public static boolean isExtended(int meta)
    {
        // Bit 8 of the metadata is the extended flag.
        return (meta & 8) != 0;
    }
    
    public void setBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ)
    {
        setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }
    
    public IIcon getPistonTop()
    {
        return pistonTop;
    }
    
    @Override
    public void setBlockBoundsForItemRender()
    {
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }
    
    @Override
    public void onBlockAdded(World2 world, int x, int y, int z)
    {
        // Checks only when the position has no tile entity.
        if (!world.isRemote && world.getTile(x, y, z) == null) // tile == null
        {
            checkForMove(world, x, y, z);
        }
    }
    
    /**
     * Returns true at the first powered source. First it checks the six neighbors, skipping the
     * facing side. Then it checks the piston's own cell and the cells around the block above,
     * without skipping the facing side.
     */
    private boolean isIndirectlyPowered(World2 world, int x, int y, int z, int ignoreSide)
    {
        if (ignoreSide != 0 && world.isSidePowered(x, y - 1, z, 0))
        {
            return true;
        }
        else if (ignoreSide != 1 && world.isSidePowered(x, y + 1, z, 1))
        {
            return true;
        }
        else if (ignoreSide != 2 && world.isSidePowered(x, y, z - 1, 2))
        {
            return true;
        }
        else if (ignoreSide != 3 && world.isSidePowered(x, y, z + 1, 3))
        {
            return true;
        }
        else if (ignoreSide != 5 && world.isSidePowered(x + 1, y, z, 5))
        {
            return true;
        }
        else if (ignoreSide != 4 && world.isSidePowered(x - 1, y, z, 4))
        {
            return true;
        }
        else if (world.isSidePowered(x, y, z, 0))
        {
            return true;
        }
        else if (world.isSidePowered(x, y + 2, z, 1))
        {
            return true;
        }
        else if (world.isSidePowered(x, y + 1, z - 1, 2))
        {
            return true;
        }
        else if (world.isSidePowered(x, y + 1, z + 1, 3))
        {
            return true;
        }
        else if (world.isSidePowered(x - 1, y + 1, z, 4))
        {
            return true;
        }
        else
        {
            return world.isSidePowered(x + 1, y + 1, z, 5);
        }
    }
    
    /**
     * The piston does nothing when right-clicked.
     */
    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, PlayerEntity player, int side, float hitX, float hitY, float hitZ)
    {
        return false;
    }
    
    // The lower three bits of the metadata hold the facing
    public static int getFacing(int meta)
    {
        // This gives a value from 0 to 7.
        return meta & 7;
    }
    
    /**
     * Uses the same forward walk as canMoveBlocks, except that a reaction-1 block at the end is
     * dropped and removed. It then shifts the line back to front and notifies neighbors.
     */
    private boolean moveBlocks(World2 world, int x, int y, int z, int direction)
    {
        int startX = x + Facing.offsetX[direction];
        int posY = y + Facing.offsetY[direction];
        int posZ = z + Facing.offsetZ[direction];
        
        for (int fr = 0; fr < 13; fr++)
        {
            if (posY <= 0 || posY >= 255)
            {
                return false;
            }
            
            Block blockState = world.getBlockAt(startX, posY, posZ);
            
            if (blockState.getMaterial() == Material2.air)
            {
                break;
            }
            
            if (!canPushBlock(blockState, world, startX, posY, posZ, true))
            {
                return false;
            }
            
            if (blockState.getPistonPushReaction() == 1)
            {
				// The dropped block's cell becomes the free end of the line.
				blockState.dropBlockAsItem(world, startX, posY, posZ, world.getMetadata(startX, posY, posZ), 0);
        		world.removeBlock(startX, posY, posZ);
                break;
            }
            
            if (fr == 12)
            {
                return false;
            }
            
            startX += Facing.offsetX[direction];
            posY += Facing.offsetY[direction];
            posZ += Facing.offsetZ[direction];
        }
        
        // The end cell is saved because the backward walk overwrites the cursor.
        int startXCopy = startX;
        int startYCopy = posY;
        int startZCopy = posZ;
        
        int brkr = 0;
        // 13 slots fit the longest walk: 12 shifted blocks plus the cell in front of the piston.
        Block[] blockList = new Block[13];
        
        // Steps back from the end cell toward the piston; each cell receives, as a moving block,
        // the block from the cell behind it.
        for (int pulley = startX; pulley != x || posY != y || posZ != z; pulley = startX)
        {
            int prevX = startX - Facing.offsetX[direction];
            int prevY = posY - Facing.offsetY[direction];
            int prevZ = posZ - Facing.offsetZ[direction];
            
            Block sliderX = world.getBlockAt(prevX, prevY, prevZ);
            int prevMeta = world.getMetadata(prevX, prevY, prevZ);
            
            // The cell directly in front of the piston gets the head; its metadata is the
            // direction plus 8 for sticky.
            if (sliderX == this && prevX == x && prevY == y && prevZ == z)
            {
                world.setBlockAndMetadata(startX, posY, posZ, Block.pistonMoving, direction | (sticky ? 8 : 0), 4);
                world.setTileEntity(startX, posY, posZ, PistonHeadBlock.createPistonEntity(Block.pistonHead, direction | (sticky ? 8 : 0), direction, true, false));
            }
            else
            {
                world.setBlockAndMetadata(startX, posY, posZ, Block.pistonMoving, prevMeta, 4);
                world.setTileEntity(startX, posY, posZ, PistonHeadBlock.createPistonEntity(sliderX, prevMeta, direction, true, false));
            }
            
            // The blocks are recorded in walk order so the second pass can notify with the block
            // each cell held.
            blockList[brkr++] = sliderX;
            startX = prevX;
            posY = prevY;
            posZ = prevZ;
        }
        
        startX = startXCopy;
        posY = startYCopy;
        posZ = startZCopy;
        
        brkr = 0;
        
        // Replays the same cells and notifies around each source cell with the block moved out of
        // it.
        for (int curX = startX; curX != x || posY != y || posZ != z; curX = startX)
        {
            int prevX = startX - Facing.offsetX[direction];
            int prevY = posY - Facing.offsetY[direction];
            int prevZ = posZ - Facing.offsetZ[direction];

            world.notifyBlocksOfNeighborChange(prevX, prevY, prevZ, blockList[brkr++]);
            startX = prevX;
            posY = prevY;
            posZ = prevZ;
        }
        
        return true;
    }
    
    /**
     * Sets the facing from the placing entity, then checks whether the piston has to move.
     */
    @Override
    public void onBlockPlacedBy(World2 world, int x, int y, int z, Creature3 player, ItemStack2 stack)
    {
    	// The facing is written before the check, because checkForMove reads it from the metadata.
    	world.setBlockMetadataWithNotify(x, y, z, getFacingFromEntity(world, x, y, z, player), 2);
    	
        if (!world.isRemote)
        {
        	checkForMove(world, x, y, z);
        }
    }
    
    @Override
    public boolean renderAsNormalBlock()
    {
        return false;
    }
    
    /**
     * The type of render function that is called for this block
     */
    @Override
    public int getRenderType()
    {
        return 16;
    }
    
    @Override
    public IIcon getIcon(int side, int meta)
    {
        // Facings 6 and 7 show the top icon on every side.
        int facing = getFacing(meta);
        
        if (facing > 5)
        {
            return pistonTop;
        }
        
        // The facing side shows the top when retracted with full-cube bounds, and the inner icon
        // otherwise; the opposite side shows the face, and every other side shows the side icon.
        // For example, a retracted piston facing up shows the top on side 1 and the face on side
        // 0.
        return side == facing ? 
        		!isExtended(meta) && minX <= 0.0D && minY <= 0.0D && minZ <= 0.0D && maxX >= 1.0D && maxY >= 1.0D && maxZ >= 1.0D ? pistonTop : pistonInner :
        		(side == Facing.oppositeSide[facing] ? pistonFace : pistonSide);
    }
}
