package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class EntityMount extends Entity {
    private static final String EMPTY_KEY = "";
    public CompoundTag dataTag;
    public int variant;
    /**
     * How many ticks has this entity had ran since creation.
     */
    public int ticksExisted;
    private BlockState species;
    private boolean stuck;
    public boolean canBreed = true;
    private boolean tamed;
    private int maxAge = 40;
    private float scale = 2.0F;

    @Override
    public float getShadowSize() {
        return 0.0F;
    }

    public void setTamed(boolean tamed) {
        this.tamed = tamed;
    }

    /**
     * Advances the fall each tick; on landing places the block or drops it as an item.
     */
    @Override
    public void onUpdate() {
        if (species.getMaterial() == Material2.FLUID) {
            setDead();
            return;
        }
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        ++ticksExisted;
        this.motionY -= 0.03999999910593033D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.9800000190734863D;
        this.motionY *= 0.9800000190734863D;
        this.motionZ *= 0.9800000190734863D;
        if (!world.isRemote) {
            int i = MathHelper.floorToInt(posX);
            int j = MathHelper.floorToInt(posY);
            int k = MathHelper.floorToInt(posZ);

            if (ticksExisted == 1) {
                if (world.getBlockState(i, j, k) != species) {
                    setDead();
                    return;
                }
                world.setBlockToAir(i, j, k);
            }

            if (onGround) {
                motionX *= 0.699999988079071D;
                motionZ *= 0.699999988079071D;
                motionY *= -0.5D;
                if (world.getBlockState(i, j, k) != Block.AIR) {
                    setDead();

                    if (!stuck && world.canPlaceEntityOnSide(species, i, j, k, true, 1, null, null) && !FireBlock.canCatchFire(world, i, j - 1, k) && world.setBlock(i, j, k, species, variant, 3)) {
                        if (species instanceof FireBlock) {
                            ((FireBlock)species).fireSpreadAttempt(world, i, j, k, variant);
                        }

                        BlockEntity te;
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
                    else if (canBreed && !stuck)
                        dropItem(new ItemStack2(species, 1, species.getDamage(variant)), 0.0F);
                }
            }
            else if ((ticksExisted > 100 && !world.isRemote && (j < 1 || j > 256)) || ticksExisted > 600) {
                if (canBreed)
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
        outputStream.setByte(XmlMapLoader.decodeString(EMPTY_KEY), (byte)BlockState.getId(species));
        outputStream.setInt(GlyphCache.decodeString(EMPTY_KEY), BlockState.getId(species));
        outputStream.setByte(XmlMapLoader.decodeString(EMPTY_KEY), (byte)variant);
        outputStream.setByte(GlyphCache.decodeString(EMPTY_KEY), (byte)ticksExisted);
        outputStream.setBoolean(XmlMapLoader.decodeString(EMPTY_KEY), canBreed);
        outputStream.setBoolean(GlyphCache.decodeString(EMPTY_KEY), tamed);
        outputStream.setFloat(XmlMapLoader.decodeString(EMPTY_KEY), scale);
        outputStream.setInt(GlyphCache.decodeString(EMPTY_KEY), maxAge);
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
    public void fall(float par1) {
        int i;
        if (tamed && (i = MathHelper.ceilToInt(par1 - 1.0F)) > 0) {
            List<Entity> list = new ArrayList<>(world.getEntitiesWithinAABB(this, boundingBox));
            boolean player = species == Block.anvil;
            DamageSource d = player ? DamageSource.PLAYER_SIDE : DamageSource.MOB_SIDE;
            for (Entity passenger : list) {
                passenger.attackEntityFrom(d, Math.min(MathHelper.floorFloatToInt(i * scale), maxAge));
            }

            if (player && random.nextFloat() < 0.05F + i * 0.05D) {
                int j = this.variant >> 2;
                int k = this.variant & 3;
                ++j;
                if (j > 2) {
                    stuck = true;

                }
                else
                    variant = k | j << 2;
            }
        }
    }

    public BlockState getSpecies() {
        return species;
    }

    public EntityMount(World2 par1World, double par2, double par4, double par6, BlockState block, int meta) {
        super(par1World);
        species = block;
        variant = meta;
        this.preventEntitySpawning = true;
        this.setSize(0.98F, 0.98F);
        this.yOffset = this.height / 2.0F;
        this.setPosition(par2, par4, par6);
        this.motionX = 0;
        this.motionY = 0;
        this.motionZ = 0;
        this.prevPosX = par2;
        this.prevPosY = par4;
        this.prevPosZ = par6;
    }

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
        if (nbttagcompound.hasKey(GlyphCache.decodeString(EMPTY_KEY), 99))
            species = BlockState.fromId(nbttagcompound.getInt(XmlMapLoader.decodeString(EMPTY_KEY)));
        else
            species = BlockState.fromId(nbttagcompound.getByte(GlyphCache.decodeString(EMPTY_KEY)) & 255);
        variant = (nbttagcompound.getByte(XmlMapLoader.decodeString(EMPTY_KEY)) & 255);
        ticksExisted = (nbttagcompound.getByte(GlyphCache.decodeString(EMPTY_KEY)) & 255);
        if (nbttagcompound.hasKey(XmlMapLoader.decodeString(EMPTY_KEY), 99)) {
            tamed = nbttagcompound.getBoolean(GlyphCache.decodeString(EMPTY_KEY));
            scale = nbttagcompound.getFloat(XmlMapLoader.decodeString(EMPTY_KEY));
            maxAge = nbttagcompound.getInt(GlyphCache.decodeString(EMPTY_KEY));
        }
        else if (species == Block.anvil)
            tamed = true;
        if (nbttagcompound.hasKey(XmlMapLoader.decodeString(EMPTY_KEY), 99))
            canBreed = nbttagcompound.getBoolean(GlyphCache.decodeString(EMPTY_KEY));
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
    public void addEntityCrashInfo(StackTraceReport nbttagcompound) {
        super.addEntityCrashInfo(nbttagcompound);
        nbttagcompound.addEntry(XmlMapLoader.decodeString(EMPTY_KEY), BlockState.getId(species));
        nbttagcompound.addEntry(GlyphCache.decodeString(EMPTY_KEY), variant);
    }

    public EntityMount(World2 world) {
        super(world);
    }
}
