/*
 * Item behaviour with two actions. tryIgnite, on the server, finds a tile-entity position at the
 * player, launches a Squid toward it and uses up one item. onBlockStartBreak raises an AIR block's
 * metadata by 4, scans along the axis from DirectionTables.nextDir for a three-wide opening, and
 * fills a 3×3 area beyond it with Block.FIRE when its bordering cells are flammable AIR. Both
 * methods draw on itemRandom, for sound pitch and for particle jitter.
 */
package unnamed;

public final class FireSpreader extends Item {
   private static final String EMPTY = "";
   
    public FireSpreader() {
        super();
        this.setCreativeTab(BooleanFlag.CREATIVE_TAB);
    }    
    
    @Override
    public ItemStack2 tryIgnite(ItemStack2 stack, World2 world, PlayerEntity player)
    {
        ChunkLink rayTraceResult = this.getTransformForHand(world, player, false);

        // Returns the stack unchanged when the ray trace hits a block whose block is Block.AIR; a
        // null result or a non-BLOCK mode falls through to the spawn branch.
        if (rayTraceResult != null && rayTraceResult.mode == LinkMode.BLOCK && world.getBlock(rayTraceResult.count, rayTraceResult.start, rayTraceResult.length) == Block.AIR) 
        {
            return stack;
        }
        PositionKey p;
        // Runs only on the server, and only when a tile entity is found at the player's
        // coordinates truncated to int; p then supplies the Squid's target.
        if(!world.isRemote && (p = world.getTileEntity(StringTable.decode(""), (int)player.posX, (int)player.posY, (int)player.posZ)) != null) {
            
            // Spawn height is posY plus 1.62, minus yOffset.
            Squid squid = new Squid(world, player.posX, player.posY+1.62-player.yOffset, player.posZ);
            squid.pickNewTarget(p.column, p.row, p.depth);
            world.spawnEntity(squid);
            // Pitch is 0.4 divided by a value in [0.8, 1.2), so it falls in (0.333, 0.5].
            world.playSound(player, MathHelper.xorDecrypt(""), 0.5F, 0.4F / (itemRandom.nextFloat() * 0.4F + 0.8F));
            world.playAuxSFX(null, 1002, (int)player.posX, (int)player.posY, (int)player.posZ, 0);

            // Creative players keep the item; others lose one per spawn.
            if (!player.playerState.creative)
            {
                --stack.stackSize;
            }
        }
        return stack;
    }
    
    @Override
    public boolean onBlockStartBreak(ItemStack2 stack, PlayerEntity player, World2 world, int x, int y, int z, int side, float f, float g, float h) {
        BlockState firstBlock = world.getBlock(x, y, z);
        int meta = world.getMetadata(x, y, z);
        
        // Fails unless the player may edit the spot, the block there is Block.AIR and its metadata
        // is not flammable.
        if(!player.canPlayerEdit(x, y, z, side, stack) || firstBlock != Block.AIR || Flammability.isFlammable(meta)) {
            return false;
        }
        // The client reports success without changing anything.
        if(world.isRemote) return true;
                
        // update existing block
        world.setMetadata(x, y, z, meta + 4, 2); 
        world.notifyBlocksOfNeighborChange(x, y, z, Block.AIR);
            
            
            
        // No creative check here, unlike tryIgnite.
        stack.stackSize--;
            
        for(int k1 = 0; k1 < 16; ++k1)
        {
            // Each of the 16 particles sits at a random x and z in [5/16, 11/16) of the block and
            // at 13/16 of its height.
            double d0 = (double)((float)x + (5.0F + itemRandom.nextFloat() * 6.0F) / 16.0F);
            double d1 = (double)((float)y + 0.8125F);
            double d2 = (double)((float)z + (5.0F + itemRandom.nextFloat() * 6.0F) / 16.0F);
            double d3 = 0.0D;
            double d4 = 0.0D;
            double d5 = 0.0D;
            world.spawnParticle(MathHelper.xorDecrypt(""), d0, d1, d2, d3, d4, d5);
        }
            
        // The low two bits of meta give the depth direction; side2 is the axis the scan runs
        // along.
        int metaValue = meta & 3;
        int dist = 0;
        int edgeDist = 0;
        boolean sideDist = false;
        boolean pass = true;
        int side2 = DirectionTables.nextDir[metaValue];
            
        int i = -2;
            
        // Scans offsets -2..2 along side2. Any AIR cell that is not flammable aborts; otherwise
        // dist keeps the first AIR offset and edgeDist the last, and non-AIR cells are skipped.
        while(i<=2) {
            int neighbourZ = x+DirectionTables.dirX[side2]*i;
            int neighbourX = z+DirectionTables.dirZ[side2]*i;
            if(world.getBlock(neighbourZ, y, neighbourX)==Block.AIR) {
                if(!Flammability.isFlammable(world.getMetadata(neighbourZ, y, neighbourX))) {
                    pass = false;
                    break;
                }
                edgeDist = i;
                if(!sideDist) {
                    dist = i;
                    sideDist=true;
                }
            }
            i++;
        }
            
        // The first and last AIR offsets must be exactly two apart. AIR at -1..1 gives dist -1 and
        // edgeDist 1, which passes; AIR at all of -2..2 gives 2 != 0, which fails; no AIR leaves
        // both at 0, which also fails.
        if(pass && edgeDist == dist+2) {
            // The far row, 4 steps along metaValue from each scanned offset, must be flammable
            // AIR.
            for(int k = dist; k <= edgeDist; k++) {
                int backZ = x+DirectionTables.dirX[side2]*k;
                int backX = z+DirectionTables.dirZ[side2]*k;
                    
                int left3ZLeft = backZ+DirectionTables.dirX[metaValue]*4;
                int left3XLeft = backX+DirectionTables.dirZ[metaValue]*4;
                    
                if(!(world.getBlock(left3ZLeft, y, left3XLeft) == Block.AIR && (Flammability.isFlammable(world.getMetadata(left3ZLeft, y, left3XLeft))))) {
                    pass = false;
                    break;
                }
            }
            
            // level takes only dist-1 and dist+3, the two side columns; offsets 1..3 along
            // metaValue in each must be flammable AIR.
            int level = dist-1;
            while(level<=edgeDist+1) {
                for(int checking=1; checking<=3; checking++) {
                    int backZ = x+DirectionTables.dirX[side2]*level;
                    int backX = z+DirectionTables.dirZ[side2]*level;

                    int curZ = backZ+DirectionTables.dirX[metaValue]*checking; 
                    int curX = backX+DirectionTables.dirZ[metaValue]*checking;
                    if(!(world.getBlock(curZ, y, curX) == Block.AIR && (Flammability.isFlammable(world.getMetadata(curZ, y, curX))))) {
                        pass = false;
                        break;
                    }
                }
                level+=4;
            }
            
            // Fills the enclosed area: offsets dist..edgeDist along side2 times 1..3 along
            // metaValue, nine cells.
            if(pass) {
                for(int i2=dist; i2<=edgeDist; i2++) {
                    for(int u = 1; u<=3; u++) {
                        int cx2 = x+DirectionTables.dirX[side2]*i2;
                        int cx3 = z+DirectionTables.dirZ[side2]*i2;
                        
                        int cx4 = cx2+DirectionTables.dirX[metaValue]*u;
                        int cx5 = cx3+DirectionTables.dirZ[metaValue]*u;
                            
                        world.setBlock(cx4, y, cx5, Block.FIRE, 0, 2);
            
                    }
                        
        }
                    
            }
            
        }
        
        return true;
    }
}
