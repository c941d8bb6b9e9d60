/*
 * Wall- or floor-mounted pillar block whose StatusPacket tile entity stores a version number that
 * serves as the item damage value. Metadata keeps the facing in its low bits and uses bit 8 as a
 * "drop nothing" flag read by breakBlock. generateStructure looks for three version-1 pillars
 * standing on a T of spawnBaseBlock blocks, along the z or the x axis. When it finds one, it
 * clears all seven blocks, spawns a ShootingMob in the middle, credits nearby players and emits
 * particles.
 */
package unnamed;

import java.util.Iterator;
import java.util.Random;

public final class PillarBlock extends AbstractBlock
{
	// Constants
	private static final String EMPTY = "";
	
	@Override
	public void onBlockHarvested(World2 var1, int var2, int var3, int var4, int var5, PlayerEntity var6)
	{
		// In creative mode bit 8 is ORed into the metadata and written before the super call, so
		// the super call and breakBlock see the flag and no pillar item is dropped.
		if (var6.playerState.creative)
		{
			var5 |= 8;
			var1.setMetadata(var2, var3, var4, var5, 4);
		}
		super.onBlockHarvested(var1, var2, var3, var4, var5, var6);
	}
	
	/**
	 * True only when the block at the position is this block and its tile entity is a StatusPacket
	 * whose version equals var4; any other tile entity, or none, gives false.
	 */
	private boolean isMatchingState(World2 var0, int var1, int var2, int var3, int var4)
	{
		if (var0.getBlockAt(var1, var2, var3) != this) return false;
		BlockEntity ta;
		if ((ta = var0.getTile(var1, var2, var3)) != null && (ta instanceof StatusPacket))
		{
			if (((StatusPacket)ta).getVersion() == var4) return true;
			else return false;
		}
		return false;
	}
		
    /**
     * The side index var1 is passed to spawnBaseBlock's getMetaBlock; var2 is ignored.
     */
    @Override
    public BlockMeta getIcon(int var1, int var2)
    {
    	return Block.spawnBaseBlock.getMetaBlock(var1);
    }

    @Override
    public String getDisplayName()
    {
    	return new StringBuilder(String.valueOf(getBlockName())).append(ErrorStrings.unscramble(EMPTY)).append(PlantFeature.NAMES_B[0]).toString();
    }

    @Override
    public void registerBlockIcons(Registry var1) {}

    /**
     * Acts only for a version-1 pillar, at a height of at least 2 so both base layers exist,
     * outside peaceful difficulty and on the non-remote side; it returns after the first match.
     */
    public void generateStructure(World2 var1, int var2, int var3, int var4, StatusPacket var5)
    {
    	if (var5.getVersion() == 1 && var3 >= 2 && var1.difficulty != Difficulty.PEACEFUL && !var1.isRemote)
		{
    		int var6;
    		// Look for the pattern lying along the z axis
    		for (var6 = -2; var6 <= 0; var6++)
			{
				// var6 runs from -2 to 0, so the given pillar may be any of the three tops. The
				// base needs spawnBaseBlock at offsets 0, 1 and 2 one layer down, plus offset 1
				// two layers down. With var6 = -1 the tops lie at z-1, z, z+1.
				if (var1.getBlockAt(var2, var3 - 1, var4 + var6) == Block.spawnBaseBlock)
					if (var1.getBlockAt(var2, var3 - 1, var4 + var6 + 1) == Block.spawnBaseBlock)
						if (var1.getBlockAt(var2, var3 - 2, var4 + var6 + 1) == Block.spawnBaseBlock)
							if (var1.getBlockAt(var2, var3 - 1, var4 + var6 + 2) == Block.spawnBaseBlock)
								if (isMatchingState(var1, var2, var3, var4 + var6, 1))
									if (isMatchingState(var1, var2, var3, var4 + var6 + 1, 1))
										if (isMatchingState(var1, var2, var3, var4 + var6 + 2, 1))
										{
											// Bit 8 is set on the three tops before they are
											// replaced, so breakBlock, which drops nothing when
											// bit 8 is in its last argument, yields no pillar
											// items.
											var1.setMetadata(var2, var3, var4 + var6, 8, 2);
											var1.setMetadata(var2, var3, var4 + var6 + 1, 8, 2);
											var1.setMetadata(var2, var3, var4 + var6 + 2, 8, 2);
											var1.setBlockAndMeta(var2, var3, var4 + var6, this.getBlockById(0), 0, 2);
											var1.setBlockAndMeta(var2, var3, var4 + var6 + 1, this.getBlockById(0), 0, 2);
											var1.setBlockAndMeta(var2, var3, var4 + var6 + 2, this.getBlockById(0), 0, 2);
											var1.setBlockAndMeta(var2, var3 - 1, var4 + var6, this.getBlockById(0), 0, 2);
											var1.setBlockAndMeta(var2, var3 - 1, var4 + var6 + 1, this.getBlockById(0), 0, 2);
											var1.setBlockAndMeta(var2, var3 - 1, var4 + var6 + 2, this.getBlockById(0), 0, 2);
											var1.setBlockAndMeta(var2, var3 - 2, var4 + var6 + 1, this.getBlockById(0), 0, 2);
											if (!var1.isRemote)
											{
												// The mob is centred on the middle base column, at
												// x+0.5 and z+var6+1.5, at y-1.45 and facing yaw 90
												// for this z-axis layout.
												ShootingMob var7;
												(var7 = new ShootingMob(var1)).setPositionAndRotation(var2 + .5D, var3 - 1.45D, var4 + var6 + 1.5D, 90.0F, 0.0F);
												var7.rotationYaw = 90.0F;
												var7.init();
												if (!var1.isRemote)
												{
													Iterator ii;
													PlayerEntity ep;
													// Each player inside the mob's bounding box,
													// inflated by 50 on every axis, gets
													// Achievements.summoned incremented once.
													for (ii = var1.getEntitiesWithin(PlayerEntity.class, var7.boundingBox.inflate(50.0D, 50.0D, 50.0D)).iterator(); ii.hasNext(); ep.incrementStat(Achievements.summoned)) ep = (PlayerEntity)ii.next();
												}
												var1.spawnEntity(var7);
											}
					
											// 120 particles at random points over the middle
											// column, spanning y-2 to y+1.9.
											for (int var10 = 0; var10 < 120; ++var10)
											{
												String var8 = SceneRenderer.decodeString(EMPTY);
												double var11 = var2 + var1.rand.nextDouble();
												double var13 = var3 - 2 + var1.rand.nextDouble() * 3.9D;
												double var15 = var4 + var6 + 1 + var1.rand.nextDouble();
												var1.spawnParticle(var8, var11, var13, var15, 0.0D, 0.0D, 0.0D);
											}
											// The same seven positions are written again with
											// block 0, this time through setBlockOnly.
											var1.setBlockOnly(var2, var3, var4 + var6, this.getBlockById(0));
											var1.setBlockOnly(var2, var3, var4 + var6 + 1, this.getBlockById(0));
											var1.setBlockOnly(var2, var3, var4 + var6 + 2, this.getBlockById(0));
											var1.setBlockOnly(var2, var3 - 1, var4 + var6, this.getBlockById(0));
											var1.setBlockOnly(var2, var3 - 1, var4 + var6 + 1, this.getBlockById(0));
											var1.setBlockOnly(var2, var3 - 1, var4 + var6 + 2, this.getBlockById(0));
											var1.setBlockOnly(var2, var3 - 2, var4 + var6 + 1, this.getBlockById(0));
											return;
										}
	    	}
    		// Look for the pattern lying along the x axis
    		for (var6 = -2; var6 <= 0; var6++)
			{
				// Mirrors the z-axis check with the offsets applied to x instead.
				if (var1.getBlockAt(var2 + var6, var3 - 1, var4) == Block.spawnBaseBlock)
					if (var1.getBlockAt(var2 + var6 + 1, var3 - 1, var4) == Block.spawnBaseBlock)
						if (var1.getBlockAt(var2 + var6 + 1, var3 - 2, var4) == Block.spawnBaseBlock)
							if (var1.getBlockAt(var2 + var6 + 2, var3 - 1, var4) == Block.spawnBaseBlock)
								if (isMatchingState(var1, var2 + var6, var3, var4, 1))
									if (isMatchingState(var1, var2 + var6 + 1, var3, var4, 1))
										if (isMatchingState(var1, var2 + var6 + 2, var3, var4, 1))
										{
											var1.setMetadata(var2 + var6, var3, var4, 8, 2);
											var1.setMetadata(var2 + var6 + 1, var3, var4, 8, 2);
											var1.setMetadata(var2 + var6 + 2, var3, var4, 8, 2);
											var1.setBlockAndMeta(var2 + var6, var3, var4, this.getBlockById(0), 0, 2);
											var1.setBlockAndMeta(var2 + var6 + 1, var3, var4, this.getBlockById(0), 0, 2);
											var1.setBlockAndMeta(var2 + var6 + 2, var3, var4, this.getBlockById(0), 0, 2);
											var1.setBlockAndMeta(var2 + var6, var3 - 1, var4, this.getBlockById(0), 0, 2);
											var1.setBlockAndMeta(var2 + var6 + 1, var3 - 1, var4, this.getBlockById(0), 0, 2);
											var1.setBlockAndMeta(var2 + var6 + 2, var3 - 1, var4, this.getBlockById(0), 0, 2);
											var1.setBlockAndMeta(var2 + var6 + 1, var3 - 2, var4, this.getBlockById(0), 0, 2);
											if (!var1.isRemote)
											{
												// For this layout the mob sits at x+var6+1.5, z+0.5
												// with yaw 0.
												ShootingMob var7;
												(var7 = new ShootingMob(var1)).setPositionAndRotation(var2 + var6 + 1.5D, var3 - 1.45D, var4 + .5D, 0.0F, 0.0F);
												var7.init();
												if (!var1.isRemote)
												{
													Iterator ii;
													PlayerEntity ep;
													for (ii = var1.getEntitiesWithin(PlayerEntity.class, var7.boundingBox.inflate(50.0D, 50.0D, 50.0D)).iterator(); ii.hasNext(); ep.incrementStat(Achievements.summoned)) ep = (PlayerEntity)ii.next();
												}
												var1.spawnEntity(var7);
											}
					
											for (int var8 = 0; var8 < 120; ++var8)
											{
												String var9 = ErrorStrings.unscramble(EMPTY);
												double var10 = var2 + var6 + 1 + var1.rand.nextDouble();
												double var12 = var3 - 2 + var1.rand.nextDouble() * 3.9D;
												double var14 = var4 + var1.rand.nextDouble();
												var1.spawnParticle(var9, var10, var12, var14, 0.0D, 0.0D, 0.0D);
											}

											var1.setBlockOnly(var2 + var6, var3, var4, this.getBlockById(0));
											var1.setBlockOnly(var2 + var6 + 1, var3, var4, this.getBlockById(0));
											var1.setBlockOnly(var2 + var6 + 2, var3, var4, this.getBlockById(0));
											var1.setBlockOnly(var2 + var6, var3 - 1, var4, this.getBlockById(0));
											var1.setBlockOnly(var2 + var6 + 1, var3 - 1, var4, this.getBlockById(0));
											var1.setBlockOnly(var2 + var6 + 2, var3 - 1, var4, this.getBlockById(0));
											var1.setBlockOnly(var2 + var6 + 1, var3 - 2, var4, this.getBlockById(0));
											return;
										}
	    	}
    	}
    }

    /**
     * The damage value of a placed pillar is its tile entity's version; without a StatusPacket
     * tile entity it falls back to super.
     */
    @Override
    public int getDamageValue(World2 var1, int var2, int var3, int var4)
    {
        BlockEntity te;
        if ((te = var1.getTile(var2, var3, var4)) != null && (te instanceof StatusPacket)) return ((StatusPacket)te).getVersion();
        else return super.getDamageValue(var1, var2, var3, var4);
    }

    @Override
    public boolean isOpaqueCube() {return false;}

    /**
     * Left empty: breakBlock drops the item itself, with the version as damage.
     */
    @Override
    public void dropBlockAsItemWithChance(World2 var1, int var2, int var3, int var4, int var5, float var6, int var7) {}

    /**
     * Maps yaw to a facing between 0 and 3 as floor(yaw*4/360 + 2.5) & 3. For example, 0 gives 2,
     * 90 gives 3, 180 gives 0 and -90 gives 1.
     */
    @Override
    public void onBlockPlacedBy(World2 var1, int var2, int var3, int var4, Creature3 var5, ItemStack2 var6)
    {
    	var1.setMetadata(var2, var3, var4, MathHelper.floorToInt((double) (var5.rotationYaw * 4.0F / 360.0F) + 2.5D) & 3, 2);
    }

    @Override
    public void breakBlock(World2 var1, int var2, int var3, int var4, BlockState var5, int var6)
    {
        if (!var1.isRemote)
        {
            ItemStack2 ii;
            // Bit 8, set by creative harvesting or by the structure check, suppresses the drop;
            // otherwise the pillar item carries the version as its damage value.
            if ((var6 & 8) == 0)
            {
            	ii = new ItemStack2(KeywordTokens.pillarItem, 1, this.getDamageValue(var1, var2, var3, var4));

            	StatusPacket sp;
            	// Only version 3 with a non-empty motd copies that text into a fresh compound tag
            	// on the dropped stack.
            	if ((sp = (StatusPacket)var1.getTile(var2, var3, var4)).getVersion() == 3 && sp.getMotd() != null && sp.getMotd().length() > 0)
            	{
            		ii.setTagCompound(new CompoundTag());
            		ii.getTagCompoundRef().setString(SceneRenderer.decodeString(EMPTY), sp.getMotd());
            	}
            	this.dropItem(var1, var2, var3, var4, ii);
            }
            super.breakBlock(var1, var2, var3, var4, var5, var6);
        }
    }

    @Override
    public Item getItem(World2 var1, int var2, int var3, int var4) {return KeywordTokens.pillarItem;}

    @Override
    public boolean canSilkHarvest() {return false;}

    @Override
    public Item getItemDropped(int var1, Random var2, int var3) {return KeywordTokens.pillarItem;}

    @Override
    public BlockEntity createTileEntity(World2 var1, int var2) {return new StatusPacket();}

    /**
     * Bit 8 is masked off by & 7, so only the low bits choose the box. Values 2 to 5 give a
     * half-depth box against one side: 2 fills z 0.5–1, 3 fills z 0–0.5, 4 fills x 0.5–1 and 5
     * fills x 0–0.5. Every other value gives the centred lower-half floor box.
     */
    @Override
    public void setBlockBoundsBasedOnState(WorldAccess var1, int var2, int var3, int var4)
    {
        switch (var1.getMetadata(var2, var3, var4) & 7) {
        case 2:
        	setBlockBounds(0.25F, 0.25F, 0.5F, 0.75F, 0.75F, 1F);
            break;

        case 3:
        	setBlockBounds(0.25F, 0.25F, 0F, 0.75F, 0.75F, 0.5F);
            break;

        case 4:
        	setBlockBounds(0.5F, 0.25F, 0.25F, 1F, 0.75F, 0.75F);
            break;

        case 5:
        	setBlockBounds(0F, 0.25F, 0.25F, 0.5F, 0.75F, 0.75F);
            break;

        default:
        	setBlockBounds(0.25F, 0F, 0.25F, 0.75F, 0.5F, 0.75F);
            break;
        }
    }

    /**
     * Starts with the floor box that the default case of setBlockBoundsBasedOnState also uses.
     */
    public PillarBlock()
    {
        super(Material2.BREAKABLE);
        setBlockBounds(0.25F, 0F, 0.25F, 0.75F, 0.5F, 0.75F);
    }

    @Override
    public int getRenderType() {return -1;}

	/**
	 * Metadata is passed through unchanged as the damage value.
	 */
	@Override
	public int getDamageValue(int var1) {return var1;}
}
