/*
 * Simulates a projectile that flies under drag and gravity, strikes the nearest collidable entity
 * on its path or lodges in a block, and can later be picked up by a player. The two aiming
 * constructors place it at a creature's eyes and both end in setThrowableHeading, which normalises
 * the heading, adds random spread and scales it to the launch speed. Each onUpdate either steps
 * the flight (block ray trace, entity sweep, then damage or lodging) or, while hasPath is set,
 * waits until the struck block or its data changes or 1200 ticks pass. The lodged block, its data,
 * the cooldown, speed and pickup state persist through the NBT methods.
 */
package unnamed;

import java.util.List;

public final class GuidedEntity extends Entity implements LightCallback {

    /**
     * Flight ticks since launch, a rejected hit or leaving a block; the entity in target cannot be
     * struck until this reaches 5, so a projectile starting inside its shooter does not hit it at
     * once.
     */
    private int idleTicks;
    /**
     * Ticks spent lodged in an unchanged block; reaching 1200 removes the entity. setVelocity (on
     * its first-heading path), setThrowableHeading and leaving a block reset it.
     */
    private int idleTimer;
    /**
     * The shooter passed to the aiming constructors, null after the position-only one; it is the
     * attacker in the damage source and is checked for player-versus-player rules and enchantment
     * effects.
     */
    public Entity target;
    /**
     * Block found at the lodged coordinates when the projectile stuck; each lodged tick compares
     * it with the current block to notice removal or replacement.
     */
    private Block moveState;
    /**
     * True while lodged; it switches onUpdate from flight to the waiting branch and is required
     * for pickup.
     */
    private boolean hasPath;
    /**
     * Set to 7 on lodging and counted down each tick; pickup is refused until it reaches 0.
     */
    public int cooldown;
    /**
     * Coordinates of the block the projectile lodged in, -1 until then; onUpdate still reads the
     * block here on every tick.
     */
    private int targetX = -1, targetY = -1, targetZ = -1;
    private int pathResult;
    /**
     * Damage multiplier: a hit deals the ceiling of the motion length times this value.
     */
    private double speed = 2;
    private static final String emptyKey = "";
    /**
     * Knockback level; each point pushes a hit creature 0.6 along the horizontal flight direction.
     */
    private int knockback;
    /**
     * Pickup mode: 1 lets any player take it if one arrow item fits in the inventory, 2 lets only
     * creative players take it with no item added, and other values block pickup. Set to 1 when
     * the shooter is a PlayerEntity.
     */
    public int state;

    /** Whether the arrow burns (a burning arrow sets off what it strikes). */
    public boolean isHeld() {
        return this.isBurning();
    }

    /**
     * Places the projectile at the given coordinates with no shooter and no heading set here, so
     * damage is attributed to the projectile itself.
     */
    public GuidedEntity(World2 world2, double arg1, double arg2, double arg3) {
        super(world2);
        this.renderDistanceWeight = 10;
        this.setSize(0.5f, 0.5f);
        this.setPosition(arg1, arg2, arg3);
        this.fallDistance = 0.0f;
    }

    /**
     * Launches from the creature's eyes along its own yaw and pitch; f times 1.5 becomes the speed
     * and the spread factor is fixed at 1.
     */
    public GuidedEntity(World2 world2, Creature3 creature, float f) {
        super(world2);
        this.renderDistanceWeight = 10.0f;
        this.target = creature;
        if (creature instanceof PlayerEntity) {
            this.state = 1;
        }
        this.setSize(0.5f, 0.5f);
        this.setLocationAndAngles(creature.posX, creature.posY + (double) creature.getEyeHeight(), creature.posZ, creature.rotationYaw, creature.rotationPitch);
        // Moves the start 0.16 to the side, perpendicular to the facing, and 0.1 down, so the
        // projectile starts beside the eye rather than at it.
        this.posX -= (double) (MathHelper.cos(this.rotationYaw / 180.0f * 3.1415927f) * 0.16f);
        this.posY -= 0.10000000149011612;
        this.posZ -= (double) (MathHelper.sin(this.rotationYaw / 180.0f * 3.1415927f) * 0.16f);
        this.setPosition(this.posX, this.posY, this.posZ);
        this.fallDistance = 0.0f;
        // Unit heading from yaw and pitch: yaw 0 and pitch 0 give (0, 0, 1), and pitch 90 gives a
        // motionY of -1, straight down. Only the direction matters, because setThrowableHeading
        // normalises it.
        this.motionX = -MathHelper.sin(this.rotationYaw / 180.0f * 3.1415927f) * MathHelper.cos(this.rotationPitch / 180.0f * 3.1415927f);
        this.motionZ = MathHelper.cos(this.rotationYaw / 180.0f * 3.1415927f) * MathHelper.cos(this.rotationPitch / 180.0f * 3.1415927f);
        this.motionY = -MathHelper.sin(this.rotationPitch / 180.0f * 3.1415927f);
        this.setThrowableHeading(this.motionX, this.motionY, this.motionZ, f * 1.5f, 1.0f);
    }

    /**
     * Aims from creature at living; a becomes the launch speed and b the spread factor.
     */
    public GuidedEntity(World2 world2, Creature3 creature, Creature3 living, float a, float b) {
        super(world2);
        this.renderDistanceWeight = 10.0f;
        this.target = creature;
        if (creature instanceof PlayerEntity) {
            this.state = 1;
        }
        this.posY = creature.posY + (double) creature.getEyeHeight() - 0.10000000149011612;
        double dx = living.posX - creature.posX;
        // The aim point sits one third of living's height above the bottom of its bounding box.
        double dy = living.boundingBox.minY + (double) (living.height / 3.0f) - this.posY;
        double dz = living.posZ - creature.posZ;
        double horizontal = MathHelper.sqrtDouble(dx * dx + dz * dz);
        // Guards the divisions by horizontal below; when the two creatures are within 1e-7 of each
        // other horizontally, only posY is set.
        if (horizontal >= 1.0E-7) {
            float aimYaw = (float) (Math.atan2(dz, dx) * 180.0 / 3.141592653589793) - 90.0f;
            float aimPitch = (float) (- (Math.atan2(dy, horizontal) * 180.0 / 3.141592653589793));
            // Starts one block from the shooter, horizontally toward living, since dx and dz
            // divided by horizontal form a unit vector.
            this.setLocationAndAngles(creature.posX + dx / horizontal, this.posY, creature.posZ + dz / horizontal, aimYaw, aimPitch);
            this.fallDistance = 0.0f;
            // Raises the aim by 20% of the horizontal distance to offset the drop from gravity; a
            // level target 10 blocks away is aimed 2 blocks high.
            this.setThrowableHeading(dx, dy + (double) ((float) horizontal * 0.2f), dz, a, b);
        }
    }

    @Override
    public boolean canTriggerWalking() {
        return false;
    }

    public double getSpeed() {
        return this.speed;
    }

    @Override
    public boolean canBePushed() {
        return false;
    }

    @Override
    public float getShadowSize() {
        return 0.0f;
    }

    /**
     * Takes the motion as given, but derives the facing only while both previous angles are still
     * exactly 0, so an entity that already has a facing keeps it. For example, motion (1, 0, 0)
     * gives a yaw of 90.
     */
    @Override
    public void setVelocity(double x, double y, double z) {
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
        if (this.prevRotationPitch == 0.0f && this.prevRotationYaw == 0.0f) {
            float horizontal = MathHelper.sqrtDouble(x * x + z * z);
            this.prevRotationYaw = this.rotationYaw = (float) (Math.atan2(x, z) * 180.0 / 3.141592653589793);
            this.prevRotationPitch = this.rotationPitch = (float) (Math.atan2(y, horizontal) * 180.0 / 3.141592653589793);
            this.prevRotationPitch = this.rotationPitch;
            this.prevRotationYaw = this.rotationYaw;
            this.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
            this.idleTimer = 0;
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // On a tick where no facing has been set yet, takes the facing from the current motion, as
        // setVelocity does.
        if (this.prevRotationPitch == 0.0f && this.prevRotationYaw == 0.0f) {
            float horizontal = MathHelper.sqrtDouble(this.motionX * this.motionX + this.motionZ * this.motionZ);
            this.prevRotationYaw = this.rotationYaw = (float) (Math.atan2(this.motionX, this.motionZ) * 180.0 / 3.141592653589793);
            this.prevRotationPitch = this.rotationPitch = (float) (Math.atan2(this.motionY, horizontal) * 180.0 / 3.141592653589793);
        }
        Block tile;
        // If the projectile's position lies inside the collision box of the block at the stored
        // coordinates, it counts as lodged even if hasPath had been cleared.
        if ((tile = this.world.getBlock(this.targetX, this.targetY, this.targetZ)).getMaterial() != Material.air) {
            tile.updateBounds(this.world, this.targetX, this.targetY, this.targetZ);
            BoundingBox box;
            if ((box = tile.getCollisionBox(this.world, this.targetX, this.targetY, this.targetZ)) != null && box.containsPoint(this.world.getVecPool().getVec(this.posX, this.posY, this.posZ))) {
                this.hasPath = true;
            }
        }
        if (this.cooldown > 0) {
            --this.cooldown;
        }
        if (!this.hasPath) {
            ++this.idleTicks;
            Vec3 oldValue = this.world.getVecPool().getVec(this.posX, this.posY, this.posZ);
            Vec3 value = this.world.getVecPool().getVec(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
            // The first block hit on the segment from this tick's position to the next, or null if
            // there is none.
            ChunkLink result = this.world.rayTraceBlocks(oldValue, value, false, true, false);
            oldValue = this.world.getVecPool().getVec(this.posX, this.posY, this.posZ);
            value = this.world.getVecPool().getVec(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
            // Cuts the segment short at the block hit point, so only entities in front of that
            // block can be struck.
            if (result != null) {
                value = this.world.getVecPool().getVec(result.value.x, result.value.y, result.value.z);
            }
            Entity targetEntityLiving = null;
            // Candidates are the entities inside the box swept by this tick's motion, widened by 1
            // in every direction.
            List entities = this.world.getEntitiesInBox(this, this.boundingBox.addCoord(this.motionX, this.motionY, this.motionZ).expand(1.0, 1.0, 1.0));
            double closest = 0.0;
            for (int index = 0; index < entities.size(); ++index) {
                Entity candidate;
                if ((candidate = (Entity) entities.get(index)).canBeCollidedWith() && (candidate != this.target || this.idleTicks >= 5)) {
                    float margin = 0.3f;
                    // Widens each candidate's box by 0.3 on every side, so near misses still count
                    // as hits.
                    BoundingBox candidateBox = candidate.boundingBox.expand(margin, margin, margin);
                    ChunkLink intercept;
                    if ((intercept = candidateBox.clipLine(oldValue, value)) != null) {
                        double distance = oldValue.distanceTo(intercept.value);
                        // Keeps the nearest intercept along the segment; a closest value of 0
                        // stands for no hit found yet.
                        if (distance < closest || closest == 0.0) {
                            targetEntityLiving = candidate;
                            closest = distance;
                        }
                    }
                }
            }
            if (targetEntityLiving != null) {
                // A struck entity replaces the block hit, because the segment was already cut off
                // at that block.
                result = new ChunkLink(targetEntityLiving);
            }
            // Cancels a hit on an invulnerable player, or on a player the shooting player may not
            // attack, so the projectile flies on this tick.
            if (result != null && result.owner != null && result.owner instanceof PlayerEntity) {
                PlayerEntity player = (PlayerEntity) result.owner;
                if (player.playerState.invulnerable || (this.target instanceof PlayerEntity && !((PlayerEntity) this.target).canAttackPlayer(player))) {
                    result = null;
                }
            }
            if (result != null) {
                if (result.owner != null) {
                    int damage;
                    float velocity;
                    // For example, a motion length of 3 with speed 2 gives 6 damage.
                    damage = MathHelper.ceilToInt((velocity = MathHelper.sqrtDouble(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ)) * this.speed);
                    if (this.hasFlag()) {
                        // Adds a random bonus from 0 to damage / 2 + 1; 6 damage gives nextInt(5),
                        // so 0 to 4 extra.
                        damage += this.random.nextInt(damage / 2 + 2);
                    }
                    Object spare = null;
                    DamageSource type;
                    if (this.target == null) {
                        type = DamageSource.fromProjectile(this, this);
                    } else {
                        type = DamageSource.fromProjectile(this, this.target);
                    }
                    // A burning projectile sets what it hits on fire for 5, except a HostileMob.
                    if (this.isBurning() && !(result.owner instanceof HostileMob)) {
                        result.owner.setFire(5);
                    }
                    // When the attack is refused, the projectile bounces back at one tenth of its
                    // speed, turns around, and the shooter cannot be hit again for another 5
                    // ticks.
                    if (!result.owner.attack(type, damage)) {
                        this.motionX *= -0.10000000149011612;
                        this.motionY *= -0.10000000149011612;
                        this.motionZ *= -0.10000000149011612;
                        this.rotationYaw += 180.0f;
                        this.prevRotationYaw += 180.0f;
                        this.idleTicks = 0;
                    } else {
                        if (result.owner instanceof Creature3) {
                            Creature3 victim = (Creature3) result.owner;
                            // The count of projectiles stuck in the victim is only raised on the
                            // server side.
                            if (!this.world.isRemote) {
                                victim.setArrowCount(victim.getArrowCount() + 1);
                            }
                            float horizontal;
                            // Push = unit horizontal direction × knockback × 0.6, plus 0.1 upward;
                            // knockback 2 gives 1.2 horizontally.
                            if (this.knockback > 0 && (horizontal = MathHelper.sqrtDouble(this.motionX * this.motionX + this.motionZ * this.motionZ)) > 0.0f) {
                                result.owner.addVelocity(this.motionX * this.knockback * 0.6000000238418579 / horizontal, 0.1, this.motionZ * this.knockback * 0.6000000238418579 / horizontal);
                            }
                            if (this.target != null && this.target instanceof Creature3) {
                                EnchantmentUtil.applyThornsEnchantment(victim, this.target);
                                EnchantmentUtil.applyEnchantment((Creature3) this.target, victim);
                            }
                            // Sends a status packet to a shooting Player2 when it hits a different
                            // player.
                            if (this.target != null && result.owner != this.target && result.owner instanceof PlayerEntity && this.target instanceof Player2) {
                                ((Player2) this.target).connection.sendPacket(new StatusPacket4(6, 0.0f));
                            }
                        }
                        this.playSound(TextDecoder.decode(emptyKey), 1.0f, 1.2f / (this.random.nextFloat() * 0.2f + 0.9f));
                        // After a hit on a HostileMob the projectile stays alive and keeps flying.
                        if (!(result.owner instanceof HostileMob)) {
                            this.setDead();
                        }
                    }
                } else {
                    // Records where it lodged from the hit's count, start and length, along with
                    // the block and its data, for the change checks on later ticks.
                    this.targetX = result.count;
                    this.targetY = result.start;
                    this.targetZ = result.length;
                    this.moveState = this.world.getBlock(this.targetX, this.targetY, this.targetZ);
                    this.pathResult = this.world.getBlockData(this.targetX, this.targetY, this.targetZ);
                    // Sets the motion to the vector from here to the hit point and pulls the
                    // position back 0.05 along it, so the move at the end of this tick stops 0.05
                    // short of the hit point.
                    this.motionX = (float) (result.value.x - this.posX);
                    this.motionY = (float) (result.value.y - this.posY);
                    this.motionZ = (float) (result.value.z - this.posZ);
                    float length;
                    this.posX -= this.motionX / (length = MathHelper.sqrtDouble(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ)) * 0.05000000074505806;
                    this.posY -= this.motionY / length * 0.05000000074505806;
                    this.posZ -= this.motionZ / length * 0.05000000074505806;
                    this.playSound(StringDecoder.decode(emptyKey), 1.0f, 1.2f / (this.random.nextFloat() * 0.2f + 0.9f));
                    this.hasPath = true;
                    // Pickup is blocked for the next 7 ticks, and the flag is cleared once the
                    // projectile has lodged.
                    this.cooldown = 7;
                    this.setFlag(false);
                    if (this.moveState.getMaterial() != Material.air) {
                        this.moveState.onEntityCollision(this.world, this.targetX, this.targetY, this.targetZ, this);
                    }
                }
            }
            // Four trail particles along this tick's path, at steps of a quarter of the motion.
            if (this.hasFlag()) {
                for (int step = 0; step < 4; ++step) {
                    this.world.spawnParticle(TextDecoder.decode(emptyKey), this.posX + this.motionX * step / 4.0, this.posY + this.motionY * step / 4.0, this.posZ + this.motionZ * step / 4.0, -this.motionX, -this.motionY + 0.2, -this.motionZ);
                }
            }
            this.posX += this.motionX;
            this.posY += this.motionY;
            this.posZ += this.motionZ;
            float horizontal = MathHelper.sqrtDouble(this.motionX * this.motionX + this.motionZ * this.motionZ);
            this.rotationYaw = (float) (Math.atan2(this.motionX, this.motionZ) * 180.0 / 3.141592653589793);
            // Shifts the previous angles by 360 until they lie within 180 of the new ones, so
            // smoothing turns the short way: a previous pitch of 170 and a new one of -170 become
            // -190 and -170, a 20 degree step.
            for (this.rotationPitch = (float) (Math.atan2(this.motionY, horizontal) * 180.0 / 3.141592653589793); this.rotationPitch - this.prevRotationPitch < -180.0f; this.prevRotationPitch -= 360.0f) {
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
            // Each tick turns only 20% of the way toward the heading of the motion.
            this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2f;
            this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2f;
            // Motion keeps 0.99 per tick in air and 0.8 in water, then gravity takes off 0.05; a
            // motionY of 1 in air becomes 0.94.
            float drag = 0.99f;
            float gravity = 0.05f;
            if (this.isInWater()) {
                for (int step = 0; step < 4; ++step) {
                    this.world.spawnParticle(StringDecoder.decode(emptyKey), this.posX - this.motionX * 0.25, this.posY - this.motionY * 0.25, this.posZ - this.motionZ * 0.25, this.motionX, this.motionY, this.motionZ);
                }
                drag = 0.8f;
            }
            if (this.isWet()) {
                this.extinguish();
            }
            this.motionX *= (double) drag;
            this.motionY *= (double) drag;
            this.motionZ *= (double) drag;
            this.motionY -= (double) gravity;
            this.setPosition(this.posX, this.posY, this.posZ);
            this.doBlockCollisions();
        } else {
            // While lodged, it compares the current block and its data with those recorded when it
            // stuck.
            int newState = this.world.getBlockData(this.targetX, this.targetY, this.targetZ);
            if (tile == this.moveState && newState == this.pathResult) {
                if (++this.idleTimer == 1200) {
                    this.setDead();
                }
            } else {
                // The block changed, so flight resumes with each motion part scaled by a random 0
                // to 20%, and both counters restart.
                this.hasPath = false;
                this.motionX *= (double) (this.random.nextFloat() * 0.2f);
                this.motionY *= (double) (this.random.nextFloat() * 0.2f);
                this.motionZ *= (double) (this.random.nextFloat() * 0.2f);
                this.idleTimer = 0;
                this.idleTicks = 0;
            }
        }
    }

    // Bit 0 of data slot 16.
    public boolean hasFlag() {
        if ((this.dataWatcher.getByte(16) & 1) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Changes only bit 0; -2 is all ones except bit 0, so the other bits in slot 16 are kept.
     */
    public void setFlag(boolean one) {
        byte current = this.dataWatcher.getByte(16);
        if (one) {
            this.dataWatcher.setByte(16, (byte) (current | 1));
        } else {
            this.dataWatcher.setByte(16, (byte) (current & -2));
        }
    }

    @Override
    public void entityInit() {
        // Defines slot 16 as byte 0, so hasFlag and setFlag have a value to read before anything
        // sets it.
        this.dataWatcher.define(16, (byte) 0);
    }

    @Override
    public void setThrowableHeading(double x, double y, double z, float f, float w) {
        float length;
        x /= length = MathHelper.sqrtDouble(x * x + y * y + z * z);
        y /= length;
        z /= length;
        x += this.random.nextGaussian() * (this.random.nextBoolean() ? -1 : 1) * 0.007499999832361937 * w;
        y += this.random.nextGaussian() * (this.random.nextBoolean() ? -1 : 1) * 0.007499999832361937 * w;
        z += this.random.nextGaussian() * (this.random.nextBoolean() ? -1 : 1) * 0.007499999832361937 * w;
        this.motionX = x *= (double) f;
        this.motionY = y *= (double) f;
        this.motionZ = z *= (double) f;
        length = MathHelper.sqrtDouble(x * x + z * z);
        this.prevRotationYaw = this.rotationYaw = (float) (Math.atan2(x, z) * 180.0 / 3.141592653589793);
        this.prevRotationPitch = this.rotationPitch = (float) (Math.atan2(y, length) * 180.0 / 3.141592653589793);
        this.idleTimer = 0;
    }

    @Override
    public void setPositionAndRotation2(double arg0, double arg1, double arg2, float arg3, float arg4, int arg5) {
        this.setPosition(arg0, arg1, arg2);
        this.setRotation(arg3, arg4);
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setKnockback(int par1) {
        this.knockback = par1;
    }

    @Override
    public void onCollideWithPlayer(PlayerEntity p) {
        // Pickup happens only on the server, once lodged and with the cooldown over, and only when
        // state allows it; for state 1 the arrow item must also fit in the inventory.
        if (!this.world.isRemote && this.hasPath && this.cooldown <= 0 && ((this.state == 1 || (this.state == 2 && p.playerState.creative)) && (this.state != 1 || p.inventory.addItemStack(new ItemStack2(ItemType.arrow, 1))))) {
            this.playSound(StringDecoder.decode(emptyKey), 0.2f, ((this.random.nextFloat() - this.random.nextFloat()) * 0.7f + 1.0f) * 2.0f);
            p.onPickup(this, 1);
            this.setDead();
        }
    }

    @Override
    public void readEntityFromNBT(CompoundTag par1) {
        // Byte fields are masked with 255 so they read back in the range 0 to 255.
        this.targetX = par1.getShort(StringDecoder.decode(emptyKey));
        this.targetY = par1.getShort(TextDecoder.decode(emptyKey));
        this.targetZ = par1.getShort(StringDecoder.decode(emptyKey));
        this.idleTimer = par1.getShort(TextDecoder.decode(emptyKey));
        this.moveState = Block.byId(par1.getByte(StringDecoder.decode(emptyKey)) & 255);
        this.pathResult = par1.getByte(TextDecoder.decode(emptyKey)) & 255;
        this.cooldown = par1.getByte(StringDecoder.decode(emptyKey)) & 255;
        this.hasPath = par1.getByte(TextDecoder.decode(emptyKey)) == 1;
        // speed and state are read only when contains reports the key with type 99; otherwise they
        // keep their current values, and state falls back to a boolean mapped to 1 or 0.
        if (par1.contains(StringDecoder.decode(emptyKey), 99)) {
            this.speed = par1.getDouble(TextDecoder.decode(emptyKey));
        }
        if (par1.contains(StringDecoder.decode(emptyKey), 99)) {
            this.state = par1.getByte(TextDecoder.decode(emptyKey));
        } else if (par1.contains(StringDecoder.decode(emptyKey), 99)) {
            this.state = par1.getBoolean(TextDecoder.decode(emptyKey)) ? 1 : 0;
        }
    }

    @Override
    public void writeEntityToNBT(CompoundTag par1) {
        // Block id, block data, cooldown and state are written as their low 8 bits, which the
        // reader masks back, so values 0 to 255 survive the round trip.
        par1.putShort(TextDecoder.decode(emptyKey), (short) this.targetX);
        par1.putShort(StringDecoder.decode(emptyKey), (short) this.targetY);
        par1.putShort(TextDecoder.decode(emptyKey), (short) this.targetZ);
        par1.putShort(StringDecoder.decode(emptyKey), (short) this.idleTimer);
        par1.putByte(TextDecoder.decode(emptyKey), (byte) (Block.getId(this.moveState) & 255));
        par1.putByte(StringDecoder.decode(emptyKey), (byte) (this.pathResult & 255));
        par1.putByte(TextDecoder.decode(emptyKey), (byte) (this.cooldown & 255));
        par1.putByte(StringDecoder.decode(emptyKey), (byte) (this.hasPath ? 1 : 0));
        par1.putByte(TextDecoder.decode(emptyKey), (byte) (this.state & 255));
        par1.putDouble(StringDecoder.decode(emptyKey), this.speed);
    }
}
