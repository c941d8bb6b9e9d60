/*
 * Implements leaves that decay once they are cut off from logs. breakBlock sets bit 8 on leaves
 * around a removed block. randomTick later checks each flagged leaf by spreading distances from
 * nearby logs through connected leaves. It clears the flag when a log lies within four steps and
 * otherwise breaks the block. dropBlockAsItemWithChance rolls a sapling drop and hands a second
 * fortune-adjusted value to the onBlockPlaced hook, while the remaining overrides handle colour,
 * opacity and the harvest path for one held item.
 */
package unnamed;

import java.util.Random;

public abstract class LeafDecayBlock extends RestrictedBlock
{
	public int opacity;
	public BlockMeta[][] shapeCache = new BlockMeta[2][];
	private static final String emptyName = "";
	/**
	 * Scratch grid shared by every position this block instance ticks, allocated on first use as
	 * 32x32x32 ints; randomTick fills the 9x9x9 cube around the checked leaf and reads its centre.
	 */
	public int[] distanceCache;

	/**
	 * Drops using metadata read before the block is set to air, since afterwards it would be gone.
	 */
	private void breakLeafBlock(World2 world, int x, int y, int z)
	{
		this.dropBlockAsItem(world, x, y, z, world.getMetadata(x, y, z), 0);
		world.setBlockToAir(x, y, z);
	}

	@Override
	public abstract BlockMeta getIcon(int side, int meta);

	@Override
    public void randomTick(World2 world, int x, int y, int z, Random random)
    {
        if (!world.isRemote)
        {
            int meta = world.getMetadata(x, y, z);

            // Only blocks flagged by markNearbyLeaves are checked
            if ((meta & 8) != 0 && (meta & 4) == 0)
            {
                byte radius = 4;
                int range = radius + 1;
                int regWidth = 32;
                int regAreaSize = regWidth * regWidth;
                int regOffset = regWidth / 2;

                if (this.distanceCache == null)
                {
                    this.distanceCache = new int[regWidth * regWidth * regWidth];
                }
                
                // The scan reaches four blocks out and the spreading reads one block further, so
                // the whole region up to five blocks away must be loaded.
                if (world.isAreaLoaded(x - range, y - range, z - range, x + range, y + range, z + range))
                {
                    int x2;
                    int y2;

                    // 0 = supporting block, -2 = leaves, -1 = anything else
                    for (x2 = -radius; x2 <= radius; x2++)
                    {
                        for (y2 = -radius; y2 <= radius; y2++)
                        {
                            for (int z2 = -radius; z2 <= radius; z2++)
                            {
                            	BlockState near = world.getBlockAt(x + x2, y + y2, z + z2);

                                if (near == Block.LOG || near == Block.LOG2)
                                {
                                    // The index is (dx+16)*1024 + (dy+16)*32 + (dz+16); offsets
                                    // -4..4 map to 12..20, so the ±1 neighbour reads below stay
                                    // within 11..21 of the 32-wide grid.
                                    this.distanceCache[(x2 + regOffset) * regAreaSize + (y2 + regOffset) * regWidth + z2 + regOffset] = 0;
                                }
                                else if (near.getMaterial() == Material2.LEAVES)
                                {
                                    this.distanceCache[(x2 + regOffset) * regAreaSize + (y2 + regOffset) * regWidth + z2 + regOffset] = -2;
                                }
                                else
                                {
                                    this.distanceCache[(x2 + regOffset) * regAreaSize + (y2 + regOffset) * regWidth + z2 + regOffset] = -1;
                                }
                            }
                        }
                    }

                    // Spread the distance from supporting blocks through connected leaves
                    for (x2 = 1; x2 <= 4; x2++)
                    {
                        for (y2 = -radius; y2 <= radius; y2++)
                        {
                            for (int z2 = -radius; z2 <= radius; z2++)
                            {
                                for (int w2 = -radius; w2 <= radius; w2++)
                                {
                                    if (this.distanceCache[(y2 + regOffset) * regAreaSize + (z2 + regOffset) * regWidth + w2 + regOffset] == x2 - 1)
                                    {
                                        if (this.distanceCache[(y2 + regOffset - 1) * regAreaSize + (z2 + regOffset) * regWidth + w2 + regOffset] == -2)
                                        {
                                            this.distanceCache[(y2 + regOffset - 1) * regAreaSize + (z2 + regOffset) * regWidth + w2 + regOffset] = x2;
                                        }

                                        if (this.distanceCache[(y2 + regOffset + 1) * regAreaSize + (z2 + regOffset) * regWidth + w2 + regOffset] == -2)
                                        {
                                            this.distanceCache[(y2 + regOffset + 1) * regAreaSize + (z2 + regOffset) * regWidth + w2 + regOffset] = x2;
                                        }

                                        if (this.distanceCache[(y2 + regOffset) * regAreaSize + (z2 + regOffset - 1) * regWidth + w2 + regOffset] == -2)
                                        {
                                            this.distanceCache[(y2 + regOffset) * regAreaSize + (z2 + regOffset - 1) * regWidth + w2 + regOffset] = x2;
                                        }

                                        if (this.distanceCache[(y2 + regOffset) * regAreaSize + (z2 + regOffset + 1) * regWidth + w2 + regOffset] == -2)
                                        {
                                            this.distanceCache[(y2 + regOffset) * regAreaSize + (z2 + regOffset + 1) * regWidth + w2 + regOffset] = x2;
                                        }

                                        if (this.distanceCache[(y2 + regOffset) * regAreaSize + (z2 + regOffset) * regWidth + (w2 + regOffset - 1)] == -2)
                                        {
                                            this.distanceCache[(y2 + regOffset) * regAreaSize + (z2 + regOffset) * regWidth + (w2 + regOffset - 1)] = x2;
                                        }

                                        if (this.distanceCache[(y2 + regOffset) * regAreaSize + (z2 + regOffset) * regWidth + w2 + regOffset + 1] == -2)
                                        {
                                            this.distanceCache[(y2 + regOffset) * regAreaSize + (z2 + regOffset) * regWidth + w2 + regOffset + 1] = x2;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The centre holds 0 to 4 when a log lies within four leaf steps, or stays -2 when
                // no pass reached it.
                int distance = this.distanceCache[regOffset * regAreaSize + regOffset * regWidth + regOffset];

                // Leaves that are not reached from a supporting block decay
                if (distance >= 0)
                {
                    // meta & -9 clears only bit 8, so the leaf is not checked again until a nearby
                    // break flags it.
                    world.setBlockMetadata(x, y, z, meta & -9, 4);
                }
                else
                {
                	this.breakLeafBlock(world, x, y, z);
                }
            }
        }
    }

	/**
	 * Random ticking is what makes randomTick run for flagged leaves.
	 */
	public LeafDecayBlock()
	{
		super(Material2.LEAVES, false);
		setTickRandomly(true);
		setStepSound(BooleanFlag.thisFlag);
		setLightOpacity(0.2F);
		setLightValue(1);
		setCreativeTab(BooleanFlag.DEFAULT_TAB);
	}
	
	@Override
	public void dropBlockAsItemWithChance(World2 world, int x, int y, int z, int type, float chance, int fortune)
	{
		if (!world.isRemote)
		{
			// The sapling drop chance is 1 in this value, 20 by default. Fortune lowers it by 2 <<
			// fortune with a floor of 10, so fortune 1 gives 1 in 16, fortune 2 gives 1 in 12, and
			// fortune 3 is clamped to 10.
			int flammability = getFlammability(type);
			
	        if (fortune > 0)
	        {
	            flammability -= 2 << fortune;

	            if (flammability < 10)
	            {
	                flammability = 10;
	            }
	        }

	        if (world.rand.nextInt(flammability) == 0)
	        {
	        	Item item;
				item = getItemDrop(type, world.rand, fortune);
				this.dropBlockItem(world, x, y, z, new ItemStack2(item, 1, getDamageValue(type)));
	        }
	        
	        // This value is passed to onBlockPlaced: 200 reduced by 10 << fortune with a floor of
	        // 40, giving 180, 160 and 120 for fortune 1 to 3 and 40 from fortune 4 on.
	        int alg = 200;

	        if (fortune > 0)
	        {
	            alg -= 10 << fortune;

	            if (alg < 40)
	            {
	                alg = 40;
	            }
	        }

	        this.onBlockPlaced(world, x, y, z, type, alg);
		}
	}

	@Override
	public int getRenderColor(int params)
	{
		return ColorLookup.getMaskB();
	}
	
	@Override
	public int colorMultiplier(WorldAccess world, int x, int y, int z)
	{
		int red = 0;
		int green = 0;
		int blue = 0;

		// Average the colour of the surrounding 3x3 columns
		for (int dz = -1; dz <= 1; dz++)
		{
			for (int dx = -1; dx <= 1; dx++)
			{
				int color = world.getColumn(x + dx, z + dz).getColorAt(x + dx, y, z + dz);
				red += (color & 16711680) >> 16;
				green += (color & 65280) >> 8;
				blue += color & 255;
			}
		}

		// Each channel sum is at most 9*255, so dividing by 9 returns it to 0..255 before
		// repacking as 0xRRGGBB. Division truncates, so red values summing to 100 give 11.
		return ((red / 9 & 255) << 16) | ((green / 9 & 255) << 8) | (blue / 9 & 255);
	}
	
	@Override
	public int quantityDropped(Random rand)
	{
		// A plain 1 in 20 chance of one item, otherwise none.
		return rand.nextInt(20) == 0 ? 1 : 0;
	}
	
	public abstract String[] getVariantNames();
	
	/**
	 * With allowSelf true the block is not reported as an opaque cube and opacity becomes 0;
	 * setGraphicsLevel passes its fancy flag straight in.
	 */
	public void setOpaque(boolean param)
	{
		this.allowSelf = param;
		this.opacity = param ? 0 : 1;
	}
	
	@Override
	public void setGraphicsLevel(boolean fancy)
	{
		this.setOpaque(fancy);
	}
	
	@Override
	public void harvestBlock(World2 world, PlayerEntity player, int x, int y, int z, int type)
	{
		// Only on the server, and only with a held item whose keyword id matches
		// synchronizedKeyword, does the block drop itself, keeping the low two metadata bits and
		// adding a stat; every other case uses the superclass harvest.
		if (!world.isRemote && player.getHeldItem() != null && player.getHeldItem().getKeywordId() == KeywordTokens.synchronizedKeyword)
		{
			player.addStat(SymbolTable.intSlots[BlockState.getBlockId(this)], 1);
			this.dropBlockItem(world, x, y, z, new ItemStack2(Item.getItemFromBlock(this), 1, type & 3));
		}
		else
		{
			super.harvestBlock(world, player, x, y, z, type);
		}
	}

	@Override
	public boolean isOpaqueCube()
	{
		return !this.allowSelf;
	}
	
	public int getFlammability(int id)
	{
		return 20;
	}
	
	@Override
	public ItemStack2 createStackedBlock(int type)
	{
		// type & 3 keeps the variant bits and strips bits 4 and 8 used by randomTick, so a dropped
		// stack never carries them.
		return new ItemStack2(Item.getItemFromBlock(this), 1, type & 3);
	}
	
	@Override
	public Item getItemDrop(int meta, Random random, int fortune)
	{
		return Item.getItemFromBlock(Block.sapling);
	}
	
	@Override
	public int getDamageValue(int meta)
	{
		return meta & 3;
	}
	
	@Override
	public void randomDisplayTick(World2 world, int x, int y, int z, Random rand)
	{
		// The particle appears only under a leaf with air above and no liquid below, on 1 in 15
		// display ticks, at a random x and z within the block.
		if (world.isAirBlock(x, y + 1, z) && !World2.isLiquidAt(world, x, y - 1, z))
		{
			if (rand.nextInt(15) == 1)
			{
				double particleX = (double)((float)x + rand.nextFloat());
				double particleY = (double)y - 0.05D;
				double particleZ = (double)((float)z + rand.nextFloat());
				world.spawnParticle(StringKeyB.unscrambleString(""), particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
			}
		}
	}
	
	@Override
	public int getBlockColor()
	{
		return ColorLookup.getTickSpeedVariance(0.5D, 1.0D);
	}

	/**
	 * Empty hook that receives the fortune-adjusted value from dropBlockAsItemWithChance;
	 * subclasses may override it.
	 */
	public void onBlockPlaced(World2 world, int x, int y, int z, int meta, int decay)
	{
		
	}
	
	@Override
	public void breakBlock(World2 world, int x, int y, int z, BlockState block, int d)
    {
        // Flags any leaves in the 3x3x3 cube around the removed block with bit 8, so their next
        // random tick runs the decay check; the loaded check covers one block beyond the cube.
        int radius = 1;
        int range = radius + 1;

        if (world.isAreaLoaded(x - range, y - range, z - range, x + range, y + range, z + range))
        {
            for (int dx = -radius; dx <= radius; dx++)
            {
                for (int dy = -radius; dy <= radius; dy++)
                {
                    for (int dz = -radius; dz <= radius; dz++)
                    {
                        if (world.getBlockAt(x + dx, y + dy, z + dz).getMaterial() == Material2.LEAVES)
                        {
                            int neighborMeta = world.getMetadata(x + dx, y + dy, z + dz);
                            world.setBlockMetadata(x + dx, y + dy, z + dz, neighborMeta | 8, 4);
                        }
                    }
                }
            }
        }
    }
}
