/*
 * A rideable, breedable mob whose data watcher slot 16 holds a flag. isSitting reads bit 0 of that
 * slot and setTamed writes the whole byte. The same flag is saved and loaded through NBT and
 * decides whether death drops a HEART. tryAttack lets a player act on it when the flag is set on
 * the server and the mob has no rider or is ridden by that player. Lightning on the server
 * replaces it with a SummonedEntity holding LEATHER.
 */
package unnamed;

public final class TameableEntity extends CreeperLikeMob
{
    private final GlideGoal glideGoal;
    private static final String unusedLabel = "";
    
    @Override
    public boolean tryAttack(final PlayerEntity player) {
        if (super.tryAttack(player)) {
            return true;
        }
        // Both the world check and the rider check must pass; a mob ridden by a different player
        // refuses.
        if (this.isSitting() && !this.world.isRemote && (this.riddenByEntity == null || this.riddenByEntity == player)) {
            player.setAttackTarget(this);
            return true;
        }
        return false;
    }
    
    @Override
    public void entityInit() {
        super.entityInit();
        // Starts the flag cleared; setTamed and isSitting both depend on this slot existing.
        this.dataWatcher.addObject(16, (byte)0);
    }
    
    @Override
    public boolean isAIEnabled() {
        return true;
    }
    
    @Override
    public Item getBaseType() {
        if (this.isBurning()) {
            return ItemType.COOKED_FLESH;
        }
        return ItemType.FLESH;
    }
    
    public TameableEntity(final World2 world) {
        super(world);
        this.setSize(0.9f, 0.9f);
        this.getNavigator().setAvoidsWater(true);
        this.goalSelector.addTask(0, new WanderTask(this));
        this.goalSelector.addTask(1, new PositionTask(this, 1.25));
        // The goal is kept in a field so getGlideGoal can return the same instance the selector
        // runs.
        this.goalSelector.addTask(2, this.glideGoal = new GlideGoal(this, 0.3f));
        this.goalSelector.addTask(3, new ChaseAttackGoal(this, 1.0));
        this.goalSelector.addTask(4, new AttackBehavior(this, 1.2, ItemType.SADDLE, false));
        this.goalSelector.addTask(4, new AttackBehavior(this, 1.2, ItemType.WHEAT, false));
        this.goalSelector.addTask(5, new FindTargetTask(this, 1.1));
        this.goalSelector.addTask(6, new WanderGoal(this, 1.0));
        this.goalSelector.addTask(7, new EntityAIHuntTarget(this, PlayerEntity.class, 6.0f));
        this.goalSelector.addTask(8, new SparkParticle2(this));
    }
    
    public boolean isSitting() {
        // setTamed writes only 0 or 1, so testing bit 0 and writing the whole byte agree.
        if ((this.dataWatcher.getByte(16) & 0x1) != 0x0) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean isBreedingItem(final ItemStack2 stack) {
        if (stack != null && stack.getItem() == ItemType.WHEAT) {
            return true;
        }
        return false;
    }
    
    @Override
    public void readFromNBT(final CompoundTag tag) {
        super.readFromNBT(tag);
        // The stored boolean goes through setTamed, so loading rewrites the whole slot-16 byte.
        this.setTamed(tag.getBoolean(Curve.decode("")));
    }
    
    @Override
    public void writeToNBT(final CompoundTag tag) {
        super.writeToNBT(tag);
        tag.setBoolean(StringKeys.decode(""), this.isSitting());
    }
    
    @Override
    public void onStruckByLightning(final LightningBolt bolt) {
        if (!this.world.isRemote) {
            final SummonedEntity replacement;
            // positioned and replacement refer to the same new entity.
            final SummonedEntity positioned = replacement = new SummonedEntity(this.world);
            replacement.setCurrentItemOrArmor(0, new ItemStack2(ItemType.LEATHER));
            positioned.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
            this.world.spawnEntity(replacement);
            // The old mob is removed only after the replacement is spawned at its position and
            // angles.
            this.setDead();
        }
    }
    
    @Override
    public void fall(final float distance) {
        super.fall(distance);
        // Falls of more than 5 blocks while a player rides award LONG_FALL to that rider.
        if (distance > 5.0f && this.riddenByEntity instanceof PlayerEntity) {
            ((PlayerEntity)this.riddenByEntity).addStat(Stats.LONG_FALL);
        }
    }
    
    @Override
    public TameableEntity createChild(final CreeperLikeMob mate) {
        return new TameableEntity(this.world);
    }
    
    @Override
    public String getLivingSound() {
        return Curve.decode("");
    }
    
    @Override
    public void updateAITasks() {
        super.updateAITasks();
    }
    
    public GlideGoal getGlideGoal() {
        return this.glideGoal;
    }
    
    @Override
    public boolean isAngry() {
        final ItemStack2 held;
        if ((held = ((PlayerEntity)this.riddenByEntity).getHeldItem()) != null && held.getItem() == ItemType.SADDLE) {
            return true;
        }
        return false;
    }
    
    @Override
    public String getDeathSound() {
        return StringKeys.decode("");
    }
    
    @Override
    public void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(ItemDataLoader.MAX_HEALTH).setBaseValue(10.0);
        this.getAttribute(ItemDataLoader.MOVEMENT_SPEED).setBaseValue(0.25);
    }
    
    @Override
    public void dropLoot(final boolean recentlyHit, final int bonus) {
        // The count is 1 to 3 plus 0 to bonus. With bonus 2 it ranges from 1 to 5, each drop
        // cooked if the mob is burning at that moment.
        for (int count = this.random.nextInt(3) + 1 + this.random.nextInt(1 + bonus), i = 0; i < count; ++i) {
            if (this.isBurning()) {
                this.dropItem(ItemType.COOKED_FLESH, 1);
            }
            else {
                this.dropItem(ItemType.FLESH, 1);
            }
        }
        // HEART drops only when the slot-16 flag is set, in addition to the flesh.
        if (this.isSitting()) {
            this.dropItem(ItemType.HEART, 1);
        }
    }
    
    @Override
    public void playStepSound(final int x, final int y, final int z, final BlockState block) {
        this.playSound(Curve.decode(""), 0.15f, 1.0f);
    }
    
    public void setTamed(final boolean tamed) {
        if (tamed) {
            // Only 0 or 1 is ever stored, which is what isSitting's bit-0 test expects.
            this.dataWatcher.updateObject(16, (byte)1);
        }
        else {
            this.dataWatcher.updateObject(16, (byte)0);
        }
    }
    
    @Override
    public String getHurtSound() {
        return StringKeys.decode("");
    }
}
