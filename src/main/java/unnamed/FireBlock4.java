/*
 * Runs a fire block that ages, spreads and burns out on scheduled ticks. Two 256-entry tables
 * indexed by block id drive it, and registerFireInfo fills them through setFireInfo. Encouragement
 * decides whether a block can feed fire and how readily empty cells beside it ignite. Flammability
 * decides how often a block next to fire is consumed. updateTick reads the metadata as the fire's
 * age and reschedules itself, then calls tryCatchFire on the six neighbors and
 * getChanceOfNeighborsEncouragingFire on nearby air cells to place new fire. canPlaceBlockAt,
 * onNeighborBlockChange and onBlockAdded share one rule: fire needs a solid top below it or a
 * burnable neighbor.
 */
package unnamed;

import java.util.Random;

public final class FireBlock4 extends BlockState 
{
    /**
     * Holds the two icons that registerBlockIcons creates; that method must run before either
     * getIcon is called.
     */
    private BlockMeta[] icons;
    /**
     * Per-block-id weight for being consumed by adjacent fire, compared against random.nextInt(300
     * or 250) in tryCatchFire; allocated in the constructor.
     */
    private int[] flammability;
    /**
     * Per-block-id weight for feeding fire: a nonzero entry makes canCatchFire true, and the
     * largest entry around an air cell sets how likely fire spreads into it.
     */
    private int[] encouragement = new int[256];
    private static final String EMPTY = "";
    
    /**
     * Returns the larger of the encouragement of the block at the given cell and n, so chained
     * calls starting from 0 yield the maximum over several cells.
     */
    public int getNeighborEncouragement(final World2 world, final int x, final int y, final int z, final int n) {
        final int n2;
        if ((n2 = this.encouragement[BlockState.getIdFromBlock(world.getBlockAt(x, y, z))]) > n) {
            return n2;
        }
        return n;
    }
    
    @Override
    public SyntaxColor getColor(final int n) {
        return SyntaxColor.BREAK;
    }
    
    @Override
    public BlockMeta getIcon(final int n, final int n2) {
        // Every side and metadata renders with the first icon.
        return this.icons[0];
    }
    
    /**
     * Fills both tables through the shared fire instance, so that instance must exist first.
     * Arguments are block id, encouragement, then flammability; for example leaves get 30 and 60,
     * logs 5 and 5.
     */
    public static void registerFireInfo() {
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.planks), 5, 20);
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.doubleWoodenSlab), 5, 20);
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.woodenSlab), 5, 20);
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.fence), 5, 20);
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.oakStairs), 5, 20);
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.birchStairs), 5, 20);
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.spruceStairs), 5, 20);
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.jungleStairs), 5, 20);
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.log), 5, 5);
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.log2), 5, 5);
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.leaves), 30, 60);
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.leaves2), 30, 60);
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.bookshelf), 30, 20);
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.tnt), 15, 100);
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.tallGrass), 60, 100);
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.doublePlant), 60, 100);
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.yellowFlower), 60, 100);
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.redFlower), 60, 100);
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.wool), 30, 60);
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.vine), 15, 100);
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.coalBlock), 5, 5);
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.hayBlock), 60, 20);
        JavaKeywordConstants.fire.setFireInfo(getIdFromBlock(JavaKeywordConstants.carpet), 60, 20);
    }
    
    @Override
    public boolean isOpaqueCube() {
        return false;
    }
    
    @Override
    public void randomDisplayTick(final World2 world, int i, final int j, final int k, final Random random) {
        // One chance in 24 per display tick for a single effect at the cell centre.
        if (random.nextInt(24) == 0) {
            world.spawnParticle(i + 0.5f, j + 0.5f, k + 0.5f, TileInfo.decodeString(""), 1.0f + random.nextFloat(), random.nextFloat() * 0.7f + 0.3f, false);
        }
        // When the fire floats, with no solid top and nothing burnable below, two effects are
        // drawn against each burnable side or top neighbor, kept within 0.1 of that face;
        // otherwise the else branch is used.
        if (!World2.doesBlockHaveSolidTopSurface(world, i, j - 1, k) && !JavaKeywordConstants.fire.canCatchFire(world, i, j - 1, k)) {
            if (JavaKeywordConstants.fire.canCatchFire(world, i - 1, j, k)) {
                int l = 0;
                while (l < 2) {
                    world.spawnParticle(i + random.nextFloat() * 0.1f, j + random.nextFloat(), k + random.nextFloat(), WrappedRenderException.decodeString(""), 0.0, 0.0, 0.0);
                    ++l;
                }
            }
            if (JavaKeywordConstants.fire.canCatchFire(world, i + 1, j, k)) {
                int l = 0;
                while (l < 2) {
                    world.spawnParticle(i + 1 - random.nextFloat() * 0.1f, j + random.nextFloat(), k + random.nextFloat(), TileInfo.decodeString(""), 0.0, 0.0, 0.0);
                    ++l;
                }
            }
            if (JavaKeywordConstants.fire.canCatchFire(world, i, j, k - 1)) {
                int l = 0;
                while (l < 2) {
                    world.spawnParticle(i + random.nextFloat(), j + random.nextFloat(), k + random.nextFloat() * 0.1f, WrappedRenderException.decodeString(""), 0.0, 0.0, 0.0);
                    ++l;
                }
            }
            if (JavaKeywordConstants.fire.canCatchFire(world, i, j, k + 1)) {
                int l = 0;
                while (l < 2) {
                    world.spawnParticle(i + random.nextFloat(), j + random.nextFloat(), k + 1 - random.nextFloat() * 0.1f, TileInfo.decodeString(""), 0.0, 0.0, 0.0);
                    ++l;
                }
            }
            if (JavaKeywordConstants.fire.canCatchFire(world, i, j + 1, k)) {
                int l = 0;
                while (l < 2) {
                    world.spawnParticle(i + random.nextFloat(), j + 1 - random.nextFloat() * 0.1f, k + random.nextFloat(), WrappedRenderException.decodeString(""), 0.0, 0.0, 0.0);
                    ++l;
                }
            }
        }
        else {
            // y spans j+0.5 to j+1.0, so these three come from the upper half of a grounded fire.
            int l = 0;
            while (l < 3) {
                world.spawnParticle(i + random.nextFloat(), j + random.nextFloat() * 0.5f + 0.5f, k + random.nextFloat(), TileInfo.decodeString(""), 0.0, 0.0, 0.0);
                ++l;
            }
        }
    }
    
    /**
     * True exactly when the block's encouragement entry is above zero; flammability plays no part
     * here.
     */
    public boolean canCatchFire(final WorldAccess blockReader, final int n, final int n2, final int n3) {
        if (this.encouragement[BlockState.getIdFromBlock(blockReader.getBlockAt(n, n2, n3))] > 0) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean isCollidable() {
        return false;
    }
    
    /**
     * n is a block id and must lie in 0..255, the length of both tables, or the array access
     * throws.
     */
    public void setFireInfo(final int n, final int n2, final int n3) {
        this.encouragement[n] = n2;
        this.flammability[n] = n3;
    }
    
    @Override
    public int getRenderType() {
        return 3;
    }
    
    /**
     * Checks all six face neighbors with canCatchFire and returns on the first hit.
     */
    private boolean canNeighborBurn(final World2 world, final int n, final int n2, final int n3) {
        if (this.canCatchFire(world, n + 1, n2, n3)) {
            return true;
        }
        if (this.canCatchFire(world, n - 1, n2, n3)) {
            return true;
        }
        if (this.canCatchFire(world, n, n2 - 1, n3)) {
            return true;
        }
        if (this.canCatchFire(world, n, n2 + 1, n3)) {
            return true;
        }
        if (this.canCatchFire(world, n, n2, n3 - 1)) {
            return true;
        }
        if (this.canCatchFire(world, n, n2, n3 + 1)) {
            return true;
        }
        return false;
    }
    
    @Override
    public void updateTick(final World2 world, final int n, final int n2, final int n3, final Random random) {
        // A false game rule freezes the fire completely: no aging, no rescheduling and no burning
        // out.
        if (!world.getGameRules().getBoolean(WrappedRenderException.decodeString(""))) {
            return;
        }
        // set when the block below keeps the fire burning
        boolean b2 = world.getBlockAt(n, n2 - 1, n3) == JavaKeywordConstants.netherrack;
        // Bedrock below also counts as permanent fuel, but only in an EndEffects dimension.
        if (world.dimension instanceof EndEffects && world.getBlockAt(n, n2 - 1, n3) == JavaKeywordConstants.bedrock) {
            b2 = true;
        }
        if (!this.canPlaceBlockAt(world, n, n2, n3)) {
            world.setBlockToAir(n, n2, n3);
        }
        // Rain puts out fire that lacks permanent fuel when the cell or any of its four horizontal
        // neighbors passes canLightningStrike.
        if (!b2 && world.isRaining() && (world.canLightningStrike(n, n2, n3) || world.canLightningStrike(n - 1, n2, n3) || world.canLightningStrike(n + 1, n2, n3) || world.canLightningStrike(n, n2, n3 - 1) || world.canLightningStrike(n, n2, n3 + 1))) {
            world.setBlockToAir(n, n2, n3);
            return;
        }
        final int n4;
        // Metadata is the fire's age, 0..15. nextInt(3)/2 is 0, 0 or 1, so the age rises by one on
        // a third of ticks and stops at 15.
        if ((n4 = world.getMetadata(n, n2, n3)) < 15) {
            world.setMetadata(n, n2, n3, n4 + random.nextInt(3) / 2, 4);
        }
        // Reschedules 30 to 39 ticks ahead before any spreading, so the fire keeps ticking as long
        // as the cell stays fire.
        world.scheduleBlockUpdate(n, n2, n3, this, this.tickRate(world) + random.nextInt(10));
        if (b2 || this.canNeighborBurn(world, n, n2, n3)) {
            // A fully aged fire (15) with no permanent fuel and nothing burnable directly below
            // dies on one tick in four; all other fuelled cases spread and return.
            if (b2 || this.canCatchFire(world, n, n2 - 1, n3) || n4 != 15 || random.nextInt(4) != 0) {
                // High humidity subtracts 50 from the consumption bounds and halves spread
                // chances.
                final boolean bl = world.isBlockHighHumidity(n, n2, n3);
                int gb = 0;
                if (bl) {
                    gb = -50;
                }
                // Side neighbors roll against 300 and vertical ones against 250, so blocks above
                // and below are consumed more readily; humidity lowers these to 250 and 200.
                this.tryCatchFire(world, n + 1, n2, n3, 300 + gb, random, n4);
                this.tryCatchFire(world, n - 1, n2, n3, 300 + gb, random, n4);
                this.tryCatchFire(world, n, n2 - 1, n3, 250 + gb, random, n4);
                this.tryCatchFire(world, n, n2 + 1, n3, 250 + gb, random, n4);
                this.tryCatchFire(world, n, n2, n3 - 1, 300 + gb, random, n4);
                this.tryCatchFire(world, n, n2, n3 + 1, 300 + gb, random, n4);
                // Scans a 3x3 column from one below to four above the fire, skipping the fire's
                // own cell, to light nearby air.
                for (int i = n - 1; i <= n + 1; ++i) {
                    for (int j = n3 - 1; j <= n3 + 1; ++j) {
                        for (int k = n2 - 1; k <= n2 + 4; ++k) {
                            if (i != n || k != n2 || j != n3) {
                                // The roll bound grows by 100 per level above n2+1: rows n2-1 to
                                // n2+1 use 100 and n2+4 uses 400, so spread high above the fire is
                                // rarer.
                                int n5 = 100;
                                if (k > n2 + 1) {
                                    n5 += (k - (n2 + 1)) * 100;
                                }
                                final int chanceOfNeighborsEncouragingFire;
                                if ((chanceOfNeighborsEncouragingFire = this.getChanceOfNeighborsEncouragingFire(world, i, k, j)) > 0) {
                                    // Example: encouragement 60, difficulty level 2 and age 0 give
                                    // (60+40+14)/30 = 3, so nextInt(100) <= 3 succeeds 4 times in
                                    // 100. At age 15 the value is 114/45 = 2. Integer division can
                                    // reach 0, which blocks spread to that cell.
                                    int ab = (chanceOfNeighborsEncouragingFire + 40 + world.difficulty.getDifficultyLevel() * 7) / (n4 + 30);
                                    if (bl) {
                                        ab /= 2;
                                    }
                                    if (ab > 0 && random.nextInt(n5) <= ab && (!world.isRaining() || !world.canLightningStrike(i, k, j)) && !world.canLightningStrike(i - 1, k, n3) && !world.canLightningStrike(i + 1, k, j) && !world.canLightningStrike(i, k, j - 1) && !world.canLightningStrike(i, k, j + 1)) {
                                        int min;
                                        // New fire inherits the parent's age, plus one on a fifth
                                        // of rolls (nextInt(5)/4 is 1 only for 4), capped at 15.
                                        if ((min = n4 + random.nextInt(5) / 4) > 15) {
                                            min = 15;
                                        }
                                        world.setBlock(i, k, j, this, min, 3);
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
        else if (World2.doesBlockHaveSolidTopSurface(world, n, n2 - 1, n3) && n4 <= 3) {
            return;
        }
        world.setBlockToAir(n, n2, n3);
    }
    
    private int getChanceOfNeighborsEncouragingFire(final World2 world, final int n, final int n2, final int n3) {
        final int n4;
        // Only loaded air cells can catch spread, and anything else scores 0. The nested calls
        // fold the six face neighbors into their highest encouragement.
        if (!world.blockExists(n, n2, n3) || !world.isAirBlock(n, n2, n3)) {
            return 0;
        }
        return n4 = this.getNeighborEncouragement(world, n, n2, n3 + 1, this.getNeighborEncouragement(world, n, n2, n3 - 1, this.getNeighborEncouragement(world, n, n2 + 1, n3, this.getNeighborEncouragement(world, n, n2 - 1, n3, this.getNeighborEncouragement(world, n - 1, n2, n3, this.getNeighborEncouragement(world, n + 1, n2, n3, 0))))));
    }
    
    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }
    
    @Override
    public boolean canPlaceBlockAt(final World2 world, final int n, final int n2, final int n3) {
        // Fire may stand on a solid top or beside any block whose encouragement is above zero.
        if (!World2.doesBlockHaveSolidTopSurface(world, n, n2 - 1, n3) && !this.canNeighborBurn(world, n, n2, n3)) {
            return false;
        }
        return true;
    }
    
    @Override
    public void onNeighborBlockChange(final World2 world, final int n, final int n2, final int n3, final BlockState blockState) {
        // Rechecks the placement rule whenever a neighbor changes and removes fire that has lost
        // its support.
        if (!World2.doesBlockHaveSolidTopSurface(world, n, n2 - 1, n3) && !this.canNeighborBurn(world, n, n2, n3)) {
            world.setBlockToAir(n, n2, n3);
        }
    }
    
    @Override
    public int tickRate(final World2 world) {
        return 30;
    }
    
    @Override
    public void registerBlockIcons(final IconRegister iconRegister) {
        // Builds both icons from the texture prefix plus a decoded suffix each; getIcon(int)
        // indexes into this array.
        this.icons = new BlockMeta[] { iconRegister.registerIcon(this.getTexturePrefix() + TileInfo.decodeString("")), iconRegister.registerIcon(this.getTexturePrefix() + WrappedRenderException.decodeString("")) };
    }
    
    public FireBlock4() {
        super(Material2.FIRE);
        // Both tables have 256 entries, one per block id. Random ticks are enabled on top of
        // scheduled updates.
        this.flammability = new int[256];
        this.setTickRandomly(true);
    }
    
    @Override
    public int quantityDropped(final Random random) {
        return 0;
    }
    
    private void tryCatchFire(final World2 world, final int n, final int n2, final int n3, final int n4, final Random random, final int n5) {
        // Example: planks have flammability 20, so a side neighbor is consumed when nextInt(300) <
        // 20, about 1 in 15; under humidity it is 20 in 250.
        final int n6 = this.flammability[BlockState.getIdFromBlock(world.getBlockAt(n, n2, n3))];
        if (random.nextInt(n4) < n6) {
            // Reads whether the block is TNT before it is replaced, since afterwards the cell
            // holds fire or air.
            final boolean b = world.getBlockAt(n, n2, n3) == JavaKeywordConstants.tnt;
            // The consumed block becomes fire with chance 5/(age+10), for example 1 in 2 at age 0
            // and 1 in 5 at age 15, unless canLightningStrike holds there; otherwise it becomes
            // air.
            if (random.nextInt(n5 + 10) < 5 && !world.canLightningStrike(n, n2, n3)) {
                int min;
                if ((min = n5 + random.nextInt(5) / 4) > 15) {
                    min = 15;
                }
                world.setBlock(n, n2, n3, this, min, 3);
            }
            else {
                world.setBlockToAir(n, n2, n3);
            }
            if (b) {
                // TNT is then triggered through its own destroyed-by-player handler with metadata
                // 1.
                JavaKeywordConstants.tnt.onBlockDestroyedByPlayer(world, n, n2, n3, 1);
            }
        }
    }
    
    @Override
    public void onBlockAdded(final World2 world, final int n, final int n2, final int n3) {
        // Validation and the first scheduled tick happen only when the dimension type is above 0
        // or the portal block cannot be placed here; otherwise this method leaves the new fire
        // untouched.
        if (world.dimension.type > 0 || !JavaKeywordConstants.portal.canPlaceBlockAt(world, n, n2, n3)) {
            if (!World2.doesBlockHaveSolidTopSurface(world, n, n2 - 1, n3) && !this.canNeighborBurn(world, n, n2, n3)) {
                world.setBlockToAir(n, n2, n3);
                return;
            }
            // Starts the tick cycle that updateTick then keeps going.
            world.scheduleBlockUpdate(n, n2, n3, this, this.tickRate(world) + world.rand.nextInt(10));
        }
    }
    
    /**
     * Index must be 0 or 1, matching the two icons that were registered.
     */
    public BlockMeta getIcon(final int n) {
        return this.icons[n];
    }
    
    @Override
    public boolean isCollidable2() {
        return false;
    }
    
    @Override
    public BoundingBox getCollisionBoundingBox(final World2 world, final int n, final int n2, final int n3) {
        return null;
    }
}
