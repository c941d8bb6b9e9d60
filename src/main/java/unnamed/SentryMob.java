/*
 * Simulates a small projectile that a player launches, which stays tied to that player and ends
 * when they stop holding KeywordTokens.fishingRod, when they die, or when they move more than 32
 * blocks away. Each tick, onUpdate either eases toward a position sent from the network, rides a
 * hooked entity, waits while stuck in a block, or flies, floats and runs a particle timer in
 * water. attack() ends the entity and returns a code for the state it ended in. In that call it
 * either pulls a hooked entity toward the player or throws an item rolled from one of three
 * weighted tables. The player's mount field points back at this entity and is cleared whenever it
 * dies.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class SentryMob extends Entity {
    /**
     * Weighted entries chosen by pickSpawnEntry; the weights here add up to 83.
     */
    private static final List commonSpawnTable;
    /**
     * Six entries of weight 1, so each has a 1 in 6 chance once this table is chosen.
     */
    private static final List alternateSpawnTable;
    /**
     * Weights 60, 25, 2 and 13 add up to 100, so each weight is also a percent chance within the
     * table.
     */
    private static final List rareSpawnTable;

    public PlayerEntity player;
    public Entity target;
    /**
     * Counts down by one per tick; it never goes below zero.
     */
    public int cooldown;

    /**
     * True after the ray hits a block; while it is set, onUpdate skips all movement.
     */
    private boolean searching;
    /**
     * Ticks of free flight since launch or since leaving a block; the player cannot be hit until
     * this reaches 5.
     */
    private int retargetTicks;

    private int blockX;
    private int blockY;
    private int blockZ;
    private BlockState direction;

    /**
     * Ticks spent waiting in a block; the entity dies when this reaches 1200.
     */
    private int idleTicks;

    /**
     * Particle phases run in order: warmupTicks counts down, then particleTimer, then burstTicks.
     * When burstTicks ends, the others are reset so a new warmup is rolled.
     */
    private int particleTimer;
    private int burstTicks;
    private float wanderYaw;
    private int warmupTicks;

    /**
     * Set by setPositionAndRotation2; while above zero, onUpdate only eases toward the target
     * fields below.
     */
    private int interpolationSteps;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double targetYaw;
    private double targetPitch;

    /**
     * Last velocity given to setVelocity, put back when a network position update arrives.
     */
    private double savedMotionX;
    private double savedMotionY;
    private double savedMotionZ;

    public SentryMob(World2 world) {
        super(world);
        // A value of -1 marks that no block position has been stored yet.
        this.blockX = -1;
        this.blockY = -1;
        this.blockZ = -1;
        this.setSize(0.25F, 0.25F);
        this.ignoreFrustumCheck = true;
    }

    @Override
    public void entityInit() {
    }

    /**
     * Launches from the player's eye height (posY + 1.62 - yOffset) in the direction the player is
     * looking.
     */
    public SentryMob(World2 world, PlayerEntity player) {
        super(world);
        this.blockX = -1;
        this.blockY = -1;
        this.blockZ = -1;
        this.ignoreFrustumCheck = true;
        this.player = player;
        // Links the player back to this entity; setDead and attack clear the link.
        player.mount = this;
        this.setSize(0.25F, 0.25F);
        this.setLocationAndAngles(
            player.posX,
            player.posY + 1.62D - (double)player.yOffset,
            player.posZ,
            player.rotationYaw,
            player.rotationPitch
        );
        // Moves the start 0.16 to the side along the yaw's cos/sin axis and drops it by 0.1, so it
        // does not start in the player's eye.
        this.posX = this.posX - (double)(MathHelper.cosLookup(this.rotationYaw / 180.0F * (float)Math.PI) * 0.16F);
        this.posY -= (double)0.1F;
        this.posZ = this.posZ - (double)(MathHelper.sinLookup(this.rotationYaw / 180.0F * (float)Math.PI) * 0.16F);
        this.setPosition(this.posX, this.posY, this.posZ);
        this.yOffset = 0.0F;
        // setVelocityWithSpread normalizes the vector, so this speed only sets the direction, and
        // the final speed is 1.5.
        float speed = 0.4F;

        this.motionX = -MathHelper.sinLookup(this.rotationYaw / 180.0F * (float)Math.PI)
            * MathHelper.cosLookup(this.rotationPitch / 180.0F * (float)Math.PI)
            * speed;
        this.motionZ = MathHelper.cosLookup(this.rotationYaw / 180.0F * (float)Math.PI)
            * MathHelper.cosLookup(this.rotationPitch / 180.0F * (float)Math.PI)
            * speed;
        this.motionY = -MathHelper.sinLookup(this.rotationPitch / 180.0F * (float)Math.PI) * speed;
        this.setVelocityWithSpread(this.motionX, this.motionY, this.motionZ, 1.5F, 1.0F);
    }

    /**
     * Places the entity at the given point with no velocity and links it to the player the same
     * way.
     */
    public SentryMob(World2 world, double x, double y, double z, PlayerEntity player) {
        this(world);
        this.setPosition(x, y, z);
        this.ignoreFrustumCheck = true;
        this.player = player;
        player.mount = this;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        double deltaYaw;
        // Each step covers 1/steps of the remaining gap. For example, with steps 3 and x going
        // from 0 to 3, x is 1, then 2, then 3. The method returns here, so physics never runs on
        // an interpolated tick.
        if (this.interpolationSteps > 0) {
            double targetYawX = this.posX + (this.targetX - this.posX) / (double)this.interpolationSteps;
            double targetYawY = this.posY + (this.targetY - this.posY) / (double)this.interpolationSteps;
            double targetYawZ = this.posZ + (this.targetZ - this.posZ) / (double)this.interpolationSteps;
            // Wrapping the yaw difference takes the short way round, so going from 170 to -170
            // turns +20 degrees, not -340.
            deltaYaw = MathHelper.wrapDegrees(this.targetYaw - (double)this.rotationYaw);

            this.rotationYaw = (float)((double)this.rotationYaw + deltaYaw / (double)this.interpolationSteps);
            this.rotationPitch = (float)((double)this.rotationPitch
                + (this.targetPitch - (double)this.rotationPitch) / (double)this.interpolationSteps);
            --this.interpolationSteps;
            this.setPosition(targetYawX, targetYawY, targetYawZ);
            this.setRotation(this.rotationYaw, this.rotationPitch);
            return;
        }

        if (!this.world.isRemote) {
            ItemStack2 held = this.player.getHeldItem();
            // 1024 is 32 squared, because distanceSq compares squared distances.
            if (this.player.isDead || !this.player.isAlive() || held == null || held.getItem() != KeywordTokens.fishingRod || this.distanceSq(this.player) > 1024.0D) {
                this.setDead();
                this.player.mount = null;
                return;
            }

            if (this.target != null) {
                if (this.target.isDead) {
                    this.target = null;
                } else {
                    // While hooked, the entity sits at 80% of the target's height and skips the
                    // rest of the tick.
                    this.posX = this.target.posX;
                    this.posY = this.target.boundingBox.minY + (double)this.target.height * 0.8D;
                    this.posZ = this.target.posZ;
                    return;
                }
            }
        }

        if (this.cooldown > 0) {
            --this.cooldown;
        }

        if (this.searching) {
            // It stays stuck while the block at the stored coordinates still equals the stored
            // state. When they differ, it takes back a random 0–0.2 share of its motion and starts
            // flying again.
            if (this.world.getBlockAt(this.blockX, this.blockY, this.blockZ) == this.direction) {
                ++this.idleTicks;
                if (this.idleTicks == 1200) {
                    this.setDead();
                }
                return;
            }

            this.searching = false;
            this.motionX *= (double)(this.rand.nextFloat() * 0.2F);
            this.motionY *= (double)(this.rand.nextFloat() * 0.2F);
            this.motionZ *= (double)(this.rand.nextFloat() * 0.2F);
            this.idleTicks = 0;
            this.retargetTicks = 0;
        } else {
            // During the first 4 ticks of flight this stays below 5, which keeps the thrower out
            // of the hit test below.
            ++this.retargetTicks;
        }

        Vec3 rayStart = this.world.getVecPool().getVec(this.posX, this.posY, this.posZ);
        Vec3 rayEnd = this.world.getVecPool().getVec(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        ChunkLink blockHit = this.world.rayTrace(rayStart, rayEnd);
        // The entity test uses new vectors. If a block was hit, the end is cut at the hit point,
        // so entities behind the block are ignored.
        rayStart = this.world.getVecPool().getVec(this.posX, this.posY, this.posZ);
        rayEnd = this.world.getVecPool().getVec(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        if (blockHit != null) {
            rayEnd = this.world.getVecPool().getVec(blockHit.value.x, blockHit.value.y, blockHit.value.z);
        }

        Entity entityHit = null;
        List entities = this.world.getEntitiesInBox(this, this.boundingBox.stretch(this.motionX, this.motionY, this.motionZ).inflate(1.0D, 1.0D, 1.0D));
        // Zero means nothing found yet, so the first clip always wins. A clip at exactly distance
        // 0 can later be replaced by any other candidate.
        double nearest = 0.0D;

        int i;
        for(i = 0; i < entities.size(); ++i) {
            Entity candidate = (Entity)entities.get(i);
            if (candidate.canBeCollidedWith() && (candidate != this.player || this.retargetTicks >= 5)) {
                float grow = 0.3F;
                // Candidate boxes are grown by 0.3 on each side, so near misses still count as
                // hits.
                BoundingBox searchArea = candidate.boundingBox.inflate(grow, grow, grow);
                ChunkLink clip = searchArea.clipLine(rayStart, rayEnd);
                if (clip != null) {
                    double distance = rayStart.distanceTo(clip.value);
                    if (distance < nearest || nearest == 0.0D) {
                        entityHit = candidate;
                        nearest = distance;
                    }
                }
            }
        }

        if (entityHit != null) {
            // Wrapping the entity in a ChunkLink lets one branch handle both entity and block
            // hits, and an entity takes priority over the block.
            blockHit = new ChunkLink(entityHit);
        }

        if (blockHit != null) {
            if (blockHit.owner != null) {
                // A zero-damage attack checks whether the entity accepts the hit; only if it
                // returns true does the entity become the hooked target.
                if (!blockHit.owner.attackEntityFrom(DamageSource.mobAttack(this, this.player), 0.0F)) {
                    ;
                } else {
                    this.target = blockHit.owner;
                }
            } else {
                this.searching = true;
            }
        }

        if (!this.searching) {
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            // Yaw and pitch come from the direction of motion, turning the velocity into degrees.
            float horizontal = MathHelper.sqrtDouble(this.motionX * this.motionX + this.motionZ * this.motionZ);

            this.rotationYaw = (float)(Math.atan2(this.motionX, this.motionZ) * 180.0D / Math.PI);

            this.rotationPitch = (float)(Math.atan2(this.motionY, horizontal) * 180.0D / Math.PI);

            // These loops shift the previous angles by 360 until the difference lies in [-180,
            // 180). For example, with prevYaw 170 and yaw -170, prev becomes -190 and the step is
            // +20.
            while(this.rotationPitch - this.prevRotationPitch < -180.0F) {
                this.prevRotationPitch -= 360.0F;
            }

            while(this.rotationPitch - this.prevRotationPitch >= 180.0F) {
                this.prevRotationPitch += 360.0F;
            }

            while(this.rotationYaw - this.prevRotationYaw < -180.0F) {
                this.prevRotationYaw -= 360.0F;
            }

            while(this.rotationYaw - this.prevRotationYaw >= 180.0F) {
                this.prevRotationYaw += 360.0F;
            }

            // The angle moves only 20% of the way each tick. In the example above, yaw becomes
            // -190 + 4 = -186.
            this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
            this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
            float drag = 0.92F;
            // On the ground or in water the velocity loses half each tick, instead of 8% in the
            // air.
            if (this.inWater || this.onGround) {
                drag = 0.5F;
            }

            // Fraction of the bounding box (in five horizontal slices) that lies in water
            int samples = 5;
            double submerged = 0.0D;

            int particleCount;
            // Each of the five slices that touches water adds 0.2, so submerged is 0, 0.2, up to
            // 1.0.
            for(i = 0; i < samples; ++i) {
                particleCount = i;
                int layer = i + 1;
                double minY = this.boundingBox.minY + (this.boundingBox.maxY - this.boundingBox.minY) * (double)particleCount / (double)samples - 0.125D + 0.125D;
                double maxY = this.boundingBox.minY + (this.boundingBox.maxY - this.boundingBox.minY) * (double)layer / (double)samples - 0.125D + 0.125D;
                BoundingBox sample = BoundingBox.getThreadInstance().setBounds(this.boundingBox.minX, minY, this.boundingBox.minZ, this.boundingBox.maxX, maxY, this.boundingBox.maxZ);
                if (this.world.isAABBInMaterial(sample, Material2.WATER)) {
                    submerged += 1.0D / (double)samples;
                }
            }

            if (!this.world.isRemote && submerged > 0.0D) {
                ServerWorld2 serverWorld = (ServerWorld2)this.world;
                // The phase counters drop by this step, 0 to 2: open sky above doubles it 25% of
                // the time, and a block above that is not solid removes one step 50% of the time.
                // A step of 0 stalls that tick.
                particleCount = 1;
                if (this.rand.nextFloat() < 0.25F && this.world.canSeeSky(MathHelper.floorToInt(this.posX), MathHelper.floorToInt(this.posY) + 1, MathHelper.floorToInt(this.posZ))) {
                    particleCount = 2;
                }

                if (this.rand.nextFloat() < 0.5F && !World2.isSolidAt(this.world, MathHelper.floorToInt(this.posX), MathHelper.floorToInt(this.posY) + 1, MathHelper.floorToInt(this.posZ))) {
                    --particleCount;
                }

                // burstTicks is the last phase; when it ends, zeroing both counters sends the next
                // tick to roll a new warmup.
                if (this.burstTicks > 0) {
                    --this.burstTicks;
                    if (this.burstTicks <= 0) {
                        this.warmupTicks = 0;
                        this.particleTimer = 0;
                    }
                } else if (this.particleTimer > 0) {
                    // When particleTimer runs out, the entity dips, plays a sound, throws splash
                    // particles of count 1 + width*20, and starts a burst of 10–30 ticks.
                    this.particleTimer -= particleCount;
                    if (this.particleTimer <= 0) {
                        this.motionY -= (double)0.2F;
                        this.playSound(ParticleNames.getName(""), 0.25F, 1.0F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.4F);
                        float splashY = (float)MathHelper.floorToInt(this.boundingBox.minY);
                        serverWorld.spawnParticles(StringDecoder.decodeString(""), this.posX, (double)(splashY + 1.0F), this.posZ, (int)(1.0F + this.width * 20.0F), (double)this.width, 0.0D, (double)this.width, (double)0.2F);
                        serverWorld.spawnParticles(ParticleNames.getName(""), this.posX, (double)(splashY + 1.0F), this.posZ, (int)(1.0F + this.width * 20.0F), (double)this.width, 0.0D, (double)this.width, (double)0.2F);
                        this.burstTicks = MathHelper.randomInt(this.rand, 10, 30);
                    } else {
                        // The trail's heading drifts by a Gaussian step of 4 degrees per tick. It
                        // stays particleTimer*0.1 blocks from the entity, so the trail closes in
                        // as the timer falls. For example, a timer of 50 gives 5 blocks.
                        this.wanderYaw = (float)((double)this.wanderYaw + this.rand.nextGaussian() * 4.0D);
                        float angle = this.wanderYaw * 0.017453292F;
                        float sinAngle = MathHelper.sinLookup(angle);
                        float cosAngle = MathHelper.cosLookup(angle);
                        double particleX = this.posX + (double)(sinAngle * (float)this.particleTimer * 0.1F);
                        double particleY = (double)((float)MathHelper.floorToInt(this.boundingBox.minY) + 1.0F);
                        double particleZ = this.posZ + (double)(cosAngle * (float)this.particleTimer * 0.1F);
                        if (this.rand.nextFloat() < 0.15F) {
                            serverWorld.spawnParticles(StringDecoder.decodeString(""), particleX, particleY - 0.10000000149011612D, particleZ, 1, (double)sinAngle, 0.1D, (double)cosAngle, 0.0D);
                        }

                        float directionY = sinAngle * 0.04F;
                        float directionZ = cosAngle * 0.04F;
                        serverWorld.spawnParticles(ParticleNames.getName(""), particleX, particleY, particleZ, 0, (double)directionZ, 0.01D, (double)(-directionY), 1.0D);
                        serverWorld.spawnParticles(StringDecoder.decodeString(""), particleX, particleY, particleZ, 0, (double)(-directionZ), 0.01D, (double)directionY, 1.0D);
                    }
                } else if (this.warmupTicks > 0) {
                    this.warmupTicks -= particleCount;
                    float spawnChance = 0.15F;
                    // The spawn chance rises near the end of the warmup: 0.25 at 50 ticks left,
                    // 0.35 at 30 and 0.65 at 10.
                    if (this.warmupTicks < 20) {
                        spawnChance = (float)((double)spawnChance + (double)(20 - this.warmupTicks) * 0.05D);
                    } else if (this.warmupTicks < 40) {
                        spawnChance = (float)((double)spawnChance + (double)(40 - this.warmupTicks) * 0.02D);
                    } else if (this.warmupTicks < 60) {
                        spawnChance = (float)((double)spawnChance + (double)(60 - this.warmupTicks) * 0.01D);
                    }

                    if (this.rand.nextFloat() < spawnChance) {
                        float randomAngle = MathHelper.randomFloat(this.rand, 0.0F, 360.0F) * 0.017453292F;
                        float randomDistance = MathHelper.randomFloat(this.rand, 25.0F, 60.0F);
                        double bubbleX = this.posX + (double)(MathHelper.sinLookup(randomAngle) * randomDistance * 0.1F);
                        double bubbleY = (double)((float)MathHelper.floorToInt(this.boundingBox.minY) + 1.0F);
                        double bubbleZ = this.posZ + (double)(MathHelper.cosLookup(randomAngle) * randomDistance * 0.1F);
                        serverWorld.spawnParticles(ParticleNames.getName(""), bubbleX, bubbleY, bubbleZ, 2 + this.rand.nextInt(2), 0.10000000149011612D, 0.0D, 0.10000000149011612D, 0.0D);
                    }

                    if (this.warmupTicks <= 0) {
                        this.wanderYaw = MathHelper.randomFloat(this.rand, 0.0F, 360.0F);
                        // The warmup leads straight into a countdown of 20–80 ticks with a new
                        // random heading.
                        this.particleTimer = MathHelper.randomInt(this.rand, 20, 80);
                    }
                } else {
                    // The roll is 100–900, minus 100 per catch level. With level 1 and a roll of
                    // 100 the result is 0, so the next tick rolls again.
                    this.warmupTicks = MathHelper.randomInt(this.rand, 100, 900);
                    this.warmupTicks -= EnchantmentUtil.getCatchLevel(this.player) * 20 * 5;
                }

                if (this.burstTicks > 0) {
                    // During a burst, the product of three random floats gives a small downward
                    // tug that is usually weak.
                    this.motionY -= (double)(this.rand.nextFloat() * this.rand.nextFloat() * this.rand.nextFloat()) * 0.2D;
                }
            }

            // Fully submerged gives +0.04 (lift), dry gives -0.04 (gravity), and half submerged
            // gives 0.
            this.motionY += 0.03999999910593033D * (submerged * 2.0D - 1.0D);
            if (submerged > 0.0D) {
                drag = (float)((double)drag * 0.9D);
                this.motionY *= 0.8D;
            }

            this.motionX *= (double)drag;
            this.motionY *= (double)drag;
            this.motionZ *= (double)drag;
            this.setPosition(this.posX, this.posY, this.posZ);
        }
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        // Keys and field order match writeEntityToNBT. The byte values are masked with 255 so they
        // read back as 0–255.
        this.blockX = tag.getShort(StringDecoder.decodeString(""));
        this.blockY = tag.getShort(ParticleNames.getName(""));
        this.blockZ = tag.getShort(StringDecoder.decodeString(""));
        this.direction = BlockState.fromId(tag.getByte(ParticleNames.getName("")) & 255);
        this.cooldown = tag.getByte(StringDecoder.decodeString("")) & 255;
        this.searching = tag.getByte(ParticleNames.getName("")) == 1;
    }

    public PlayerEntity getPlayer() {
        return this.player;
    }

    @Override
    public float getEyeHeight() {
        return 0.0F;
    }

    @Override
    public void setVelocity(double x, double y, double z) {
        // Keeps a copy of the velocity so setPositionAndRotation2 can put it back.
        this.savedMotionX = this.motionX = x;
        this.savedMotionY = this.motionY = y;
        this.savedMotionZ = this.motionZ = z;
    }

    @Override
    public void setDead() {
        super.setDead();
        // Clears the player's link so the player no longer points at a dead entity.
        if (this.player != null) {
            this.player.mount = null;
        }
    }

    @Override
    public boolean isInRangeToRender(double distance) {
        // The argument is compared with the squared range, so it is taken as a squared distance.
        // For example, a 0.25 box gives a range of 1.0*64 = 64, and the limit is 4096.
        double renderDistance = this.boundingBox.averageSize() * 4.0D;
        renderDistance = renderDistance * 64.0D;
        return distance < renderDistance * renderDistance;
    }

    private ItemStack2 pickSpawnEntry() {
        float roll = this.world.rand.nextFloat();
        int nullLevel = EnchantmentUtil.getNullLevel(this.player);
        int catchLevel = EnchantmentUtil.getCatchLevel(this.player);
        // At level 0 the chances are 10% for the common table, 5% for the alternate table and 85%
        // for the rare table. Each null level moves 2.5% from common and adds 1% to alternate, and
        // each catch level takes 1% from both. Both values are clamped to 0–1.
        float commonWeight = 0.1F - (float)nullLevel * 0.025F - (float)catchLevel * 0.01F;
        float specialWeight = 0.05F + (float)nullLevel * 0.01F - (float)catchLevel * 0.01F;
        float clampedCommon = MathHelper.clampFloat(commonWeight, 0.0F, 1.0F);
        float clampedSpecial = MathHelper.clampFloat(specialWeight, 0.0F, 1.0F);
        if (roll < clampedCommon) {
            this.player.addStat(GlobalRegistry.COMMON_CATCH_STAT, 1);
            return ((SpreadFeature)WeightedRandom.getRandomItem(this.rand, commonSpawnTable)).generate(this.rand);
        }

        // Taking away the used band lets one roll choose among the tables. For example, a roll of
        // 0.12 with bands 0.1 and 0.05 leaves 0.02, which is below 0.05, so the alternate table is
        // chosen.
        roll -= clampedCommon;
        if (roll < clampedSpecial) {
            this.player.addStat(GlobalRegistry.ALTERNATE_CATCH_STAT, 1);
            return ((SpreadFeature)WeightedRandom.getRandomItem(this.rand, alternateSpawnTable)).generate(this.rand);
        }

        roll -= clampedSpecial;
        // Whatever is left of the roll goes to the rare table, and the matching stat goes up by
        // one.
        this.player.addStat(GlobalRegistry.RARE_CATCH_STAT, 1);
        return ((SpreadFeature)WeightedRandom.getRandomItem(this.rand, rareSpawnTable)).generate(this.rand);
    }

    public int getOwnerId() {
        // Has the same side effects as attack: the entity dies and the player link is cleared.
        return this.attack();
    }

    /**
     * Returns 0 on the client or when nothing happened, 3 after pulling a hooked entity, 1 after
     * throwing an item, and 2 if stuck in a block, which overrides the others.
     */
    public int attack() {
        if (this.world.isRemote) {
            return 0;
        } else {
            int result = 0;
            if (this.target != null) {
                double dx = this.player.posX - this.posX;
                double dy = this.player.posY - this.posY;
                double dz = this.player.posZ - this.posZ;
                double length = (double)MathHelper.sqrtDouble(dx * dx + dy * dy + dz * dz);
                double acc = 0.1D;
                // The pull is 0.1 times the offset to the player, plus upward sqrt(distance)*0.08.
                // A player 9 blocks away horizontally adds 0.9 sideways and 0.24 upward.
                this.target.motionX += dx * acc;
                this.target.motionY += dy * acc + MathHelper.sqrtDouble(length) * 0.08D;
                this.target.motionZ += dz * acc;
                result = 3;
            } else if (this.burstTicks > 0) {
                // An item is given only during a burst, with the same throw toward the player used
                // for hooked entities.
                ItemEntity arrow = new ItemEntity(this.world, this.posX, this.posY, this.posZ, this.pickSpawnEntry());
                double dx = this.player.posX - this.posX;
                double dy = this.player.posY - this.posY;
                double dz = this.player.posZ - this.posZ;
                double length = (double)MathHelper.sqrtDouble(dx * dx + dy * dy + dz * dz);
                double acc = 0.1D;
                arrow.motionX = dx * acc;
                arrow.motionY = dy * acc + MathHelper.sqrtDouble(length) * 0.08D;
                arrow.motionZ = dz * acc;
                this.world.spawnEntity(arrow);

                // Also spawns a Chicken at the player, passing a random value from 1 to 6.
                Entity entity = new Chicken(this.player.world, this.player.posX, this.player.posY + 0.5D, this.player.posZ + 0.5D, this.rand.nextInt(6) + 1);
                this.player.world.spawnEntity(entity);

                result = 1;
            }

            if (this.searching) {
                result = 2;
            }

            this.setDead();
            this.player.mount = null;
            return result;
        }
    }

    @Override
    public void setPositionAndRotation2(double x, double y, double z, float yaw, float pitch, int steps) {
        // Stores the goal for onUpdate to ease toward over the given number of steps, and puts
        // back the velocity saved by setVelocity.
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.targetYaw = yaw;
        this.targetPitch = pitch;
        this.interpolationSteps = steps;
        this.motionX = this.savedMotionX;
        this.motionY = this.savedMotionY;
        this.motionZ = this.savedMotionZ;
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        tag.putShort(StringDecoder.decodeString(""), (short)this.blockX);
        tag.putShort(ParticleNames.getName(""), (short)this.blockY);
        tag.putShort(StringDecoder.decodeString(""), (short)this.blockZ);
        tag.putByte(ParticleNames.getName(""), (byte)BlockState.toId(this.direction));
        // The cooldown is written as a byte, so only 0–255 survives a save; 300 would load back as
        // 44.
        tag.putByte(StringDecoder.decodeString(""), (byte)this.cooldown);
        tag.putByte(ParticleNames.getName(""), (byte)(this.searching ? 1 : 0));
    }

    public void setVelocityWithSpread(double x, double y, double z, float speed, float accuracy) {
        // The direction is normalized first, so the result depends only on the input's direction,
        // the jitter, and speed.
        float length = MathHelper.sqrtDouble(x * x + y * y + z * z);
        x /= (double)length;
        y /= (double)length;
        z /= (double)length;
        // Gaussian jitter of 0.0075*accuracy per axis scatters the launch direction slightly.
        x += this.rand.nextGaussian() * (double)0.0075F * (double)accuracy;
        y += this.rand.nextGaussian() * (double)0.0075F * (double)accuracy;
        z += this.rand.nextGaussian() * (double)0.0075F * (double)accuracy;
        x *= speed;
        y *= speed;
        z *= speed;
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
        float horizontal = MathHelper.sqrtDouble(x * x + z * z);
        // Setting the previous angles too means the first tick does not turn from stale angles.
        this.prevRotationYaw = this.rotationYaw = (float)(Math.atan2(x, z) * 180.0D / Math.PI);
        this.prevRotationPitch = this.rotationPitch = (float)(Math.atan2(y, horizontal) * 180.0D / Math.PI);
        this.idleTicks = 0;
    }

    static {
        // Each entry pairs an item stack with a weight used by WeightedRandom. Some entries are
        // also changed by withDensity or withSurfaceSettle.
        commonSpawnTable = Arrays.asList(new SpreadFeature(new ItemStack2(KeywordTokens.protectedKeyword), 10).withDensity(0.9F), new SpreadFeature(new ItemStack2(KeywordTokens.constKeyword), 10), new SpreadFeature(new ItemStack2(KeywordTokens.throwsKeyword), 10), new SpreadFeature(new ItemStack2(KeywordTokens.potion), 10), new SpreadFeature(new ItemStack2(KeywordTokens.string), 5), new SpreadFeature(new ItemStack2(KeywordTokens.fishingRod), 2).withDensity(0.9F), new SpreadFeature(new ItemStack2(KeywordTokens.bowl), 10), new SpreadFeature(new ItemStack2(KeywordTokens.stick), 5), new SpreadFeature(new ItemStack2(KeywordTokens.dye, 10, 0), 1), new SpreadFeature(new ItemStack2(JavaKeywordConstants.staticKeyword), 10), new SpreadFeature(new ItemStack2(KeywordTokens.rottenFlesh), 10));
        alternateSpawnTable = Arrays.asList(new SpreadFeature(new ItemStack2(JavaKeywordConstants.ifKeyword), 1), new SpreadFeature(new ItemStack2(KeywordTokens.nameTag), 1), new SpreadFeature(new ItemStack2(KeywordTokens.saddle), 1), new SpreadFeature(new ItemStack2(KeywordTokens.floatKeyword), 1).withDensity(0.25F).withSurfaceSettle(), new SpreadFeature(new ItemStack2(KeywordTokens.fishingRod), 1).withDensity(0.25F).withSurfaceSettle(), new SpreadFeature(new ItemStack2(KeywordTokens.book), 1).withSurfaceSettle());
        rareSpawnTable = Arrays.asList(new SpreadFeature(new ItemStack2(KeywordTokens.fish, 1, FishType.COD.getMetadata()), 60), new SpreadFeature(new ItemStack2(KeywordTokens.fish, 1, FishType.SALMON.getMetadata()), 25), new SpreadFeature(new ItemStack2(KeywordTokens.fish, 1, FishType.CLOWNFISH.getMetadata()), 2), new SpreadFeature(new ItemStack2(KeywordTokens.fish, 1, FishType.PUFFERFISH.getMetadata()), 13));
    }
}
