/*
 * A mob that watches for players looking at it, teleports, and carries blocks around. findTarget
 * and canSeeTarget decide when a watching player becomes the target, and updateAi then runs each
 * tick to move blocks, teleport away from light, water, fire and close targets, and drive
 * tryMoveNear or teleportRandomly, which both go through moveTo. Synced state lives in
 * data-watcher slots 16 (carried block id), 17 (a byte taken from block metadata or NBT) and 18
 * (the visible angry flag), registered in entityInit. The private angry field tracks whether a
 * player provoked the mob and lets the visible flag lapse.
 */
package unnamed;

import java.util.UUID;

public final class HostileMob
extends AbstractMob {
    private static final String emptyString = "";
    private static final UUID uuid3 = UUID.fromString(TypeChecks.xorDecode(""));
    /**
     * Movement-speed modifier that updateAi adds while the mob has a target and removes when the
     * target changes.
     */
    private static final Profile defaultProfile = new Profile(uuid3, StringPool.xorDecode(""), 6.199999809265137, 0).setEnabled(false);
    /**
     * Lookup by block id of the blocks updateAi may pick up; it has 256 entries, so ids used here
     * must stay below 256.
     */
    private static boolean[] spawnableBlocks;
    /**
     * Target from the previous updateAi tick, so the speed modifier is only touched when the
     * target changes.
     */
    private Entity lastTarget;
    /**
     * Set when a player provoked the mob, by being seen or by direct damage; while it is false,
     * updateAi clears the synced flag in slot 18 with a 1 in 100 chance per tick.
     */
    private boolean angry;
    /**
     * Counts consecutive findTarget calls in which the nearest player was seen; reset when that
     * player is not seen.
     */
    private int attackCooldown2;
    /**
     * Counts updateAi ticks in which a distant, unseen target has waited for a tryMoveNear
     * attempt.
     */
    private int pathFailCount;

    static {
        HostileMob.spawnableBlocks = new boolean[256];
        HostileMob.spawnableBlocks[BlockState.getId(Block.grass)] = true;
        HostileMob.spawnableBlocks[BlockState.getId(Block.dirt)] = true;
        HostileMob.spawnableBlocks[BlockState.getId(Block.sand)] = true;
        HostileMob.spawnableBlocks[BlockState.getId(Block.gravel)] = true;
        HostileMob.spawnableBlocks[BlockState.getId(Block.plantYellow)] = true;
        HostileMob.spawnableBlocks[BlockState.getId(Block.plantRed)] = true;
        HostileMob.spawnableBlocks[BlockState.getId(Block.mushroomBrown)] = true;
        HostileMob.spawnableBlocks[BlockState.getId(Block.mushroomRed)] = true;
        HostileMob.spawnableBlocks[BlockState.getId(Block.tnt)] = true;
        HostileMob.spawnableBlocks[BlockState.getId(Block.cactus)] = true;
        HostileMob.spawnableBlocks[BlockState.getId(Block.blockClay)] = true;
        HostileMob.spawnableBlocks[BlockState.getId(Block.pumpkin)] = true;
        HostileMob.spawnableBlocks[BlockState.getId(Block.melon)] = true;
        HostileMob.spawnableBlocks[BlockState.getId(Block.mycelium)] = true;
    }

    public void setAngry(final boolean angry) {
        // Slot 18 holds 1 or 0; isAngry treats any positive value as angry.
        this.dataWatcher.setDataByte(18, (byte)(angry ? 1 : 0));
    }

    @Override
    public String getDeathSound() {
        return TypeChecks.xorDecode("");
    }

    public HostileMob(final World2 world2) {
        super(world2);
        this.setSize(0.6f, 2.9f);
        this.maxStepUp = 1.0f;
    }

    @Override
    public void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(ItemDataLoader.maxHealth).setBaseValue(40.0);
        this.getAttribute(ItemDataLoader.movementSpeed).setBaseValue(0.30000001192092896);
        this.getAttribute(ItemDataLoader.attackDamage).setBaseValue(7.0);
    }

    /**
     * Puts the mob at the given point, dropping it straight down to the first solid block; on any
     * failure it restores the old position and returns false, otherwise it leaves particles and
     * sounds and returns true.
     */
    public boolean moveTo(final double posX, final double posY, final double posZ) {
        final double posX2 = this.posX;
        final double posY2 = this.posY;
        final double posZ2 = this.posZ;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        int n = 0;
        final int floorToInt = FastMath.floorToInt(this.posX);
        int n2 = FastMath.floorToInt(this.posY);
        final int floorToInt2 = FastMath.floorToInt(this.posZ);
        // An unloaded destination fails without searching; the search also stops at y 0, where no
        // floor was found and the move fails.
        if (this.worldObj.isLoaded(floorToInt, n2, floorToInt2)) {
            int n3 = 0;
            int n4 = 0;
            // sink down until there is a solid block underneath
            while (n3 == 0 && n2 > 0) {
                final BlockState blockAt;
                if ((blockAt = this.worldObj.getBlockAt(floorToInt, n2 - 1, floorToInt2)).getMaterial().isSolidMaterial()) {
                    n4 = (n3 = 1);
                }
                else {
                    this.posY -= 1.0;
                    --n2;
                }
            }
            if (n4 != 0) {
                this.setPositionAndUpdate(this.posX, this.posY, this.posZ);
                // The landing spot must have no colliding boxes and no liquid, checked after
                // setPositionAndUpdate has moved the bounding box there.
                if (this.worldObj.getCollidingBoundingBoxes(this, this.boundingBox).isEmpty() && !this.worldObj.isAnyLiquid(this.boundingBox)) {
                    n = 1;
                }
            }
        }
        if (n == 0) {
            this.setPositionAndUpdate(posX2, posY2, posZ2);
            return false;
        }
        final int n5 = 128;
        // particle trail between the old and the new position
        for (int i = 0; i < n5; ++i) {
            // Fraction along the path: i 0 places a particle at the old position and i 127 at the
            // new one, with random spread around the body and velocities within plus or minus 0.1.
            final double n7 = i / (n5 - 1.0);
            final float n8 = (this.rand.nextFloat() - 0.5f) * 0.2f;
            final float n9 = (this.rand.nextFloat() - 0.5f) * 0.2f;
            final float n10 = (this.rand.nextFloat() - 0.5f) * 0.2f;
            final double n11 = posX2 + (this.posX - posX2) * n7 + (this.rand.nextDouble() - 0.5) * this.width * 2.0;
            final double n12 = posY2 + (this.posY - posY2) * n7 + this.rand.nextDouble() * this.height;
            final double n13 = posZ2 + (this.posZ - posZ2) * n7 + (this.rand.nextDouble() - 0.5) * this.width * 2.0;
            this.worldObj.spawnParticle(StringPool.xorDecode(""), n11, n12, n13, n8, n9, n10);
        }
        this.worldObj.playSound(posX2, posY2, posZ2, TypeChecks.xorDecode(""), 1.0f, 1.0f);
        this.playSound(StringPool.xorDecode(""), 1.0f, 1.0f);
        return true;
    }

    @Override
    public void dropLoot(final boolean b, int n) {
        final Item dropItem;
        if ((dropItem = this.getDropItem()) != null) {
            // Drops from 0 to n plus 1 items: with n 0, nextInt(2) gives 0 or 1; with n 2,
            // nextInt(4) gives up to 3.
            n = this.rand.nextInt(2 + n);
            for (int i = 0; i < n; ++i) {
                this.dropItem(dropItem, 1);
            }
        }
    }

    public boolean tryMoveNear(final Entity entity) {
        // Unit vector roughly from the entity toward this mob's middle; subtracting 16 times it
        // moves the destination 16 blocks toward the entity, plus up to 4 blocks of horizontal
        // jitter and -8 to 7 vertically.
        final Vec3 normalize = this.worldObj.getVec3Pool().getVecFromOffset(this.posX - entity.posX, this.boundingBox.minY + this.height / 2.0f - entity.posY + entity.getEyeHeight(), this.posZ - entity.posZ).normalize();
        return this.moveTo(this.posX + (this.rand.nextDouble() - 0.5) * 8.0 - normalize.x * 16.0, this.posY + (this.rand.nextInt(16) - 8) - normalize.y * 16.0, this.posZ + (this.rand.nextDouble() - 0.5) * 8.0 - normalize.z * 16.0);
    }

    @Override
    public Entity findTarget() {
        final PlayerEntity closestPlayerToEntity;
        // Only the nearest player within 64 blocks counts; with none, the counter keeps its value
        // and null is returned.
        if ((closestPlayerToEntity = this.worldObj.getClosestPlayerToEntity(this, 64.0)) != null) {
            if (this.canSeeTarget(closestPlayerToEntity)) {
                this.angry = true;
                if (this.attackCooldown2 == 0) {
                    this.worldObj.playSound(closestPlayerToEntity.posX, closestPlayerToEntity.posY, closestPlayerToEntity.posZ, TypeChecks.xorDecode(""), 1.0f, 1.0f);
                }
                // The post-increment returns the player on the sixth consecutive sighting: the
                // counter reads 0 to 5, the sound plays only when it was 0, and the visible angry
                // flag is set as the player is returned.
                if (this.attackCooldown2++ == 5) {
                    this.attackCooldown2 = 0;
                    this.setAngry(true);
                    return closestPlayerToEntity;
                }
            }
            else {
                this.attackCooldown2 = 0;
            }
        }
        return null;
    }

    @Override
    public void entityInit() {
        super.entityInit();
        // Slots 16, 17 and 18 must be registered here before any getter or setter below reads
        // them.
        this.dataWatcher.addObject(16, new Byte((byte)0));
        this.dataWatcher.addObject(17, new Byte((byte)0));
        this.dataWatcher.addObject(18, new Byte((byte)0));
    }

    @Override
    public void writeEntityToNBT(final CompoundTag compoundTag) {
        super.writeEntityToNBT(compoundTag);
        compoundTag.setShort(StringPool.xorDecode(""), (short)BlockState.getId(this.getCarriedBlock()));
        compoundTag.setShort(TypeChecks.xorDecode(""), (short)this.getAngerLevel());
    }

    @Override
    public String getLivingSound() {
        return StringPool.xorDecode("");
    }

    @Override
    public void readEntityFromNBT(final CompoundTag compoundTag) {
        super.readEntityFromNBT(compoundTag);
        this.setCarriedBlock(BlockState.fromId(compoundTag.getShort(TypeChecks.xorDecode(""))));
        this.setAngerLevel(compoundTag.getShort(StringPool.xorDecode("")));
    }

    @Override
    public Item getDropItem() {
        return Items.enderPearl;
    }

    private boolean canSeeTarget(final PlayerEntity player) {
        final ItemStack2 itemStack;
        // A pumpkin in slot 3 of the player's main inventory blocks detection entirely.
        if ((itemStack = player.inventory.mainInventory[3]) != null && itemStack.getItem() == Item.getItemFromBlock(Block.pumpkin)) {
            return false;
        }
        final Vec3 normalize = player.getLookVec().normalize();
        final Vec3 vecFromOffset = this.worldObj.getVec3Pool().getVecFromOffset(this.posX - player.posX, this.boundingBox.minY + this.height / 2.0f - (player.posY + player.getEyeHeight()), this.posZ - player.posZ);
        final double length = vecFromOffset.length();
        // The player's look must point almost straight at the mob's middle, with a tolerance that
        // shrinks with distance: at 10 blocks the dot product must exceed 0.9975, at 50 blocks
        // 0.9995; line of sight is also required.
        return normalize.dotProduct(vecFromOffset.normalize()) > 1.0 - 0.025 / length && player.canEntityBeSeen(this);
    }

    public boolean isAngry() {
        return this.dataWatcher.getWatchableObjectByte(18) > 0;
    }

    public void setAngerLevel(final int n) {
        // Only the low 8 bits are kept; updateAi stores the picked-up block's metadata here, and
        // it is passed to setBlock when the block is put back.
        this.dataWatcher.setDataByte(17, (byte)(n & 255));
    }

    public BlockState getCarriedBlock() {
        return BlockState.fromId(this.dataWatcher.getWatchableObjectByte(16));
    }

    public boolean teleportRandomly() {
        // Random destination within 32 blocks on each horizontal axis and -32 to 31 vertically;
        // moveTo may still reject it.
        return this.moveTo(this.posX + (this.rand.nextDouble() - 0.5) * 64.0, this.posY + (this.rand.nextInt(64) - 32), this.posZ + (this.rand.nextDouble() - 0.5) * 64.0);
    }

    public int getAngerLevel() {
        return this.dataWatcher.getWatchableObjectByte(17);
    }

    @Override
    public void updateAi() {
        if (this.isInWater()) {
            // Each tick in water deals 1 damage, and the water check further down also drops the
            // target and teleports.
            this.attackEntityFrom(DamageSource.drown, 1.0f);
        }
        if (this.lastTarget != this.target) {
            final AttributeInstance attribute = this.getAttribute(ItemDataLoader.movementSpeed);
            attribute.removeModifier(defaultProfile);
            if (this.target != null) {
                attribute.applyModifier(defaultProfile);
            }
        }
        this.lastTarget = this.target;
        // Block moving happens only on the server and only when a game rule, named by a decoded
        // string, is on.
        if (!this.worldObj.isRemote && this.worldObj.getGameRules().getBoolean(TypeChecks.xorDecode(""))) {
            if (this.getCarriedBlock().getMaterial() == Material2.air) {
                // With empty hands, a 1 in 20 chance per tick to take one listed block from a 4 by
                // 3 by 4 box around the mob, saving its metadata and leaving air.
                if (this.rand.nextInt(20) == 0) {
                    final int floorToInt = FastMath.floorToInt(this.posX - 2.0 + this.rand.nextDouble() * 4.0);
                    final int floorToInt2 = FastMath.floorToInt(this.posY + this.rand.nextDouble() * 3.0);
                    final int floorToInt3 = FastMath.floorToInt(this.posZ - 2.0 + this.rand.nextDouble() * 4.0);
                    final BlockState blockAt = this.worldObj.getBlockAt(floorToInt, floorToInt2, floorToInt3);
                    if (HostileMob.spawnableBlocks[BlockState.getId(blockAt)]) {
                        this.setCarriedBlock(blockAt);
                        this.setAngerLevel(this.worldObj.getMetadata(floorToInt, floorToInt2, floorToInt3));
                        this.worldObj.setBlockAt(floorToInt, floorToInt2, floorToInt3, Block.air);
                    }
                }
            }
            else if (this.rand.nextInt(2000) == 0) {
                final int floorToInt4 = FastMath.floorToInt(this.posX - 1.0 + this.rand.nextDouble() * 2.0);
                final int floorToInt5 = FastMath.floorToInt(this.posY + this.rand.nextDouble() * 2.0);
                final int floorToInt6 = FastMath.floorToInt(this.posZ - 1.0 + this.rand.nextDouble() * 2.0);
                final BlockState blockAt2 = this.worldObj.getBlockAt(floorToInt4, floorToInt5, floorToInt6);
                final BlockState blockAt3 = this.worldObj.getBlockAt(floorToInt4, floorToInt5 - 1, floorToInt6);
                if (blockAt2.getMaterial() == Material2.air && blockAt3.getMaterial() != Material2.air && blockAt3.isSolid()) {
                    this.worldObj.setBlock(floorToInt4, floorToInt5, floorToInt6, this.getCarriedBlock(), this.getAngerLevel(), 3);
                    // Carrying air empties the hands, so the next tick goes back to the pickup
                    // branch.
                    this.setCarriedBlock(Block.air);
                }
            }
        }
        for (int i = 0; i < 2; ++i) {
            this.worldObj.spawnParticle(StringPool.xorDecode(""), this.posX + (this.rand.nextDouble() - 0.5) * this.width, this.posY + this.rand.nextDouble() * this.height - 0.25, this.posZ + (this.rand.nextDouble() - 0.5) * this.width, (this.rand.nextDouble() - 0.5) * 2.0, -this.rand.nextDouble(), (this.rand.nextDouble() - 0.5) * 2.0);
        }
        if (this.worldObj.isDaytime() && !this.worldObj.isRemote) {
            final float brightness;
            // In daylight, for a bright spot under open sky, the chance per tick is (brightness -
            // 0.4) * 2 / 30: brightness 1.0 gives 1.2 / 30, about 4 percent; brightness 0.5 or
            // less never triggers.
            if ((brightness = this.getBrightness(1.0f)) > 0.5f && this.worldObj.canBlockSeeSky(FastMath.floorToInt(this.posX), FastMath.floorToInt(this.posY), FastMath.floorToInt(this.posZ)) && this.rand.nextFloat() * 30.0f < (brightness - 0.4f) * 2.0f) {
                this.target = null;
                this.setAngry(false);
                this.angry = false;
                this.teleportRandomly();
            }
        }
        // Water or fire clears the target and anger and teleports on every tick they last; a
        // failed teleport is not retried here.
        if (this.isInWater() || this.isBurning()) {
            this.target = null;
            this.setAngry(false);
            this.angry = false;
            this.teleportRandomly();
        }
        if (this.isAngry() && !this.angry && this.rand.nextInt(100) == 0) {
            this.setAngry(false);
        }
        this.isJumping = false;
        if (this.target != null) {
            this.faceTarget(this.target, 100.0f, 100.0f);
        }
        if (!this.worldObj.isRemote && this.isEntityAlive()) {
            if (this.target != null) {
                if (this.target instanceof PlayerEntity && this.canSeeTarget((PlayerEntity)this.target)) {
                    // A seen player within 4 blocks (16 squared) makes the mob teleport away;
                    // seeing the target also resets the catch-up counter.
                    if (this.target.getDistanceSqToEntity(this) < 16.0) {
                        this.teleportRandomly();
                    }
                    this.pathFailCount = 0;
                }
                else if (this.target.getDistanceSqToEntity(this) > 256.0 && this.pathFailCount++ >= 30 && this.tryMoveNear(this.target)) {
                    this.pathFailCount = 0;
                }
            }
            else {
                this.setAngry(false);
                this.pathFailCount = 0;
            }
        }
        super.updateAi();
    }

    @Override
    public boolean attackEntityFrom(final DamageSource damageSource, final float n) {
        if (this.isEntityInvulnerable()) {
            return false;
        }
        // Any damage reaching here sets the visible angry flag, even if the hit is then dodged.
        this.setAngry(true);
        if (damageSource instanceof TargetedEntity && damageSource.getEntity() instanceof PlayerEntity) {
            this.angry = true;
        }
        // Indirect damage is never taken: the mob tries up to 64 random teleports and returns true
        // on the first success, or false if all fail, clearing the player-provoked flag either
        // way.
        if (damageSource instanceof DamageSource.Indirect) {
            this.angry = false;
            for (int i = 0; i < 64; ++i) {
                if (this.teleportRandomly()) {
                    return true;
                }
            }
            return false;
        }
        return super.attackEntityFrom(damageSource, n);
    }

    public void setCarriedBlock(final BlockState blockState) {
        // Only the low 8 bits of the block id are stored in slot 16.
        this.dataWatcher.setDataByte(16, (byte)(BlockState.getId(blockState) & 255));
    }

    @Override
    public String getName() {
        // The returned name depends on the synced angry flag in slot 18.
        return this.isAngry() ? TypeChecks.xorDecode("") : StringPool.xorDecode("");
    }
}
