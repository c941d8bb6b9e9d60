/*
 * Each tick ages the entity, counts down its pickup delay and moves it under gravity and friction.
 * On the non-remote side it is removed once its age reaches LIFETIME or its stack is missing or
 * empty. Damage, player contact and loading from a tag can also remove it. writeEntityToNBT and
 * readEntityFromNBT save and restore health, age, owner and stack.
 */
package unnamed;

/**
 * An item stack lying in the world: it falls, slides, can be picked up by a player once its pickup delay has
 * run out, and disappears after 6000 ticks or when it takes 5 damage.
 */
public class ItemEntity extends Entity {
    public static final int LIFETIME = 6000;

    private ItemStack2 stack;
    public int age;
    public int delayBeforeCanPickup;
    public int health = 5;
    public float brightness;
    public String owner;
    public boolean creativeDrop;

    public ItemEntity(World2 world) {
        super(world);
        this.setSize(0.25F, 0.25F);
        this.yOffset = this.height / 2.0F;
    }

    public ItemEntity(World2 world, double x, double y, double z, ItemStack2 stack) {
        this(world);
        this.setPosition(x, y, z);
        this.stack = stack;
        // Gives a random spin angle in [0, 2π) and a yaw in [0, 360), sideways speeds in [-0.1,
        // 0.1) and an upward push of 0.2.
        this.brightness = (float) (Math.random() * Math.PI * 2.0D);
        this.rotationYaw = (float) (Math.random() * 360.0D);
        this.motionX = Math.random() * 0.2D - 0.1D;
        this.motionY = 0.2D;
        this.motionZ = Math.random() * 0.2D - 0.1D;
    }

    @Override
    protected void entityInit() {
    }

    public ItemStack2 getStack() {
        return this.stack;
    }

    public ItemStack2 getEntityData() {
        return this.getStack();
    }

    public ItemStack2 getEntity() {
        return this.getStack();
    }

    public ItemStack2 getItemStack() {
        return this.stack;
    }

    public ItemStack2 getModel() {
        return this.stack;
    }

    public void setItemStack(ItemStack2 stack) {
        this.stack = stack;
    }

    public void setOwner(String name) {
        this.owner = name;
    }

    public void markCreativeDrop() {
        this.creativeDrop = true;
        // Starting at 4800 of 6000, the drop lives another 1200 ticks, sixty seconds at twenty
        // ticks a second.
        this.age = LIFETIME - 60 * 20;
    }

    public void discard() {
        this.setDead();
    }

    // Falls with gravity, slows by friction and ages; it is removed when it reaches its lifetime.
    @Override
    public void onUpdate() {
        super.onUpdate();
        if (this.delayBeforeCanPickup > 0) {
            --this.delayBeforeCanPickup;
        }
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY -= 0.04D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        float friction = 0.98F;
        if (this.onGround) {
            // On the ground both horizontal speeds shrink by 0.98 × 0.6 = 0.588 each tick, and the
            // vertical speed flips and halves, so each bounce is lower.
            friction *= 0.6F;
        }
        this.motionX *= friction;
        this.motionY *= 0.98D;
        this.motionZ *= friction;
        if (this.onGround) {
            this.motionY *= -0.5D;
        }
        ++this.age;
        if (!this.worldObj.isRemote && (this.age >= LIFETIME || this.stack == null || this.stack.stackSize <= 0)) {
            this.setDead();
        }
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (this.isEntityInvulnerable()) {
            return false;
        }
        this.setBeenAttacked();
        // The result is cut to an int after subtracting, so 5 minus 2.7 leaves 2. The method
        // always reports false.
        this.health = (int) (this.health - amount);
        if (this.health <= 0) {
            this.setDead();
        }
        return false;
    }

    // A player touching the item takes as much of it as fits once the pickup delay is over.
    @Override
    public void onCollideWithPlayer(PlayerEntity player) {
        // Because of the && order, tryInsert runs only after the delay has run out and only with a
        // stack. The entity dies only when tryInsert succeeds and the stack's size is then zero or
        // less.
        if (!this.worldObj.isRemote && this.delayBeforeCanPickup == 0 && this.stack != null
                && player.inventory.tryInsert(this.stack) && this.stack.stackSize <= 0) {
            this.setDead();
        }
    }

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
        tag.putShort(NbtKeys.decodeString(""), (short) this.health);
        tag.putShort(NbtKeys.decodeString(""), (short) this.age);
        if (this.owner != null) {
            tag.putString(NbtKeys.decodeString(""), this.owner);
        }
        if (this.stack != null) {
            tag.putCompound(NbtKeys.decodeString(""), this.stack.setItemStack(new CompoundTag()));
        }
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
        // Only the low eight bits of the saved health are kept, so 300 reads back as 44; a missing
        // or unreadable stack removes the entity.
        this.health = tag.getShort(NbtKeys.decodeString("")) & 255;
        this.age = tag.getShort(NbtKeys.decodeString(""));
        if (tag.hasKey(NbtKeys.decodeString(""))) {
            this.owner = tag.getString(NbtKeys.decodeString(""));
        }
        this.stack = ItemStack2.loadFromNbt(tag.getCompoundTag(NbtKeys.decodeString("")));
        if (this.stack == null) {
            this.setDead();
        }
    }
}
