/*
 * Defines a small mob that periodically drops an item, slows its own fall and drops loot on death.
 * The constructor sizes it, starts the drop countdown and registers eight AI tasks at priorities 0
 * to 7. onUpdate advances the animation values, damps downward speed and counts down to the next
 * drop on the server. onLivingUpdate resets health and speed base values each update, fall does
 * nothing, and breeding accepts any FeedItem.
 */
package unnamed;

public final class PassiveMobEntity2 extends CreeperLikeMob
{
    private static final String emptyString;
    
    static {
        emptyString = "";
    }
    
    public float flap;
    public float prevFlap;
    public float flapSpeed;
    public float prevFlapSpeed;
    public float flapBoost;
    public int eggTimer;
    
    public PassiveMobEntity2(final World2 worldIn) {
        super(worldIn);
        this.flapBoost = 1.0f;
        this.setSize(0.3f, 0.7f);
        // nextInt(6000) yields 0 to 5999, so the first drop comes after 6000 to 11999 updates.
        this.eggTimer = this.rand.nextInt(6000) + 6000;
        this.tasks.addTask(0, new WanderTask(this));
        this.tasks.addTask(1, new PositionTask(this, 1.4));
        this.tasks.addTask(2, new ChaseAttackGoal(this, 1.0));
        this.tasks.addTask(3, new AttackBehavior(this, 1.0, ItemType.forKeyword, false));
        this.tasks.addTask(4, new FindTargetTask(this, 1.1));
        this.tasks.addTask(5, new WanderGoal(this, 1.0));
        this.tasks.addTask(6, new EntityAIHuntTarget(this, PlayerEntity.class, 6.0f));
        this.tasks.addTask(7, new SparkParticle2(this));
    }
    
    @Override
    public String getLivingSound() {
        return TileInfo.decodeString("");
    }
    
    @Override
    public void fall(final float distance) {
    }
    
    @Override
    public Item getDropItem() {
        return ItemType.publicKeyword;
    }
    
    @Override
    public String getHurtSound() {
        return GameException2.decode("");
    }
    
    @Override
    public String getDeathSound() {
        return TileInfo.decodeString("");
    }
    
    @Override
    public void playStepSound(final int x, final int y, final int z, final BlockState blockIn) {
        this.playSound(GameException2.decode(""), 0.15f, 1.0f);
    }
    
    @Override
    public boolean isAIEnabled() {
        return true;
    }
    
    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();
        // Set again on every living update, so any other change to these base values is
        // overwritten.
        this.getEntityAttribute(ItemDataLoader.maxHealth).setBaseValue(4.0);
        this.getEntityAttribute(ItemDataLoader.movementSpeed).setBaseValue(0.25);
    }
    
    @Override
    public void onUpdate() {
        super.onUpdate();
        this.prevFlap = this.flap;
        this.prevFlapSpeed = this.flapSpeed;
        // Rises by 1.2 per update in the air and falls by 0.3 on the ground, then is clamped to 0
        // to 1, so one airborne update saturates it.
        this.flapSpeed += (this.onGround ? -1 : 4) * 0.3;
        if (this.flapSpeed < 0.0f) {
            this.flapSpeed = 0.0f;
        }
        if (this.flapSpeed > 1.0f) {
            this.flapSpeed = 1.0f;
        }
        // While airborne the boost is reset to 1 before the 0.9 decay, so it holds at 0.9; on the
        // ground it shrinks geometrically, slowing flap.
        if (!this.onGround && this.flapBoost < 1.0f) {
            this.flapBoost = 1.0f;
        }
        this.flapBoost *= 0.9;
        // slow the fall while airborne
        if (!this.onGround && this.motionY < 0.0) {
            this.motionY *= 0.6;
        }
        this.flap += this.flapBoost * 2.0f;
        // The short-circuit skips the decrement while riding or on the client; when the countdown
        // runs out, a sound plays, one item drops and the countdown restarts in 6000 to 11999.
        if (!this.isRiding() && !this.worldObj.isRemote && --this.eggTimer <= 0) {
            this.playSound(GameException2.decode(""), 1.0f, (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2f + 1.0f);
            this.dropItem(ItemType.throwKeyword, 1);
            this.eggTimer = this.rand.nextInt(6000) + 6000;
        }
    }
    
    @Override
    public void dropLoot(final boolean recentlyHit, final int lootingModifier) {
        // Drops 0 to 2 plus 0 to lootingModifier of one item (looting 2 allows up to 4), then
        // exactly one of two items depending on burning.
        for (int i = this.rand.nextInt(3) + this.rand.nextInt(1 + lootingModifier), j = 0; j < i; ++j) {
            this.dropItem(ItemType.publicKeyword, 1);
        }
        if (this.isBurning()) {
            this.dropItem(ItemType.x, 1);
        }
        else {
            this.dropItem(ItemType.nativeKeyword, 1);
        }
    }
    
    @Override
    public PassiveMobEntity2 createChild(final CreeperLikeMob ageable) {
        return new PassiveMobEntity2(this.worldObj);
    }
    
    @Override
    public boolean isBreedingItem(final ItemStack2 stack) {
        return stack != null && stack.getItem() instanceof FeedItem;
    }
}
