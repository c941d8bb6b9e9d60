/*
 * Drives a large flying multi-part creature on the server and client. Each tick, updateAi heals it
 * from a nearby Creature5 and records its yaw and height in a 64-slot ring buffer. On the server
 * it also steers toward a wandering point or a random player, while the client eases toward the
 * lerp fields. It then lays out seven EntityPart pieces from that history. Damage reaches the
 * creature only through canMove, which a hit part calls, and which passes player or explosion
 * damage to damageDirectly. After death, onDeathUpdate rises and spins it for 200 ticks while
 * spawning Chicken entities, then builds a block structure and removes it.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class WanderingCreature extends EntityBase implements ProgressSource, Navigator, TypeFilter {
    /**
     * Ring buffer of 64 samples: column 0 holds yaw and column 1 holds posY. getHistoryPose masks
     * indices with 63, so the length must stay 64.
     */
    public double[][] positionHistory = new double[64][3];
    /**
     * Set on the server when the body or head box touches a blocking block. While true, animation
     * advances at half rate and each move uses 80% of the motion.
     */
    public boolean moving;
    public boolean aggressive;
    public double targetX;
    public double targetY;
    public double targetZ;
    /**
     * Slot last written in positionHistory. The constructor sets it to -1 so the first updateAi
     * fills the whole buffer before writing.
     */
    public int historyIndex;
    private static final String emptyString = "";
    private Entity targetEntity;
    public int ticks;
    public float animTime;
    public float lastAnimTime;
    /**
     * Nearest Creature5 found by findTarget. While it lives it heals this creature; when it dies,
     * the body takes 10 damage through canMove.
     */
    public Creature5 target4;
    public EntityPart body;
    public EntityPart head;
    public EntityPart headPart;
    public EntityPart legA;
    public EntityPart legB;
    public EntityPart armA;
    public EntityPart armB;
    public EntityPart[] parts;
    /**
     * Turning speed in degrees per tick, scaled by 0.1 when applied. It decays by 0.8 each server
     * tick and also tilts the body's placement angle.
     */
    private float yawVelocity;
    /**
     * Remaining client steps for easing toward lerpX/Y/Z and lerpYaw/lerpPitch. Each step covers
     * 1/lerpSteps of the gap, so the target is reached when it hits zero.
     */
    private int lerpSteps;
    private double lerpX;
    private double lerpY;
    private double lerpZ;
    private double lerpYaw;
    private double lerpPitch;

    private void findTarget() {
        // Heals only while the linked target lives: +1 health every 10 ticks, up to the maximum
        // (getX returns current health).
        if (this.target4 != null) {
            if (this.target4.isDead) {
                if (!this.world.isRemote) {
                    // Runs on the server only, so damage is applied once. It goes through canMove,
                    // which also sets a new flight target.
                    this.canMove(this.body, DamageSource.of((Entity) null), 10.0F);
                }

                this.target4 = null;
            } else if (this.ticksExisted % 10 == 0 && this.getX() < this.getMaxHealth()) {
                this.setHealth(this.getX() + 1.0F);
            }
        }

        // Rescans on roughly one call in ten. The result replaces target4 even when one is held,
        // and becomes null when no Creature5 is within 32 blocks on any axis.
        if (this.random.nextInt(10) == 0) {
            float searchRadius = 32.0F;
            List entities = this.world.getEntitiesOfClass(Creature5.class,
                    this.boundingBox.inflate(searchRadius, searchRadius, searchRadius));
            // Starts at Double.MAX_VALUE so the first candidate always wins; the least squared
            // distance is kept.
            double bestDist = 1.7976931348623157E308D;
            Creature5 nearest = null;
            Iterator iterator = entities.iterator();

            while (iterator.hasNext()) {
                Creature5 entity = (Creature5) iterator.next();
                double dist = entity.distanceSqTo(this);
                if (dist < bestDist) {
                    bestDist = dist;
                    nearest = entity;
                }
            }

            this.target4 = nearest;
        }
    }

    private void pushAway(List list) {
        // Uses the horizontal centre of the head part's box as the origin of the push.
        double midX = (double) ((this.head.boundingBox.minX + this.head.boundingBox.maxX) / 2.0F);
        double midZ = (double) ((this.head.boundingBox.minZ + this.head.boundingBox.maxZ) / 2.0F);
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            Entity entity = (Entity) iterator.next();
            if (entity instanceof Creature3) {
                double dx = entity.posX - midX;
                double dz = entity.posZ - midZ;
                // Squared distance, so dividing the offset by it gives an impulse of 4/distance.
                // At 2 blocks away the push is 2, and at 4 blocks it is 1, plus a fixed 0.2
                // upward.
                double dist = dx * dx + dz * dz;
                entity.addVelocity(dx / dist * 4.0D, 0.20000000298023224D, dz / dist * 4.0D);
            }
        }

    }

    @Override
    public void onDeathUpdate() {
        // Counts death-animation ticks. Particles appear on ticks 180–200, experience is split out
        // on the server from tick 155 every 5 ticks, and tick 200 ends the entity.
        ++this.ticks;
        if (this.ticks >= 180 && this.ticks <= 200) {
            // Random offsets of ±4 on x and z and ±2 around posY+2 spread the particles across the
            // creature's bulk.
            float r = (random.nextFloat() - 0.5F) * 8.0F;
            float r1 = (random.nextFloat() - 0.5F) * 4.0F;
            float r2 = (random.nextFloat() - 0.5F) * 8.0F;
            world.spawnParticle(StringEncoder.encodeString(emptyString), this.posX + r, this.posY + 2.0D + r1,
                    this.posZ + r2, 0.0D, 0.0D, 0.0D);
        }

        if (!world.isRemote) {
            if (this.ticks > 150 && this.ticks % 5 == 0) {
                // Spawns Chicken entities until 1000 is used up, each taking the amount
                // Chicken.getTier returns. This runs on ticks 155, 160 … 200, ten times in all.
                int xp = 1000;
                while (xp > 0) {
                    int split = Chicken.getTier(xp);
                    xp -= split;
                    world.spawnEntity(new Chicken(world, posX, posY, posZ, split));
                }
            }

            if (this.ticks == 1) {
                world.playEvent(1018, (int) this.posX, (int) this.posY, (int) this.posZ, 0);
            }
        }

        // Each death tick lifts the creature 0.1 and turns it 20 degrees. Setting prevRotationYaw
        // to the same value keeps the previous and current yaw equal.
        moveEntity(0.0D, 0.10000000149011612D, 0.0D);
        this.prevRotationYaw = this.rotationYaw += 20.0F;
        if (this.ticks == 200 && !this.world.isRemote) {
            // The final burst on tick 200 splits 2000 on top of that tick's regular 1000.
            int xp = 2000;
            while (xp > 0) {
                int split = Chicken.getTier(xp);
                xp -= split;
                world.spawnEntity(new Chicken(world, posX, posY, posZ, split));
            }

            this.buildPlatform(FastMath.floorToInt(this.posX), FastMath.floorToInt(this.posZ));
            this.setDead();
        }

    }

    @Override
    public void updateAggro() {
    }

    /**
     * Loop variables are named against their use: dx runs over height (63 to 96), dz over x and dy
     * over z. Only columns with squared offset ≤ 3.5² = 12.25 are touched. Layer 63 gets solid
     * blocks within 2.5² = 6.25. Layer 64 gets a solid ring between those radii and air inside.
     * Layers 65–96 get liquid across the whole disc. For example, offset (2,2) gives 8: solid ring
     * at 64 and nothing at 63; offset (3,2) gives 13 and is skipped.
     */
    private void buildPlatform(int x, int z) {
        int y = 64;
        // Fire spread stays off while blocks are placed and is turned back on at the end. An
        // exception in between would leave it off.
        FireBlock3.fireSpreadDisabled = true;
        int size = 4;

        for (int dx = y - 1; dx <= y + 32; ++dx) {
            for (int dz = x - size; dz <= x + size; ++dz) {
                for (int dy = z - size; dy <= z + size; ++dy) {
                    double d0 = (double) (dz - x);
                    double d1 = (double) (dy - z);
                    double d2 = d0 * d0 + d1 * d1;
                    if (d2 <= ((double) size - 0.5D) * ((double) size - 0.5D)) {
                        if (dx < y) {
                            if (d2 <= ((double) (size - 1) - 0.5D) * ((double) (size - 1) - 0.5D)) {
                                world.setBlockState(dz, dx, dy, Block.solid);
                            }
                        } else if (dx > y) {
                            world.setBlockState(dz, dx, dy, Block.liquid);
                        } else if (d2 > ((double) (size - 1) - 0.5D) * ((double) (size - 1) - 0.5D)) {
                            world.setBlockState(dz, dx, dy, Block.solid);
                        } else {
                            world.setBlockState(dz, dx, dy, Block.air);
                        }
                    }
                }
            }
        }

        // Placed after the loop, so the centre column overwrites the air and liquid written there:
        // solid up to y+3, four light blocks around y+2, and a light source on top.
        world.setBlockState(x, y + 0, z, Block.solid);
        world.setBlockState(x, y + 1, z, Block.solid);
        world.setBlockState(x, y + 2, z, Block.solid);
        world.setBlockState(x - 1, y + 2, z, Block.light);
        world.setBlockState(x + 1, y + 2, z, Block.light);
        world.setBlockState(x, y + 2, z - 1, Block.light);
        world.setBlockState(x, y + 2, z + 1, Block.light);
        world.setBlockState(x, y + 3, z, Block.solid);
        world.setBlockState(x, y + 4, z, Block.lightSource);
        FireBlock3.fireSpreadDisabled = false;
    }

    @Override
    public boolean canMove(Entity part, DamageSource source, float damage) {
        // Hits on any part other than the body are cut to a quarter plus one: 20 becomes 6 and 4
        // becomes 2.
        if (part != this.body) {
            damage = damage / 4.0F + 1.0F;
        }

        float sin = FastMath.sinLookup(this.rotationYaw * 3.1415927F / 180.0F);
        float cos = FastMath.cosLookup(this.rotationYaw * 3.1415927F / 180.0F);
        // Sets a new target about 5 blocks ahead along the current yaw, ±1 sideways and 1 to 4
        // blocks up, and drops any tracked entity, so each hit makes it swerve.
        this.targetX = this.posX + (double) (sin * 5.0F) + (double) ((this.random.nextFloat() - 0.5F) * 2.0F);
        this.targetY = this.posY + (double) (this.random.nextFloat() * 3.0F) + 1.0D;
        this.targetZ = this.posZ - (double) (cos * 5.0F) + (double) ((this.random.nextFloat() - 0.5F) * 2.0F);
        this.targetEntity = null;
        // Only player-caused or explosion damage is applied. Other sources still change the
        // target, and the method returns true either way.
        if (source.getSource() instanceof PlayerEntity || source.isExplosion()) {
            this.damageDirectly(source, damage);
        }

        return true;
    }

    /**
     * Returns yaw, Y and column 2 for the sample `tail` ticks before the newest, interpolated
     * toward the sample one tick older. Callers pass partialTicks 1.0, which becomes 0 and returns
     * the newer sample exactly. When dead, the older sample is used.
     */
    public double[] getHistoryPose(int tail, float partialTicks) {
        if (this.getX() <= 0.0F) {
            partialTicks = 0.0F;
        }

        partialTicks = 1.0F - partialTicks;
        // The & 63 wraps negative indices into the buffer. With historyIndex 2 and tail 5,
        // firstPast is -3 & 63 = 61 and secondPast is 60.
        int firstPast = this.historyIndex - tail * 1 & 63;
        int secondPast = this.historyIndex - tail * 1 - 1 & 63;
        double[] pose = new double[3];
        // The yaw difference is wrapped so interpolation takes the short way: from 170 to -170 the
        // raw difference is -340, which wraps to 20.
        double dr = FastMath.wrapDegrees(this.positionHistory[secondPast][0] - this.positionHistory[firstPast][0]);
        pose[0] = this.positionHistory[firstPast][0] + dr * (double) partialTicks;
        pose[1] = this.positionHistory[firstPast][1]
                + (this.positionHistory[secondPast][1] - this.positionHistory[firstPast][1]) * (double) partialTicks;
        pose[2] = this.positionHistory[firstPast][2]
                + (this.positionHistory[secondPast][2] - this.positionHistory[firstPast][2]) * (double) partialTicks;
        return pose;
    }

    @Override
    public void initAttributes() {
        super.initAttributes();
        // Raises this attribute's base value to 200. The constructor reads getMaxHealth after this
        // has run in super's setup.
        this.getAttribute(ItemDataLoader.liquidMaterial).setBaseValue(200.0D);
    }

    @Override
    public String getName() {
        return StringUnscrambler.unscramble(emptyString);
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    private void pickWanderTarget() {
        this.aggressive = false;
        // With players present there is a 50% chance to chase a random one. Otherwise it picks a
        // point with x and z in [-60, 60) around the world origin and y in [70, 120).
        if (this.random.nextInt(2) == 0 && !this.world.playerEntities.isEmpty()) {
            this.targetEntity = (Entity) this.world.playerEntities
                    .get(this.random.nextInt(this.world.playerEntities.size()));
        } else {
            do {
                this.targetX = 0.0D;
                this.targetY = 70.0F + this.random.nextFloat() * 50.0F;
                this.targetZ = 0.0D;
                this.targetX += (double) (this.random.nextFloat() * 120.0F - 60.0F);
                this.targetZ += (double) (this.random.nextFloat() * 120.0F - 60.0F);
            } while ((this.posX - this.targetX) * (this.posX - this.targetX)
                    + (this.posY - this.targetY) * (this.posY - this.targetY)
                    + (this.posZ - this.targetZ) * (this.posZ - this.targetZ) <= 100.0D);

            this.targetEntity = null;
        }

    }

    /**
     * Skips this class's attackEntityFrom, which refuses all damage, so canMove is the only path
     * that hurts the creature.
     */
    public boolean damageDirectly(DamageSource source, float amount) {
        return super.attackEntityFrom(source, amount);
    }

    @Override
    public void updateAi() {
        if (this.world.isRemote) {
            float cosAnim = FastMath.cosLookup(this.animTime * 3.1415927F * 2.0F);
            float cosLastAnim = FastMath.cosLookup(this.lastAnimTime * 3.1415927F * 2.0F);
            // Plays the sound once per animation cycle, when cos(2π·animTime) rises through -0.3
            // between the last tick and this one.
            if (cosLastAnim <= -0.3F && cosAnim >= -0.3F) {
                this.world.playSound(this.posX, this.posY, this.posZ, StringEncoder.encodeString(emptyString), 5.0F,
                        0.8F + this.random.nextFloat() * 0.3F, false);
            }
        }

        this.lastAnimTime = this.animTime;
        if (this.getX() <= 0.0F) {
            float r = (this.random.nextFloat() - 0.5F) * 8.0F;
            float r1 = (this.random.nextFloat() - 0.5F) * 4.0F;
            float r2 = (this.random.nextFloat() - 0.5F) * 8.0F;
            this.world.spawnParticle(StringUnscrambler.unscramble(emptyString), this.posX + (double) r,
                    this.posY + 2.0D + (double) r1, this.posZ + (double) r2, 0.0D, 0.0D, 0.0D);
        } else {
            this.findTarget();
            // Animation speed falls with horizontal speed and grows with climbing. At rest it is
            // 0.2 per tick, one cycle per 5 ticks. At horizontal speed 0.4 it is 0.2/5 = 0.04, or
            // 25 ticks per cycle. Each +1 of motionY doubles it.
            float targetPitch = 0.2F
                    / (FastMath.sqrtDouble(this.motionX * this.motionX + this.motionZ * this.motionZ) * 10.0F
                            + 1.0F);
            targetPitch *= (float) Math.pow(2.0D, this.motionY);
            if (this.moving) {
                this.animTime += targetPitch * 0.5F;
            } else {
                this.animTime += targetPitch;
            }

            this.rotationYaw = FastMath.wrapDegreesF(this.rotationYaw);
            int index;
            // Ring buffer of past yaw and height values, filled on first use
            if (this.historyIndex < 0) {
                for (index = 0; index < this.positionHistory.length; ++index) {
                    this.positionHistory[index][0] = (double) this.rotationYaw;
                    this.positionHistory[index][1] = this.posY;
                }
            }

            // The newest sample is written after the index moves, so historyIndex always points at
            // the current tick's values.
            ++this.historyIndex;
            if (this.historyIndex == this.positionHistory.length) {
                this.historyIndex = 0;
            }

            this.positionHistory[this.historyIndex][0] = (double) this.rotationYaw;
            this.positionHistory[this.historyIndex][1] = this.posY;
            double posX;
            if (this.world.isRemote) {
                if (this.lerpSteps > 0) {
                    posX = this.posX + (this.lerpX - this.posX) / (double) this.lerpSteps;
                    double posY = this.posY + (this.lerpY - this.posY) / (double) this.lerpSteps;
                    double posZ = this.posZ + (this.lerpZ - this.posZ) / (double) this.lerpSteps;
                    double rotation = FastMath.wrapDegrees(this.lerpYaw - (double) this.rotationYaw);
                    this.rotationYaw = (float) ((double) this.rotationYaw + rotation / (double) this.lerpSteps);
                    this.rotationPitch = (float) ((double) this.rotationPitch + (this.lerpPitch - (double) this.rotationPitch)
                            / (double) this.lerpSteps);
                    --this.lerpSteps;
                    this.setPosition(posX, posY, posZ);
                    this.setRotation(this.rotationYaw, this.rotationPitch);
                }
            } else {
                // These hold the offset to the current target. Its squared length, taken before
                // the target moves this tick, decides whether to re-pick.
                posX = this.targetX - this.posX;
                double posY = this.targetY - this.posY;
                double posZ = this.targetZ - this.posZ;
                double dist = posX * posX + posY * posY + posZ * posZ;
                if (this.targetEntity != null) {
                    this.targetX = this.targetEntity.posX;
                    this.targetZ = this.targetEntity.posZ;
                    double dx = this.targetX - this.posX;
                    double dz = this.targetZ - this.posZ;
                    // Flies above a tracked entity's feet by 0.4 + horizontalDistance/80 - 1,
                    // capped at 10. Right overhead that is -0.6, at 80 blocks it is 0.4, and the
                    // cap is reached at 848 blocks.
                    double heightOffset = 0.4000000059604645D + Math.sqrt(dx * dx + dz * dz) / 80.0D - 1.0D;
                    heightOffset = heightOffset > 10.0D ? 10.0D : heightOffset;
                    this.targetY = this.targetEntity.boundingBox.minY + heightOffset;
                } else {
                    // A point target drifts by Gaussian noise of σ 2 each tick, so the creature
                    // weaves instead of flying straight.
                    this.targetX += this.random.nextGaussian() * 2.0D;
                    this.targetZ += this.random.nextGaussian() * 2.0D;
                }

                // Re-picks when closer than 10 blocks, farther than 150 blocks (22500 squared), or
                // in water or lava.
                if (this.aggressive || dist < 100.0D || dist > 22500.0D || this.inWater || this.handleLavaMovement()) {
                    this.pickWanderTarget();
                }

                // Turns the height offset into a slope over horizontal distance, clamped to ±0.6
                // before adding a tenth of it to motionY. A rise of 3 over 10 adds 0.03.
                posY /= (double) FastMath.sqrtDouble(posX * posX + posZ * posZ);
                float step = 0.6F;
                if (posY < (double) (-step)) {
                    posY = (double) (-step);
                }

                if (posY > (double) step) {
                    posY = (double) step;
                }

                this.motionY += posY * 0.10000000149011612D;
                this.rotationYaw = FastMath.wrapDegreesF(this.rotationYaw);
                // Gives the yaw whose forward vector (sin yaw, -cos yaw) points at the target. The
                // wrapped error is clamped to ±50 degrees.
                double targetYaw = 180.0D - Math.atan2(posX, posZ) * 180.0D / 3.141592653589793D;
                double rebound = FastMath.wrapDegrees(targetYaw - (double) this.rotationYaw);
                if (rebound > 50.0D) {
                    rebound = 50.0D;
                }

                if (rebound < -50.0D) {
                    rebound = -50.0D;
                }

                Vec3 aim = this.world.getVecPool()
                        .getVec(this.targetX - this.posX, this.targetY - this.posY, this.targetZ - this.posZ)
                        .normalize();
                Vec3 facing = this.world.getVecPool().getVec(
                        (double) FastMath.sinLookup(this.rotationYaw * 3.1415927F / 180.0F),
                        this.motionY,
                        (double) (-FastMath.cosLookup(this.rotationYaw * 3.1415927F / 180.0F)))
                        .normalize();
                // Thrust factor: 1 when facing the target, 1/3 when perpendicular, and 0 once the
                // facing is 120° or more away (dot ≤ -0.5).
                float drag = (float) (facing.dotProduct(aim) + 0.5D) / 1.5F;
                if (drag < 0.0F) {
                    drag = 0.0F;
                }

                this.yawVelocity *= 0.8F;
                float speed = FastMath.sqrtDouble(this.motionX * this.motionX + this.motionZ * this.motionZ)
                        * 1.0F + 1.0F;
                double bank = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) * 1.0D;
                bank += 1.0D;
                if (bank > 40.0D) {
                    bank = 40.0D;
                }
                // Turn gain is 0.7/bank/speed, with bank and speed both equal to horizontal speed
                // + 1 (bank capped at 40). At rest a 50° error adds 35 to yawVelocity, a 3.5°
                // turn; at speed 1 it adds 8.75.
                this.yawVelocity = (float) ((double) this.yawVelocity
                        + rebound * (0.699999988079071D / bank / (double) speed));
                this.rotationYaw += this.yawVelocity * 0.1F;
                // bankMix is 1 at rest and falls with speed. Slow flight thrusts only as well as
                // it faces the target, while fast flight gets a growing share of 0.06 no matter
                // where it faces. At bank 3, acceleration is 0.06·(0.5·drag + 0.5).
                float bankMix = (float) (2.0D / (bank + 1.0D));
                float acceleration = 0.06F * (drag * bankMix + (1.0F - bankMix));
                this.moveFlying(0.0F, -1.0F, acceleration);
                if (this.moving) {
                    this.moveEntity(this.motionX * 0.800000011920929D, this.motionY * 0.800000011920929D,
                            this.motionZ * 0.800000011920929D);
                } else {
                    this.moveEntity(this.motionX, this.motionY, this.motionZ);
                }

                Vec3 realFacing = this.world.getVecPool().getVec(this.motionX, this.motionY, this.motionZ)
                        .normalize();
                // Horizontal damping runs from 0.8, when motion is opposite the facing, to 0.95,
                // when aligned. Sideways drift is bled off faster than forward flight.
                float nail = 0.8F + 0.15F * ((float) (realFacing.dotProduct(facing) + 1.0D) / 2.0F);
                this.motionX *= (double) nail;
                this.motionZ *= (double) nail;
                this.motionY *= 0.9100000262260437D;
            }

            this.prevRotationYaw = this.rotationYaw;
            // Part sizes are reset here each tick and replace the sizes given in the constructor.
            this.body.width = 3.0F;
            this.body.height = 3.0F;
            this.headPart.width = 2.0F;
            this.headPart.height = 2.0F;
            this.legA.width = 2.0F;
            this.legA.height = 2.0F;
            this.legB.width = 2.0F;
            this.legB.height = 2.0F;
            this.head.width = 3.0F;
            this.head.height = 5.0F;
            this.armA.width = 2.0F;
            this.armA.height = 4.0F;
            this.armB.width = 3.0F;
            this.armB.height = 4.0F;
            // Pitch comes from the height change between the samples 5 and 10 ticks back, at 10
            // degrees per block. A 1-block rise gives 10°, in radians.
            float pitch = (float) (this.getHistoryPose(5, 1.0F)[1] - this.getHistoryPose(10, 1.0F)[1]) * 10.0F
                    / 180.0F * 3.1415927F;
            float cosPitch = FastMath.cosLookup(pitch);
            float sinPitch = -FastMath.sinLookup(pitch);
            float sinYaw = FastMath.sinLookup(this.rotationYaw * 3.1415927F / 180.0F);
            float cosYaw = FastMath.cosLookup(this.rotationYaw * 3.1415927F / 180.0F);
            this.head.onUpdate();
            // Head sits 0.5 forward; the two arms sit 4.5 to either side, at right angles to the
            // yaw, and 2 higher.
            this.head.setLocationAndAngles(this.posX + (double) (sinYaw * 0.5F), this.posY,
                    this.posZ - (double) (cosYaw * 0.5F), 0.0F, 0.0F);
            this.armA.onUpdate();
            this.armA.setLocationAndAngles(this.posX + (double) (cosYaw * 4.5F), this.posY + 2.0D,
                    this.posZ + (double) (sinYaw * 4.5F), 0.0F, 0.0F);
            this.armB.onUpdate();
            this.armB.setLocationAndAngles(this.posX - (double) (cosYaw * 4.5F), this.posY + 2.0D,
                    this.posZ - (double) (sinYaw * 4.5F), 0.0F, 0.0F);
            // Skipped while hurtTime is non-zero. Creature3 entities under each arm's widened box
            // are knocked away, and those touching the body take 10 damage.
            if (!this.world.isRemote && this.hurtTime == 0) {
                this.pushAway(this.world.getEntitiesInBox(this,
                        this.armA.boundingBox.inflate(4.0D, 2.0D, 4.0D).offset(0.0D, -2.0D, 0.0D)));
                this.pushAway(this.world.getEntitiesInBox(this,
                        this.armB.boundingBox.inflate(4.0D, 2.0D, 4.0D).offset(0.0D, -2.0D, 0.0D)));
                this.attackAll(this.world.getEntitiesInBox(this, this.body.boundingBox.inflate(1.0D, 1.0D, 1.0D)));
            }

            double[] lastPose = this.getHistoryPose(5, 1.0F);
            double[] pose = this.getHistoryPose(0, 1.0F);
            // The body's angle lags behind the turn by yawVelocity·0.01 radians. It sits 5.5
            // forward, shortened by cos(pitch), and rises with the 5-tick height change.
            float sinBodyYaw = FastMath.sinLookup(this.rotationYaw * 3.1415927F / 180.0F - this.yawVelocity * 0.01F);
            float cosBodyYaw = FastMath.cosLookup(this.rotationYaw * 3.1415927F / 180.0F - this.yawVelocity * 0.01F);
            this.body.onUpdate();
            this.body.setLocationAndAngles(
                    this.posX + (double) (sinBodyYaw * 5.5F * cosPitch),
                    this.posY + (pose[1] - lastPose[1]) * 1.0D + (double) (sinPitch * 5.5F),
                    this.posZ - (double) (cosBodyYaw * 5.5F * cosPitch), 0.0F, 0.0F);
            int count = 0;

            while (true) {
                if (count >= 3) {
                    if (!this.world.isRemote) {
                        // The non-short-circuit | makes both boxes get scanned, so blocks in both
                        // can be broken in the same tick.
                        this.moving = this.isBlocked(this.body.boundingBox) | this.isBlocked(this.head.boundingBox);
                    }
                    break;
                }

                EntityPart part = null;
                if (count == 0) {
                    part = this.headPart;
                }

                if (count == 1) {
                    part = this.legA;
                }

                if (count == 2) {
                    part = this.legB;
                }

                // The three trailing parts use older samples, 12, 14 and 16 ticks back, and sit 2,
                // 4 and 6 blocks out. Their angle follows the yaw change since that sample, so
                // they swing through turns.
                double[] pos1 = this.getHistoryPose(12 + count * 2, 1.0F);
                float angle = this.rotationYaw * 3.1415927F / 180.0F
                        + this.toFloat(pos1[0] - lastPose[0]) * 3.1415927F / 180.0F * 1.0F;
                float sinAngle = FastMath.sinLookup(angle);
                float cosAngle = FastMath.cosLookup(angle);
                float armLength = 1.5F;
                float legOffset = (float) ((count + 1) * 2);
                part.onUpdate();
                // The trailing parts go on the side opposite the body, each offset 1.5 plus its
                // own distance, scaled by cos(pitch), and lifted 1.5.
                part.setLocationAndAngles(
                        this.posX - (double) ((sinYaw * armLength + sinAngle * legOffset) * cosPitch),
                        this.posY + (pos1[1] - lastPose[1]) * 1.0D
                                - (double) ((legOffset + armLength) * sinPitch) + 1.5D,
                        this.posZ + (double) ((cosYaw * armLength + cosAngle * legOffset) * cosPitch),
                        0.0F, 0.0F);
                ++count;
            }
        }
    }

    public WanderingCreature(World2 world) {
        super(world);
        // -1 makes the first updateAi fill the whole history with the current pose.
        this.historyIndex = -1;
        // Order in parts matches the fields. getParts returns this same array.
        this.parts = new EntityPart[]{
                this.body = new EntityPart(this, StringEncoder.encodeString(emptyString), 6.0F, 6.0F),
                this.head = new EntityPart(this, StringUnscrambler.unscramble(emptyString), 8.0F, 8.0F),
                this.headPart = new EntityPart(this, StringEncoder.encodeString(emptyString), 4.0F, 4.0F),
                this.legA = new EntityPart(this, StringUnscrambler.unscramble(emptyString), 4.0F, 4.0F),
                this.legB = new EntityPart(this, StringEncoder.encodeString(emptyString), 4.0F, 4.0F),
                this.armA = new EntityPart(this, StringUnscrambler.unscramble(emptyString), 4.0F, 4.0F),
                this.armB = new EntityPart(this, StringEncoder.encodeString(emptyString), 4.0F, 4.0F)
        };

        // Full health here depends on initAttributes having set the maximum during super.
        this.setHealth(this.getMaxHealth());
        this.setSize(16.0F, 8.0F);
        this.isImmuneToFire = true;
        // With noClip the creature passes through terrain. isBlocked decides separately whether to
        // slow it down.
        this.noClip = true;
        this.targetY = 100.0D;
        this.ignoreFrustumCheck = true;
    }

    // Scans the blocks inside the box; returns true when water, lava or the solid block type is touched
    private boolean isBlocked(BoundingBox box) {
        int minX = FastMath.floorToInt(box.minX);
        int minY = FastMath.floorToInt(box.minY);
        int minZ = FastMath.floorToInt(box.minZ);
        int maxX = FastMath.floorToInt(box.maxX);
        int maxY = FastMath.floorToInt(box.maxY);
        int maxZ = FastMath.floorToInt(box.maxZ);
        boolean collision = false;
        boolean solid = false;

        for (int dx = minX; dx <= maxX; ++dx) {
            for (int dy = minY; dy <= maxY; ++dy) {
                for (int dz = minZ; dz <= maxZ; ++dz) {
                    BlockState state = this.world.getBlockState(dx, dy, dz);
                    if (state.getMaterial() != Material.air) {
                        // Breaks any non-air block other than water, lava and Block.solid when the
                        // game rule is true. If the rule is false, every non-air block counts as a
                        // collision.
                        if (state != Block.water && state != Block.lava && state != Block.solid
                                && this.world.getGameRules()
                                        .getBoolean(StringUnscrambler.unscramble(emptyString))) {
                            // The call comes before ||, so every matching block is removed even
                            // after solid is already true.
                            solid = this.world.setBlockToAir(dx, dy, dz) || solid;
                        } else {
                            collision = true;
                        }
                    }
                }
            }
        }

        if (solid) {
            // One particle at a random point inside the box marks that something was broken.
            double x = box.minX + (box.maxX - box.minX) * this.random.nextFloat();
            double y = box.minY + (box.maxY - box.minY) * this.random.nextFloat();
            double z = box.minZ + (box.maxZ - box.minZ) * this.random.nextFloat();
            this.world.spawnParticle(StringEncoder.encodeString(emptyString), x, y, z, 0.0D, 0.0D, 0.0D);
        }

        return collision;
    }

    public String getTitle() {
        return StringUnscrambler.unscramble(emptyString);
    }

    private float toFloat(double angle) {
        return (float) FastMath.wrapDegrees(angle);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
    }

    @Override
    public float getEyeHeight() {
        return 5.0F;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        return false;
    }

    @Override
    public Entity[] getParts() {
        return this.parts;
    }

    @Override
    public float getX() {
        return this.getHealth();
    }

    @Override
    public float getY() {
        return this.getMaxHealth();
    }

    @Override
    public Vector3 getVector() {
        return new Vector3(this.posX, this.posY, this.posZ);
    }

    @Override
    public World2 getPlayer() {
        return this.world;
    }

    private void attackAll(List list) {
        // Only Creature3 entities are hurt, each for 10 with this creature as the source.
        for (int i = 0; i < list.size(); ++i) {
            Entity entity = (Entity) list.get(i);
            if (entity instanceof Creature3) {
                entity.hurt(DamageSource.fromEntity(this), 10.0F);
            }
        }

    }
}
