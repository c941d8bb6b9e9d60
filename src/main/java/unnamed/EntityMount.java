/*
 * Simulates a block state that has come loose and falls as an entity, later turning back into a
 * block or into an item. Each tick onUpdate applies gravity and drag; on the server it clears the
 * source block on the first tick and on landing either places species with variant, merging
 * dataTag into the new block entity, or drops it as an item. fall hurts entities in its bounding
 * box and may wear an anvil down until it is broken, which blocks both placement and dropping.
 * writeEntityToNBT and readEntityFromNBT persist the same fields, and species must be set by a
 * constructor or by readEntityFromNBT before onUpdate runs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class EntityMount extends Entity {
    private static final String EMPTY_KEY = "";
    /**
     * Optional block entity data merged into the placed block's entity on landing; null skips the
     * merge.
     */
    public CompoundTag dataTag;
    public int variant;
    /**
     * How many ticks has this entity had ran since creation.
     */
    public int ticksExisted;
    private BlockState species;
    /**
     * Set by fall once anvil wear goes past its last stage; a broken entity is neither placed nor
     * dropped.
     */
    private boolean broken;
    /**
     * When false, neither a failed placement nor a timeout drops an item.
     */
    public boolean shouldDropItem = true;
    /**
     * fall does nothing while this is false; it is turned on by setHurtEntities or by loading NBT.
     */
    private boolean hurtEntities;
    /**
     * Per-block fall damage and its cap, both used by fall.
     */
    private int fallHurtMax = 40;
    private float fallHurtAmount = 2.0F;

    @Override
    public float getShadowSize() {
        return 0.0F;
    }

    public void setHurtEntities(boolean hurtEntities) {
        this.hurtEntities = hurtEntities;
    }

    /**
     * Advances the fall each tick; on landing places the block or drops it as an item.
     */
    @Override
    public void onUpdate() {
        // Fluid states are never simulated: the entity dies before any movement.
        if (species.getMaterial() == Material2.FLUID) {
            setDead();
            return;
        }
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        ++ticksExisted;
        // Gravity is applied before the move and drag after it: from rest, motionY is -0.04 during
        // the first move and -0.0392 once the tick ends.
        this.motionY -= 0.03999999910593033D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.9800000190734863D;
        this.motionY *= 0.9800000190734863D;
        this.motionZ *= 0.9800000190734863D;
        if (!world.isRemote) {
            int i = MathHelper.floorToInt(posX);
            int j = MathHelper.floorToInt(posY);
            int k = MathHelper.floorToInt(posZ);

            // On the first tick the source block must still be at the floored position; if
            // something else is there the entity dies without dropping, otherwise the block is
            // removed so it is not duplicated.
            if (ticksExisted == 1) {
                if (world.getBlockState(i, j, k) != species) {
                    setDead();
                    return;
                }
                world.setBlockToAir(i, j, k);
            }

            // On landing, horizontal speed drops to 70% and vertical speed reverses at half
            // strength; while the cell holds a moving piston block the entity stays alive and
            // retries on later ticks.
            if (onGround) {
                motionX *= 0.699999988079071D;
                motionZ *= 0.699999988079071D;
                motionY *= -0.5D;
                if (world.getBlockState(i, j, k) != Block.pistonMoving) {
                    setDead();

                    // Placement needs all four conditions: not broken, placeable there, the block
                    // below unable to catch fire, and setBlock succeeding. setBlock is checked
                    // last, so the world changes only when the others pass; otherwise the item
                    // drops unless drops are off or the anvil broke.
                    if (!broken && world.canPlaceEntityOnSide(species, i, j, k, true, 1, null, null) && !FireBlock.canCatchFire(world, i, j - 1, k) && world.setBlock(i, j, k, species, variant, 3)) {
                        if (species instanceof FireBlock) {
                            ((FireBlock)species).fireSpreadAttempt(world, i, j, k, variant);
                        }

                        BlockEntity te;
                        // The new block entity's own data is written out, overlaid with each
                        // dataTag entry except the filtered keys, then read back and refreshed.
                        // Stored contents thus survive the fall, while the filtered keys keep the
                        // new entity's values.
                        if (dataTag != null && species instanceof BlockFactory && (te = world.getBlockEntity(i, j, k)) != null) {
                            CompoundTag tag = new CompoundTag();
                            te.writeNbt(tag);

                            for (String s : dataTag.keySet()) {
                                NbtTagBase nbttag = dataTag.get(s);
                                if (!s.equals(GlyphCache.decodeString(EMPTY_KEY)) && !s.equals(XmlMapLoader.decodeString(EMPTY_KEY)) && !s.equals(GlyphCache.decodeString(EMPTY_KEY)))
                                    tag.setTag(s, nbttag.copy());
                            }

                            te.readNbt(tag);
                            te.refresh();
                        }
                    }
                    else if (shouldDropItem && !broken)
                        dropItem(new ItemStack2(species, 1, species.getDamage(variant)), 0.0F);
                }
            }
            else if ((ticksExisted > 100 && !world.isRemote && (j < 1 || j > 256)) || ticksExisted > 600) {
                // An airborne entity times out after 100 ticks if its floored y is below 1 or
                // above 256, or after 600 ticks anywhere; either way the item drops when allowed.
                if (shouldDropItem)
                    dropItem(new ItemStack2(species, 1, species.getDamage(variant)), 0.0F);
                setDead();
            }
        }
    }

    /**
     * Writes this entity's data to the given tag.
     */
    @Override
    public void writeEntityToNBT(CompoundTag outputStream) {
        // The species id is saved both as a byte and as an int; readEntityFromNBT prefers the int.
        outputStream.setByte(XmlMapLoader.decodeString(EMPTY_KEY), (byte)BlockState.getId(species));
        outputStream.setInt(GlyphCache.decodeString(EMPTY_KEY), BlockState.getId(species));
        outputStream.setByte(XmlMapLoader.decodeString(EMPTY_KEY), (byte)variant);
        // The tick count is stored in one byte, so 300 ticks is saved as 44 and read back through
        // & 255 as 44.
        outputStream.setByte(GlyphCache.decodeString(EMPTY_KEY), (byte)ticksExisted);
        outputStream.setBoolean(XmlMapLoader.decodeString(EMPTY_KEY), shouldDropItem);
        outputStream.setBoolean(GlyphCache.decodeString(EMPTY_KEY), hurtEntities);
        outputStream.setFloat(XmlMapLoader.decodeString(EMPTY_KEY), fallHurtAmount);
        outputStream.setInt(GlyphCache.decodeString(EMPTY_KEY), fallHurtMax);
        if (dataTag != null)
            outputStream.setTag(XmlMapLoader.decodeString(EMPTY_KEY), dataTag);
    }

    @Override
    public boolean canBePushed() {
        return false;
    }

    /**
     * Handles a fall of the given distance, hurting entities in the landing area.
     */
    @Override
    public void fall(float distance) {
        int i;
        // Damage counts whole blocks beyond the first. A distance of 3.5 gives ceil(2.5) = 3, so
        // with the defaults each entity takes min(floor(3 * 2.0), 40) = 6.
        if (hurtEntities && (i = MathHelper.ceilToInt(distance - 1.0F)) > 0) {
            List<Entity> list = new ArrayList<>(world.getEntitiesWithinAABB(this, boundingBox));
            boolean anvil = species == Block.anvil;
            DamageSource d = anvil ? DamageSource.PLAYER_SIDE : DamageSource.MOB_SIDE;
            for (Entity passenger : list) {
                passenger.attackEntityFrom(d, Math.min(MathHelper.floorFloatToInt(i * fallHurtAmount), fallHurtMax));
            }

            // The wear chance grows by 5% per counted block, to 20% at 3. The upper bits of
            // variant count wear and the low two bits are kept: variant 5 becomes 9, and wear past
            // 2 marks the entity broken.
            if (anvil && random.nextFloat() < 0.05F + i * 0.05D) {
                int j = this.variant >> 2;
                int k = this.variant & 3;
                ++j;
                if (j > 2) {
                    broken = true;

                }
                else
                    variant = k | j << 2;
            }
        }
    }

    public BlockState getSpecies() {
        return species;
    }

    /**
     * yOffset is half of the 0.98 height (0.49), and the previous position equals the start, so
     * the first tick begins with no movement.
     */
    public EntityMount(World2 world, double x, double y, double z, BlockState block, int meta) {
        super(world);
        species = block;
        variant = meta;
        this.preventEntitySpawning = true;
        this.setSize(0.98F, 0.98F);
        this.yOffset = this.height / 2.0F;
        this.setPosition(x, y, z);
        this.motionX = 0;
        this.motionY = 0;
        this.motionZ = 0;
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
    }

    /**
     * Uses variant 0.
     */
    public EntityMount(World2 world, double x, double y, double z, BlockState block) {
        this(world, x, y, z, block, 0);
    }

    @Override
    public boolean canBeCollidedWith() {
        if (isDead)
            return false;
        return true;
    }

    @Override
    public boolean canTriggerWalking() {
        return false;
    }

    /**
     * Reads this entity's data from the given tag.
     */
    @Override
    public void readEntityFromNBT(CompoundTag nbttagcompound) {
        // Reads species from the int key when present and otherwise falls back to the byte key
        // masked to 0–255; variant and tick count are likewise read as unsigned bytes.
        if (nbttagcompound.hasKey(GlyphCache.decodeString(EMPTY_KEY), 99))
            species = BlockState.fromId(nbttagcompound.getInt(XmlMapLoader.decodeString(EMPTY_KEY)));
        else
            species = BlockState.fromId(nbttagcompound.getByte(GlyphCache.decodeString(EMPTY_KEY)) & 255);
        variant = (nbttagcompound.getByte(XmlMapLoader.decodeString(EMPTY_KEY)) & 255);
        ticksExisted = (nbttagcompound.getByte(GlyphCache.decodeString(EMPTY_KEY)) & 255);
        // Data without the damage settings keeps the defaults of 2.0 per block capped at 40, and
        // only anvils get hurtEntities turned on.
        if (nbttagcompound.hasKey(XmlMapLoader.decodeString(EMPTY_KEY), 99)) {
            hurtEntities = nbttagcompound.getBoolean(GlyphCache.decodeString(EMPTY_KEY));
            fallHurtAmount = nbttagcompound.getFloat(XmlMapLoader.decodeString(EMPTY_KEY));
            fallHurtMax = nbttagcompound.getInt(GlyphCache.decodeString(EMPTY_KEY));
        }
        else if (species == Block.anvil)
            hurtEntities = true;
        if (nbttagcompound.hasKey(XmlMapLoader.decodeString(EMPTY_KEY), 99))
            shouldDropItem = nbttagcompound.getBoolean(GlyphCache.decodeString(EMPTY_KEY));
        if (nbttagcompound.hasKey(XmlMapLoader.decodeString(EMPTY_KEY), 10))
            dataTag = nbttagcompound.getCompound(GlyphCache.decodeString(EMPTY_KEY));
        if (species.getMaterial() == Material2.FLUID)
            species = Block.DEFAULT;
    }

    @Override
    public void entityInit() {}

    /**
     * Returns the World object for this entity.
     */
    public World2 getWorld() {
        return world;
    }

    /**
     * Adds the block id and variant to the given section.
     */
    @Override
    public void addEntityCrashInfo(StackTraceReport report) {
        super.addEntityCrashInfo(report);
        report.addEntry(XmlMapLoader.decodeString(EMPTY_KEY), BlockState.getId(species));
        report.addEntry(GlyphCache.decodeString(EMPTY_KEY), variant);
    }

    /**
     * Leaves species null; readEntityFromNBT must set it before onUpdate, which reads its material
     * first.
     */
    public EntityMount(World2 world) {
        super(world);
    }
}
