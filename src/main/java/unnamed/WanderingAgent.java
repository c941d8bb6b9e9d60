/*
 * Models a small short-lived entity that rises with growing horizontal speed, trails particles on
 * the client and ends after a set number of updates. An optional item stack in data watcher slot 8
 * supplies NBT that lengthens the lifetime and is passed to the end effect. The constructor
 * derives the lifetime and onUpdate moves the entity and counts age against it. On the server the
 * end sends status 17, which handleHealthUpdate turns into a client-side effect; age and tickTimer
 * round-trip through NBT.
 */
package unnamed;

public final class WanderingAgent extends Entity
{
    private static final String emptyString;
    
    static {
        emptyString = "";
    }
    
    /**
     * Updates lived so far; zero triggers the start sound in onUpdate.
     */
    private int age;
    /**
     * Lifetime in updates; the server removes the entity once age exceeds it.
     */
    private int tickTimer;
    
    public WanderingAgent(final World2 parWorld) {
        super(parWorld);
        this.setSize(0.25f, 0.25f);
    }
    
    @Override
    public void writeEntityToNBT(final CompoundTag compound) {
        compound.setInteger(AbstractRegistry.unscramble(""), this.age);
        compound.setInteger(ConfigTable.decodeString(""), this.tickTimer);
        final ItemStack2 itemstack;
        if ((itemstack = this.dataWatcher.getWatchedItem(8)) != null) {
            final CompoundTag nbttagcompound1 = new CompoundTag();
            itemstack.writeToNbt(nbttagcompound1);
            compound.setTag(AbstractRegistry.unscramble(""), nbttagcompound1);
        }
    }
    
    @Override
    public float getBrightness(final float partialTicks) {
        return super.getBrightness(partialTicks);
    }
    
    @Override
    public void readEntityFromNBT(final CompoundTag compound) {
        this.age = compound.getInteger(AbstractRegistry.unscramble(""));
        this.tickTimer = compound.getInteger(ConfigTable.decodeString(""));
        final CompoundTag nbttagcompound1;
        final ItemStack2 itemstack;
        // Restored only when the compound loads to a stack; otherwise slot 8 keeps its earlier
        // value.
        if ((nbttagcompound1 = compound.getCompoundTag(AbstractRegistry.unscramble(""))) != null && (itemstack = ItemStack2.loadFromNbt(nbttagcompound1)) != null) {
            this.dataWatcher.updateObject(8, itemstack);
        }
    }
    
    @Override
    public int getBrightnessForRender(final float partialTicks) {
        return super.getBrightnessForRender(partialTicks);
    }
    
    @Override
    public boolean isInRangeToRender(final double distance) {
        return distance < 4096.0;
    }
    
    public WanderingAgent(final World2 worldIn, final double x, final double y, final double z, final ItemStack2 stack) {
        super(worldIn);
        this.age = 0;
        this.setSize(0.25f, 0.25f);
        this.setPosition(x, y, z);
        this.maxStepUp = 0.0f;
        // Lifetime multiplier starts at 1 and grows by a byte from the stack's NBT; a byte of 2
        // gives i = 3, so 30 plus 0 to 5 plus 0 to 6, 30 to 41 updates.
        int i = 1;
        if (stack != null && stack.hasTagCompound()) {
            this.dataWatcher.updateObject(8, stack);
            final CompoundTag nbttagcompound;
            if ((nbttagcompound = stack.getTagCompoundRef().getCompoundTag(AbstractRegistry.unscramble(""))) != null) {
                i += nbttagcompound.getByte(ConfigTable.decodeString(""));
            }
        }
        // Tiny random horizontal drift; onUpdate multiplies it by 1.15 each update, so it grows
        // rather than fades.
        this.motionX = this.rand.nextGaussian() * 0.001;
        this.motionZ = this.rand.nextGaussian() * 0.001;
        this.motionY = 0.05;
        this.tickTimer = 10 * i + this.rand.nextInt(6) + this.rand.nextInt(7);
    }
    
    @Override
    public float getEyeHeight() {
        return 0.0f;
    }
    
    @Override
    public void entityInit() {
        // Registers watcher slot 8 with the integer 5 before any stack is stored there.
        this.dataWatcher.addObject(8, 5);
    }
    
    @Override
    public void handleHealthUpdate(final byte id) {
        // Status 17 is the one the server sends when the lifetime ends; the effect gets the
        // stack's compound, or null when the stack has no tags.
        if (id == 17 && this.worldObj.isRemote) {
            final ItemStack2 itemstack = this.dataWatcher.getWatchedItem(8);
            CompoundTag nbttagcompound = null;
            if (itemstack != null && itemstack.hasTagCompound()) {
                nbttagcompound = itemstack.getTagCompoundRef().getCompoundTag(ConfigTable.decodeString(""));
            }
            this.worldObj.spawnEffect(this.posX, this.posY, this.posZ, this.motionX, this.motionY, this.motionZ, nbttagcompound);
        }
        super.handleHealthUpdate(id);
    }
    
    @Override
    public void setVelocity(final double x, final double y, final double z) {
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
        // The facing snaps to the new velocity only while both previous angles are still zero;
        // atan2 results are converted from radians to degrees.
        if (this.prevRotationPitch == 0.0f && this.prevRotationYaw == 0.0f) {
            final float f;
            this.prevRotationYaw = (this.rotationYaw = (float)(Math.atan2(x, z) * 180.0 / 3.141592653589793));
            this.prevRotationPitch = (this.rotationPitch = (float)(Math.atan2(y, f = MathHelper.sqrtDouble(x * x + z * z)) * 180.0 / 3.141592653589793));
        }
    }
    
    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        super.onUpdate();
        // Horizontal speed grows 15 percent and vertical speed gains 0.04 each update, so the
        // entity accelerates upward and outward.
        this.motionX *= 1.15;
        this.motionZ *= 1.15;
        this.motionY += 0.04;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        final float f;
        this.rotationYaw = (float)(Math.atan2(this.motionX, this.motionZ) * 180.0 / 3.141592653589793);
        this.rotationPitch = (float)(Math.atan2(this.motionY, f = MathHelper.sqrtDouble(this.motionX * this.motionX + this.motionZ * this.motionZ)) * 180.0 / 3.141592653589793);
        // Shifts the previous angles by whole turns so each difference lies in -180 to 180,
        // keeping the 0.2 blend below from turning the long way round.
        while (this.rotationPitch - this.prevRotationPitch < -180.0f) {
            this.prevRotationPitch -= 360.0f;
        }
        while (this.rotationPitch - this.prevRotationPitch >= 180.0f) {
            this.prevRotationPitch += 360.0f;
        }
        while (this.rotationYaw - this.prevRotationYaw < -180.0f) {
            this.prevRotationYaw -= 360.0f;
        }
        while (this.rotationYaw - this.prevRotationYaw >= 180.0f) {
            this.prevRotationYaw += 360.0f;
        }
        this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2f;
        this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2f;
        if (this.age == 0) {
            this.worldObj.playSound(this, ConfigTable.decodeString(""), 3.0f, 1.0f);
        }
        ++this.age;
        if (this.worldObj.isRemote && this.age % 2 < 2) {
            this.worldObj.spawnParticle(AbstractRegistry.unscramble(""), this.posX, this.posY - 0.3, this.posZ, this.rand.nextGaussian() * 0.05, -this.motionY * 0.5, this.rand.nextGaussian() * 0.05);
        }
        // lifetime over: notify clients with status 17, then remove
        if (!this.worldObj.isRemote && this.age > this.tickTimer) {
            this.worldObj.setEntityState(this, (byte)17);
            this.setDead();
        }
    }
    
    @Override
    public boolean canAttackWithItem() {
        return false;
    }
}
