/*
 * A hostile mob that, on the server, equips one of four SKULL item variants, marks itself ignited
 * and applies a speed modifier. When a fuse countdown runs out, it drops that item's loot and
 * removes the modifier. Ignition lives in data watcher slot 21, shared through isIgnited and
 * setIgnited. accept fires a SwarmEntity projectile only while not ignited. A rare entity state 15
 * broadcast from updateAi makes handleEntityEvent spawn a burst of particles.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class HostileMobEntity extends AbstractMob implements FloatConsumer
{
    /**
     * Identifier of the movement modifier built in the static block.
     */
    private static final UUID attackModifierId = UUID.fromString(ButtonPanel.unscramble(""));
    private static final String unusedLabel = "";
    /**
     * Counts down once per server tick while ignited; it starts at the held stack's max use
     * duration.
     */
    private int fuseTicks;
    /**
     * Speed modifier with amount -0.25, built in the static block and attached to MOVEMENT_SPEED
     * for the length of each ignition.
     */
    private static final Profile voidParticle;
    /**
     * FEATHER is listed twice, so each loot roll picks it with chance 2 in 8 against 1 in 8 for
     * every other entry.
     */
    private static final Item[] lootTypes;
    
    @Override
    public void entityInit() {
        super.entityInit();
        this.getDataWatcher().addObject(21, (byte)0);
    }
    
    public HostileMobEntity(final World2 world) {
        super(world);
        this.goalSelector.addTask(1, new WanderTask(this));
        this.goalSelector.addTask(2, new ThrottleController(this, 1.0, 60, 10.0f));
        this.goalSelector.addTask(2, new WanderGoal(this, 1.0));
        this.goalSelector.addTask(3, new EntityAIHuntTarget(this, PlayerEntity.class, 8.0f));
        this.goalSelector.addTask(3, new SparkParticle2(this));
        this.targetSelector.addTask(1, new GroupMoveGoal(this, false));
        this.targetSelector.addTask(2, new NearestTargetGoal(this, PlayerEntity.class, 0, true));
    }
    
    @Override
    public String getTitle() {
        return ButtonPanel.unscramble("");
    }
    
    public boolean isIgnited() {
        if (this.getDataWatcher().getByte(21) == 1) {
            return true;
        }
        return false;
    }
    
    @Override
    public void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(ItemDataLoader.MAX_HEALTH).setBaseValue(26.0);
        this.getAttribute(ItemDataLoader.MOVEMENT_SPEED).setBaseValue(0.25);
    }
    
    @Override
    public boolean isAIEnabled() {
        return true;
    }
    
    @Override
    public String getDeathSound() {
        return StackTraceReport.decryptString("");
    }
    
    @Override
    public float applyEnchantments(final DamageSource source, float amount) {
        // Self-inflicted damage becomes zero before the explosion scaling. An explosion of 10 from
        // another source becomes 1.5.
        amount = super.applyEnchantments(source, amount);
        if (source.getTrueSource() == this) {
            amount = 0.0f;
        }
        if (source.isExplosion()) {
            amount = (float)(amount * 0.15);
        }
        return amount;
    }
    
    @Override
    public void updateAi() {
        if (!this.world.isRemote) {
            if (this.isIgnited()) {
                // Post-decrement compares the old value. With fuseTicks 3 the checks see 3, 2, 1,
                // 0, so the fuse ends on the fourth tick and leaves fuseTicks at -1.
                if (this.fuseTicks-- <= 0) {
                    this.setIgnited(false);
                    final ItemStack2 held = this.getHeldItem();
                    // Slot 0 is emptied before loot is dropped, so the mob stops holding the
                    // consumed item.
                    this.setCurrentItemOrArmor(0, null);
                    if (held != null && held.getItem() == ItemType.SKULL) {
                        final List entries = ItemType.SKULL.getLoot(held);
                        if (entries != null) {
                            for (final Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
                                final Tile3 entry = (Tile3)iterator.next();
                                this.dropItem(new Tile3(entry));
                            }
                        }
                    }
                    this.getAttribute(ItemDataLoader.MOVEMENT_SPEED).removeModifier(HostileMobEntity.voidParticle);
                }
            }
            else {
                // -1 means no item was chosen. Each branch draws a fresh random float and is
                // reached only when every earlier branch failed, so the stated chances are not
                // independent.
                int itemDamage = -1;
                if (this.random.nextFloat() < 0.15f && this.hasAbility(Material2.RANGED) && !this.hasMaterial(Trait.UNDEAD)) {
                    itemDamage = 8237;
                }
                else if (this.random.nextFloat() < 0.15f && this.canSeeTarget() && !this.hasMaterial(Trait.ARTHROPOD)) {
                    itemDamage = 16307;
                }
                else if (this.random.nextFloat() < 0.05f && this.getHealth() < this.getMaxHealth()) {
                    itemDamage = 16341;
                }
                else if ((this.random.nextFloat() < 0.25f && this.getAttackTarget() != null && !this.hasMaterial(Trait.PLANT) && this.getAttackTarget().getDistanceSq(this) > 121.0) || (this.random.nextFloat() < 0.25f && this.getAttackTarget() != null && !this.hasMaterial(Trait.PLANT) && this.getAttackTarget().getDistanceSq(this) > 121.0)) {
                    itemDamage = 16274;
                }
                if (itemDamage > -1) {
                    this.setCurrentItemOrArmor(0, new ItemStack2(ItemType.SKULL, 1, itemDamage));
                    this.fuseTicks = this.getHeldItem().getMaxUseDuration();
                    this.setIgnited(true);
                    final AttributeInstance speed = this.getAttribute(ItemDataLoader.MOVEMENT_SPEED);
                    // Removing the modifier before adding it lets this step run whether or not it
                    // is already attached.
                    speed.removeModifier(HostileMobEntity.voidParticle);
                    speed.applyModifier(HostileMobEntity.voidParticle);
                }
            }
            // This happens with chance 7.5E-4 per server tick, about once per 1333 ticks on
            // average. State 15 is the value handleEntityEvent reacts to.
            if (this.random.nextFloat() < 7.5E-4f) {
                this.world.setEntityState(this, (byte)15);
            }
        }
        super.updateAi();
    }
    
    @Override
    public void dropLoot(final boolean recentlyHit, final int bonus) {
        // Makes 1 to 3 rolls. Each roll drops 0 to 2 copies of one random loot type, plus up to
        // bonus more. With bonus 2, one roll drops 0 to 4.
        for (int count = this.random.nextInt(3) + 1, i = 0; i < count; ++i) {
            int amount = this.random.nextInt(3);
            final Item item = HostileMobEntity.lootTypes[this.random.nextInt(HostileMobEntity.lootTypes.length)];
            if (bonus > 0) {
                amount += this.random.nextInt(bonus + 1);
            }
            for (int j = 0; j < amount; ++j) {
                this.dropItemStack(item, 1);
            }
        }
    }
    
    public void setIgnited(final boolean ignited) {
        this.getDataWatcher().updateObject(21, (byte)(ignited ? 1 : 0));
    }
    
    @Override
    public void handleEntityEvent(final byte id) {
        if (id == 15) {
            // The loop bound calls nextInt on every check, so the particle count is re-rolled
            // against each pass rather than fixed once.
            for (int i = 0; i < this.random.nextInt(35) + 10; ++i) {
                this.world.spawnParticle(ButtonPanel.unscramble(""), this.posX + this.random.nextGaussian() * 0.12999999523162842, this.boundingBox.minY + 0.5 + this.random.nextGaussian() * 0.12999999523162842, this.posZ + this.random.nextGaussian() * 0.12999999523162842, 0.0, 0.0, 0.0);
            }
        }
        else {
            super.handleEntityEvent(id);
        }
    }
    
    @Override
    public String getLivingSound() {
        return StackTraceReport.decryptString("");
    }
    
    @Override
    public void accept(final Creature3 target, final float distanceFactor) {
        // No projectile is fired during ignition.
        if (!this.isIgnited()) {
            final SwarmEntity projectile = new SwarmEntity(this.world, this, 32732);
            projectile.rotationPitch -= -20.0f;
            // Horizontal aim leads the target by its current motion; vertical aim is relative to
            // the target's eye height minus 1.1.
            final double dx = target.posX + target.motionX - this.posX;
            final double dy = target.posY + target.getEyeHeight() - 1.100000023841858 - this.posY;
            final double dz = target.posZ + target.motionZ - this.posZ;
            final float horizontalDistance = MathHelper.sqrtDouble(dx * dx + dz * dz);
            // The first matching case wins. A target 10 blocks away without FAR_RANGE gets 32698
            // whatever its health. If no case matches, the projectile keeps the 32732 given to its
            // constructor.
            if (horizontalDistance >= 8.0f && !target.hasMaterial(Trait.FAR_RANGE)) {
                projectile.setFireTicks(32698);
            }
            else if (target.getHealth() >= 8.0f && !target.hasMaterial(Trait.HIGH_HEALTH)) {
                projectile.setFireTicks(32660);
            }
            else if (horizontalDistance <= 3.0f && !target.hasMaterial(Trait.CLOSE_RANGE) && this.random.nextFloat() < 0.25f) {
                projectile.setFireTicks(32696);
            }
            // Raising dy by 20% of the horizontal distance arcs the shot. A target 10 blocks away
            // gets an extra 2 in the vertical component.
            projectile.setThrowableHeading(dx, dy + horizontalDistance * 0.2f, dz, 0.75f, 8.0f);
            this.world.spawnEntity(projectile);
        }
    }
    
    static {
        voidParticle = new Profile(HostileMobEntity.attackModifierId, StackTraceReport.decryptString(""), -0.25, 0).setEnabled(false);
        lootTypes = new Item[] { ItemType.BONE, ItemType.STRING, ItemType.GUNPOWDER, ItemType.SPIDER_EYE, ItemType.ROTTEN_FLESH, ItemType.ARROW, ItemType.FEATHER, ItemType.FEATHER };
    }
}
