/*
 * Simulates a cart that follows rail blocks. On the server, tick applies gravity and finds the
 * rail under the cart. On a rail it hands off to setPositionAndRotation2(int…), which snaps the
 * cart onto the track line from SLOPE_ADJUSTMENTS, steers motion along it, clamps the step and
 * applies drag; off a rail it uses applyCartSlowdown. Clients instead ease toward targets stored
 * by setPositionAndRotation2(double…). Hit counters, damage and display-block data live in
 * dataWatcher slots registered in entityInit and are reached through paired getters and setters,
 * with slot 20 packing a block id and an offset into one int.
 */
package unnamed;

import java.util.List;

/**
 * Subclasses must supply getDisplayOffsetDefault. A value of 0 lets the cart pick up mobs, and 2
 * gives the cart the upper hand in cart-to-cart collisions.
 */
public abstract class RailCart extends Entity {

    private static final String emptyString = "";
    /**
     * Records whether rotationYaw currently carries an extra 180 degrees. tick toggles it whenever
     * the heading jumps by about half a turn, so the yaw stays continuous while the cart reverses.
     */
    private boolean flipped;
    /**
     * Null means unnamed. getName, the dropped item and hasCustomName all read it, and it is saved
     * only when non-empty.
     */
    private String customName;
    /**
     * The lerp fields hold the latest client-side target pose. setPositionAndRotation2(double…)
     * fills them, and tick consumes them one step at a time while lerpSteps is above zero.
     */
    private double lerpPitch;
    private double lerpY;
    private double lerpYaw;
    /**
     * Last velocity given to setVelocity; it is restored into motion whenever a new interpolation
     * target arrives.
     */
    private double prevMotionX;
    private double prevMotionY;
    private double prevMotionZ;
    private double lerpX;
    private double lerpZ;
    private int lerpSteps;

    /**
     * Sets the previous position to the spawn point too, so the previous and current positions
     * agree from the start.
     */
    public RailCart(World2 world2, double d, double d1, double d2) {
        this(world2);
        setPosition(d, d1, d2);
        motionX = 0.0D;
        motionY = 0.0D;
        motionZ = 0.0D;
        prevPosX = d;
        prevPosY = d1;
        prevPosZ = d2;
    }

    /**
     * yOffset reads height, so it must follow setSize; with a height of 0.7 it becomes 0.35.
     */
    public RailCart(World2 world2) {
        super(world2);
        preventEntitySpawning = true;
        setSize(0.98F, 0.7F);
        yOffset = height / 2.0F;
    }

    public static RailCart create(World2 world2, double d, double d1, double d2, int i) {
        return createCart(world2, d, d1, d2, i);
    }

    // Builds the cart subclass that matches the given type id
    public static RailCart createCart(World2 world2, double d, double d1, double d2, int i) {
        // Ids 1 to 6 each select one subclass, and every other id, including 0 and negatives,
        // falls through to AnchoredEntity; for example, id 4 builds a ThrownEntity.
        switch (i) {
            case 1:
                while (true) {
                    if (0 == 0) {
                        return new BoxEntity(world2, d, d1, d2);
                    }
                }
            case 2:
                return new DriftingParticle(world2, d, d1, d2);
            case 3:
                return new CooldownMob(world2, d, d1, d2);
            case 4:
                return new ThrownEntity(world2, d, d1, d2);
            case 5:
                return new HopperMinecart(world2, d, d1, d2);
            case 6:
                return new SteeringEntity(world2, d, d1, d2);
            default:
                return new AnchoredEntity(world2, d, d1, d2);
        }
    }

    @Override
    public boolean canTriggerWalking() {
        return false;
    }

    @Override
    public void entityInit() {
        // Slots used by the accessors below: 17 is the time since the last hit, 18 the rail shape,
        // 19 the damage taken, 20 the packed display block id and offset, 21 the rail shape value
        // (default 6), and 22 the flag marking custom display data. They must exist before any
        // getter reads them.
        dataWatcher.addObject(17, new Integer(0));
        dataWatcher.addObject(18, new Integer(1));
        dataWatcher.addObject(19, new Float(0.0F));
        dataWatcher.addObject(20, new Integer(0));
        dataWatcher.addObject(21, new Integer(6));
        dataWatcher.addObject(22, (byte) 0);
    }

    @Override
    public BoundingBox getCollisionBox(Entity entity) {
        // Pushable entities get their own box back as a solid obstacle; null for anything else
        // means no collision.
        return entity.canBePushed() ? entity.boundingBox : null;
    }

    @Override
    public BoundingBox getBoundingBox() {
        return null;
    }

    @Override
    public boolean canBePushed() {
        return true;
    }

    @Override
    public boolean canBeCollidedWith() {
        // Dead carts stop being targetable, so they cannot be hit again during the tick they are
        // removed.
        if (isDead) {
            return false;
        }
        return true;
    }

    @Override
    public void setDead() {
        super.setDead();
    }

    @Override
    public boolean interactFirst(PlayerEntity player) {
        // Delegates to interact, which subclasses override; the base cart refuses every
        // interaction.
        return this.interact(player);
    }

    public boolean interact(PlayerEntity player) {
        return false;
    }

    public void dropCartAsItem(DamageSource damagesource) {
        // Marks the cart dead before dropping, so the drop happens only once even if further
        // damage arrives. The single cart item carries any custom name.
        setDead();
        ItemStack2 itemstack = new ItemStack2(Items.cart, 1);
        if (customName != null) {
            itemstack.setStackDisplayName(customName);
        }
        dropItemStack(itemstack, 0.0F);
    }

    @Override
    public boolean attackEntityFrom(DamageSource damagesource, float f) {
        // Clients and already-dead carts report the hit as handled without changing anything;
        // invulnerable carts report failure.
        if (world.isRemote || isDead) {
            return true;
        }
        if (isInvulnerable()) {
            return false;
        }
        setRailShape(-getRailShape());
        setTimeSinceHit(10);
        setBeenAttacked();
        // Each hit adds ten times its amount. Removal needs more than 40, so a hit of 5 (adding
        // 50) breaks the cart at once, while two hits of 2 fall just short because tick drains one
        // point per tick between them.
        setDamageTaken(getDamageTaken() + f * 10.0F);
        boolean flag = damagesource.getSourceEntity() instanceof PlayerEntity && ((PlayerEntity) damagesource.getSourceEntity()).playerState.creative;
        // A creative-mode player breaks the cart on any hit. The rider's mountEntity is called
        // with this cart before the cart goes.
        if (flag || getDamageTaken() > 40.0F) {
            if (riddenByEntity != null) {
                riddenByEntity.mountEntity(this);
            }
            // Only a creative break of an unnamed cart removes it without a drop; a named cart
            // always drops its item so the name is kept.
            if (flag && !hasCustomName()) {
                setDead();
            } else {
                dropCartAsItem(damagesource);
            }
        }
        return true;
    }

    @Override
    public void applyEntityCollision(Entity entity) {
        // Ignored on the client and for the cart's own rider, so a passenger never pushes its
        // cart.
        if (world.isRemote || entity == riddenByEntity) {
            return;
        }
        // Picks up a non-player Creature3 only when the cart is empty, its default offset is 0,
        // the mob carries no rider, and the horizontal speed exceeds 0.1 (squared above 0.01).
        if ((entity instanceof Creature3) && !(entity instanceof PlayerEntity) && !(entity instanceof Player2) && getDisplayOffsetDefault() == 0 && motionX * motionX + motionZ * motionZ > 0.01D && riddenByEntity == null && entity.riddenByEntity == null) {
            entity.mountEntity(this);
        }
        double d = entity.posX - posX;
        double d1 = entity.posZ - posZ;
        double d2 = d * d + d1 * d1;
        // Pairs closer than about 0.01 blocks are skipped, so the normalization below never
        // divides by a value near zero.
        if (d2 >= 9.9999997473787516E-005D) {
            d2 = MathHelper.sqrtDouble(d2);
            d /= d2;
            d1 /= d2;
            // The push scales by min(1, 1/distance), then by 0.1, by (1 - knockbackResistance) and
            // by 0.5. At distance 2 with no resistance the push is 0.5 × 0.1 × 0.5 = 0.025 along
            // the unit direction; any distance up to 1 gives 0.05.
            double d3 = 1.0D / d2;
            if (d3 > 1.0D) {
                d3 = 1.0D;
            }
            d *= d3;
            d1 *= d3;
            d *= 0.10000000149011612D;
            d1 *= 0.10000000149011612D;
            d *= 1.0F - knockbackResistance;
            d1 *= 1.0F - knockbackResistance;
            d *= 0.5D;
            d1 *= 0.5D;
            if (entity instanceof RailCart) {
                double d4 = entity.posX - posX;
                double d5 = entity.posZ - posZ;
                // Compares the direction to the other cart with this cart's heading, taken as (cos
                // yaw, sin yaw). Carts side by side, with |cos| below 0.8, do not interact.
                Vec3 vec3d = Vec3.create(d4, 0.0D, d5).normalize();
                Vec3 vec3d1 = Vec3.create(MathHelper.cos((rotationYaw * 3.1415927F) / 180F), 0.0D, MathHelper.sin((rotationYaw * 3.1415927F) / 180F)).normalize();
                double d6 = Math.abs(vec3d.dotProduct(vec3d1));
                if (d6 < 0.80000001192092896D) {
                    return;
                }
                // Summed horizontal velocities of both carts, halved below when they share
                // momentum equally.
                double d7 = entity.motionX + motionX;
                double d8 = entity.motionZ + motionZ;
                // When only the other cart has default offset 2, this cart drops to 20% of its
                // speed and takes on the other's velocity, while the other keeps 95%. The next
                // branch is the mirror case.
                if (((RailCart) entity).getDisplayOffsetDefault() == 2 && getDisplayOffsetDefault() != 2) {
                    motionX *= 0.20000000298023224D;
                    motionZ *= 0.20000000298023224D;
                    addVelocity(entity.motionX - d, 0.0D, entity.motionZ - d1);
                    entity.motionX *= 0.94999998807907104D;
                    entity.motionZ *= 0.94999998807907104D;
                } else if (((RailCart) entity).getDisplayOffsetDefault() != 2 && getDisplayOffsetDefault() == 2) {
                    entity.motionX *= 0.20000000298023224D;
                    entity.motionZ *= 0.20000000298023224D;
                    entity.addVelocity(motionX + d, 0.0D, motionZ + d1);
                    motionX *= 0.94999998807907104D;
                    motionZ *= 0.94999998807907104D;
                } else {
                    // Otherwise both carts drop to 20% of their speed and leave with the average
                    // velocity, pushed apart by the separation vector.
                    d7 /= 2D;
                    d8 /= 2D;
                    motionX *= 0.20000000298023224D;
                    motionZ *= 0.20000000298023224D;
                    addVelocity(d7 - d, 0.0D, d8 - d1);
                    entity.motionX *= 0.20000000298023224D;
                    entity.motionZ *= 0.20000000298023224D;
                    entity.addVelocity(d7 + d, 0.0D, d8 + d1);
                }
            } else {
                // A non-cart entity takes a quarter of the push while the cart recoils by the full
                // amount.
                addVelocity(-d, 0.0D, -d1);
                entity.addVelocity(d / 4D, 0.0D, d1 / 4D);
            }
        }
    }

    /**
     * Projects a point onto the centre line of the rail at that block and returns the track point,
     * or null when there is no rail.
     */
    public Vec3 getRailPosition(double d, double d1, double d2) {
        int i = MathHelper.floorToInt(d);
        int j = MathHelper.floorToInt(d1);
        int k = MathHelper.floorToInt(d2);
        // When PoweredBlockBase.isSupportedAt reports the block below, the lookup moves one down
        // so a cart sitting slightly above its rail still finds it.
        if (PoweredBlockBase.isSupportedAt(world, i, j - 1, k)) {
            j--;
        }
        BlockState block = world.getBlockAt(i, j, k);
        if (PoweredBlockBase.isRail(block)) {
            int l = world.getMetadata(i, j, k);
            d1 = j;
            if (((PoweredBlockBase) block).isPowered()) {
                // Powered rails keep extra state in bit 8, so only the low three bits select the
                // shape.
                l &= 7;
            }
            // Shapes 2 to 5 are the sloped ones; their table rows hold a -1 y offset at one end.
            if (l >= 2 && l <= 5) {
                d1 = j + 1;
            }
            int ad[][] = SLOPE_ADJUSTMENTS[l];
            double d3 = 0.0D;
            // Endpoints are the block centre moved half a unit toward each end named in the table.
            // d11 doubles the half-unit rise so it spans the whole slope.
            double d4 = (i + 0.5D) + ad[0][0] * 0.5D;
            double d5 = (j + 0.5D) + ad[0][1] * 0.5D;
            double d6 = (k + 0.5D) + ad[0][2] * 0.5D;
            double d7 = (i + 0.5D) + ad[1][0] * 0.5D;
            double d8 = (j + 0.5D) + ad[1][1] * 0.5D;
            double d9 = (k + 0.5D) + ad[1][2] * 0.5D;
            double d10 = d7 - d4;
            double d11 = (d8 - d5) * 2D;
            double d12 = d9 - d6;
            // Straight tracks along z or x use the fractional coordinate as the parameter, while
            // curves project onto the end-to-end vector, doubled. For example, shape 2 at x = i +
            // 0.25 gives a parameter of 0.25.
            if (d10 == 0.0D) {
                d = i + 0.5D;
                d3 = d2 - k;
            } else if (d12 == 0.0D) {
                d2 = k + 0.5D;
                d3 = d - i;
            } else {
                double d13 = d - d4;
                double d14 = d2 - d6;
                d3 = (d13 * d10 + d14 * d12) * 2D;
            }
            d = d4 + d10 * d3;
            d1 = d5 + d11 * d3;
            d2 = d6 + d12 * d3;
            // Flat track yields y = j + 0.5. In the shape 2 example, y is j + 0.25 from the line
            // plus 0.5 for a rising slope, giving j + 0.75.
            if (d11 < 0.0D) {
                d1++;
            }
            if (d11 > 0.0D) {
                d1 += 0.5D;
            }
            return Vec3.create(d, d1, d2);
        } else {
            return null;
        }
    }

    @Override
    public void writeEntityToNBT(CompoundTag nbttagcompound) {
        // Display data is written only when the custom flag in slot 22 is set. An air tile is
        // stored as id 0.
        if (hasDisplayTile()) {
            nbttagcompound.setBoolean(StringCodec.decode(""), true);
            nbttagcompound.setInteger(StringTable.decode(""), getDisplayTile().getMaterial() == Material.air ? 0 : BlockState.getIdFromState(getDisplayTile()));
            nbttagcompound.setInteger(StringCodec.decode(""), getDisplayOffset());
            nbttagcompound.setInteger(StringTable.decode(""), getRailShapeValue());
        }
        if (customName != null && customName.length() > 0) {
            nbttagcompound.setString(StringCodec.decode(""), customName);
        }
    }

    @Override
    public void readEntityFromNBT(CompoundTag nbttagcompound) {
        // Each setter used here also sets the custom display flag, so a cart restored with these
        // keys keeps its custom display on the next save.
        if (nbttagcompound.hasKey(StringCodec.decode(""))) {
            setDisplayBlockOffset(nbttagcompound.getInteger(StringTable.decode("")));
            setDisplayOffset(nbttagcompound.getInteger(StringCodec.decode("")));
            setRailShapeValue(nbttagcompound.getInteger(StringTable.decode("")));
        }
        // The name is restored only from a non-empty tag of the checked type, which leaves an
        // unnamed cart with a null name.
        if (nbttagcompound.hasKeyOfType(StringCodec.decode(""), 8) && nbttagcompound.getString(StringTable.decode("")).length() > 0) {
            customName = nbttagcompound.getString(StringCodec.decode(""));
        }
    }

    @Override
    public void performHurtAnimation() {
        // Repeats the sign flip and hit-timer reset of attackEntityFrom, with none of its removal
        // logic.
        setRailShape(-getRailShape());
        setTimeSinceHit(10);
        setDamageTaken(getDamageTaken() + getDamageTaken() * 10F);
    }

    @Override
    public void tick() {
        // Both hit counters decay by one each tick toward zero.
        if (getTimeSinceHit() > 0) {
            setTimeSinceHit(getTimeSinceHit() - 1);
        }
        if (getDamageTaken() > 0.0F) {
            setDamageTaken(getDamageTaken() - 1.0F);
        }
        if (posY < -64D) {
            kill();
        }
        // Portal handling runs only on the server, inside its own profiler section that must be
        // closed at the end.
        if (!world.isRemote && (world instanceof ServerWorld2)) {
            world.profiler.startSection(StringTable.decode(""));
            GameServer worldtracker = ((ServerWorld2) world).getMinecraftServer();
            int i = getMaxInPortalTime();
            // Inside a portal, an unridden cart counts up until it reaches getMaxInPortalTime. It
            // then sets a cooldown and moves to dimension -1, or back to 0 if it is already there.
            // inPortal is cleared each tick, so portal contact must set it again.
            if (inPortal) {
                if (worldtracker.getAllowNether()) {
                    if (riddenByEntity == null && portalCounter++ >= i) {
                        portalCounter = i;
                        portalCooldown = getPortalCooldown();
                        travelToDimension(world.dimension.type != -1 ? -1 : 0);
                    }
                    inPortal = false;
                }
            } else {
                // Outside a portal the counter falls by 4 per tick and is floored at 0.
                if (portalCounter > 0) {
                    portalCounter -= 4;
                }
                if (portalCounter < 0) {
                    portalCounter = 0;
                }
            }
            if (portalCooldown > 0) {
                portalCooldown--;
            }
            world.profiler.endSection();
        }
        if (world.isRemote) {
            if (lerpSteps > 0) {
                // Each client tick covers 1/lerpSteps of the remaining gap. A target 10 blocks
                // away with 5 steps left moves 2 blocks now and 2 on each later tick. The yaw
                // difference is wrapped so the cart turns the short way.
                double d = posX + (lerpX - posX) / lerpSteps;
                double d1 = posY + (lerpY - posY) / lerpSteps;
                double d2 = posZ + (lerpZ - posZ) / lerpSteps;
                double d3 = MathHelper.wrapDegrees(lerpYaw - rotationYaw);
                rotationYaw = (float) (rotationYaw + d3 / lerpSteps);
                rotationPitch = (float) (rotationPitch + (lerpPitch - rotationPitch) / lerpSteps);
                lerpSteps--;
                setPosition(d, d1, d2);
                setRotation(rotationYaw, rotationPitch);
            } else {
                // With no target, the current pose is re-applied unchanged.
                setPosition(posX, posY, posZ);
                setRotation(rotationYaw, rotationPitch);
            }
        } else {
            // Saves the position before moving, because the heading below comes from the
            // difference.
            prevPosX = posX;
            prevPosY = posY;
            prevPosZ = posZ;
            // Gravity of 0.04 per tick.
            motionY -= 0.039999999105930328D;
            int i = MathHelper.floorToInt(posX);
            int j = MathHelper.floorToInt(posY);
            int k = MathHelper.floorToInt(posZ);
            if (PoweredBlockBase.isSupportedAt(world, i, j - 1, k)) {
                j--;
            }
            // The step limit per axis is 0.4, and slope acceleration is 0.0078125 (1/128) per
            // tick.
            double d4 = 0.40000000000000002D;
            double d5 = 0.0078125D;
            BlockState block = world.getBlockAt(i, j, k);
            if (PoweredBlockBase.isRail(block)) {
                int l = world.getMetadata(i, j, k);
                setPositionAndRotation2(i, j, k, d4, d5, block, l);
                if (block == JavaKeywordConstants.triggerRail) {
                    // Bit 8 of the trigger rail's metadata is passed as the hook's boolean.
                    onTriggerRailPass(i, j, k, (l & 8) != 0);
                }
            } else {
                applyCartSlowdown(d4);
            }
            doBlockCollisions();
            rotationPitch = 0.0F;
            double d6 = prevPosX - posX;
            double d7 = prevPosZ - posZ;
            // Yaw is recomputed only after horizontal movement of more than about 0.032 blocks.
            // atan2 of previous minus current points against the motion, and flipped adds 180 on
            // top.
            if (d6 * d6 + d7 * d7 > 0.001D) {
                rotationYaw = (float) ((Math.atan2(d7, d6) * 180D) / 3.1415926535897931D);
                if (flipped) {
                    rotationYaw += 180F;
                }
            }
            double d8 = MathHelper.wrapDegreesF(rotationYaw - prevRotationYaw);
            // A jump of 170 degrees or more, as when the cart reverses on a track, is undone by
            // adding 180 and toggling flipped, so the cart does not spin around.
            if (d8 < -170D || d8 >= 170D) {
                rotationYaw += 180F;
                flipped = !flipped;
            }
            setRotation(rotationYaw, rotationPitch);
            // Nearby pushable carts within 0.2 blocks horizontally run their own
            // applyEntityCollision against this cart.
            List list = world.getEntitiesWithinAABBExcluding(this, boundingBox.expand(0.20000000298023224D, 0.0D, 0.20000000298023224D));
            if (list != null && !list.isEmpty()) {
                for (int j1 = 0; j1 < list.size(); j1++) {
                    Entity entity = (Entity) list.get(j1);
                    if (entity != riddenByEntity && entity.canBePushed() && (entity instanceof RailCart)) {
                        entity.applyEntityCollision(this);
                    }
                }

            }
            // Clears the link to a dead rider on both sides, so the cart can take a new passenger.
            if (riddenByEntity != null && riddenByEntity.isDead) {
                if (riddenByEntity.riddenByEntity == this) {
                    riddenByEntity.riddenByEntity = null;
                }
                riddenByEntity = null;
            }
        }
    }

    /**
     * Rail-following step. d is the per-axis step limit, d1 the slope acceleration, and l the rail
     * metadata. vec3d saves the track point before the move; the slope energy term near the end
     * uses it.
     */
    public void setPositionAndRotation2(int i, int j, int k, double d, double d1, BlockState block, int l) {
        fallDistance = 0.0F;
        Vec3 vec3d = getRailPosition(posX, posY, posZ);
        posY = j;
        boolean flag = false;
        boolean flag1 = false;
        // On booster rails, bit 8 set means accelerate later; clear means brake.
        if (block == JavaKeywordConstants.boosterRail) {
            flag = (l & 8) != 0;
            flag1 = !flag;
        }
        if (((PoweredBlockBase) block).isPowered()) {
            l &= 7;
        }
        if (l >= 2 && l <= 5) {
            posY = j + 1;
        }
        // The slope acceleration points toward the lowered end. Shape 2 is low at -x, so motionX
        // decreases.
        if (l == 2) {
            motionX -= d1;
        }
        if (l == 3) {
            motionX += d1;
        }
        if (l == 4) {
            motionZ += d1;
        }
        if (l == 5) {
            motionZ -= d1;
        }
        // The track direction comes from the table and is reversed when it opposes the current
        // motion. Speed is capped at 2 and re-aimed along the track. On shape 1 (direction 2,0),
        // motion (0.3, 0.1) becomes about 0.316 along +x.
        int ad[][] = SLOPE_ADJUSTMENTS[l];
        double d2 = ad[1][0] - ad[0][0];
        double d3 = ad[1][2] - ad[0][2];
        double d4 = Math.sqrt(d2 * d2 + d3 * d3);
        if (motionX * d2 + motionZ * d3 < 0.0D) {
            d2 = -d2;
            d3 = -d3;
        }
        double d5 = Math.sqrt(motionX * motionX + motionZ * motionZ);
        if (d5 > 2D) {
            d5 = 2D;
        }
        motionX = (d5 * d2) / d4;
        motionZ = (d5 * d3) / d4;
        // A rider pressing forward while the cart is nearly still (speed below 0.1) adds 0.1 in
        // the rider's facing direction and cancels braking for this tick.
        if (riddenByEntity != null && riddenByEntity instanceof Creature3) {
            double d6 = ((Creature3) riddenByEntity).moveForward;
            if (d6 > 0.0D) {
                double d7 = (-Math.sin((riddenByEntity.rotationYaw * 3.1415927F) / 180F));
                double d8 = Math.cos((riddenByEntity.rotationYaw * 3.1415927F) / 180F);
                double d9 = motionX * motionX + motionZ * motionZ;
                if (d9 < 0.01D) {
                    motionX += d7 * 0.10000000000000001D;
                    motionZ += d8 * 0.10000000000000001D;
                    flag1 = false;
                }
            }
        }
        // Braking stops the cart outright below 0.03. Otherwise it halves horizontal speed and
        // zeroes vertical speed.
        if (flag1) {
            double d10 = Math.sqrt(motionX * motionX + motionZ * motionZ);
            if (d10 < 0.029999999999999999D) {
                motionX *= 0.0D;
                motionY *= 0.0D;
                motionZ *= 0.0D;
            } else {
                motionX *= 0.5D;
                motionY *= 0.0D;
                motionZ *= 0.5D;
            }
        }
        double d12 = 0.0D;
        double d14 = (i + 0.5D) + ad[0][0] * 0.5D;
        double d15 = (k + 0.5D) + ad[0][2] * 0.5D;
        double d16 = (i + 0.5D) + ad[1][0] * 0.5D;
        double d17 = (k + 0.5D) + ad[1][2] * 0.5D;
        double d18 = d16 - d14;
        double d19 = d17 - d15;
        // Snaps the horizontal position onto the track line using the same projection as
        // getRailPosition.
        if (d18 == 0.0D) {
            posX = i + 0.5D;
            d12 = posZ - k;
        } else if (d19 == 0.0D) {
            posZ = k + 0.5D;
            d12 = posX - i;
        } else {
            double d20 = posX - d14;
            double d21 = posZ - d15;
            d12 = (d20 * d18 + d21 * d19) * 2D;
        }
        posX = d14 + d18 * d12;
        posZ = d15 + d19 * d12;
        setPosition(posX, posY + yOffset, posZ);
        double d22 = motionX;
        double d23 = motionZ;
        // A ridden cart moves at 75% of its motion, and each axis is clamped to ±d. motionX of 0.6
        // with a rider gives 0.45, which is clamped to 0.4.
        if (riddenByEntity != null) {
            d22 *= 0.75D;
            d23 *= 0.75D;
        }
        if (d22 < -d) {
            d22 = -d;
        }
        if (d22 > d) {
            d22 = d;
        }
        if (d23 < -d) {
            d23 = -d;
        }
        if (d23 > d) {
            d23 = d;
        }
        moveEntity(d22, 0.0D, d23);
        // On crossing into the block at a slope's raised or lowered end, y shifts by that end's
        // table offset.
        if (ad[0][1] != 0 && MathHelper.floorToInt(posX) - i == ad[0][0] && MathHelper.floorToInt(posZ) - k == ad[0][2]) {
            setPosition(posX, posY + ad[0][1], posZ);
        } else if (ad[1][1] != 0 && MathHelper.floorToInt(posX) - i == ad[1][0] && MathHelper.floorToInt(posZ) - k == ad[1][2]) {
            setPosition(posX, posY + ad[1][1], posZ);
        }
        applyDrag();
        Vec3 vec3d1 = getRailPosition(posX, posY, posZ);
        if (vec3d1 != null && vec3d != null) {
            // Converts height lost since the start of the step into speed: old rail y minus new,
            // times 0.05. A drop of 0.4 adds 0.02, and climbing subtracts.
            double d24 = (vec3d.y - vec3d1.y) * 0.050000000000000003D;
            d5 = Math.sqrt(motionX * motionX + motionZ * motionZ);
            if (d5 > 0.0D) {
                motionX = (motionX / d5) * (d5 + d24);
                motionZ = (motionZ / d5) * (d5 + d24);
            }
            setPosition(posX, vec3d1.y, posZ);
        }
        int j1 = MathHelper.floorToInt(posX);
        int l1 = MathHelper.floorToInt(posZ);
        // After entering a neighbouring block, the speed is redirected along the block step taken.
        // Stepping from i to i + 1 at the same k puts all the speed on +x.
        if (j1 != i || l1 != k) {
            d5 = Math.sqrt(motionX * motionX + motionZ * motionZ);
            motionX = d5 * (j1 - i);
            motionZ = d5 * (l1 - k);
        }
        if (flag) {
            double d25 = Math.sqrt(motionX * motionX + motionZ * motionZ);
            // A powered booster adds 0.06 along the current direction. If the cart is almost still
            // on straight shape 1 or 0, it is started at 0.02 away from a solid block on either
            // side.
            if (d25 > 0.01D) {
                double d26 = 0.059999999999999998D;
                motionX += (motionX / d25) * d26;
                motionZ += (motionZ / d25) * d26;
            } else if (l == 1) {
                if (world.getBlockAt(i - 1, j, k).isSolid()) {
                    motionX = 0.02D;
                } else if (world.getBlockAt(i + 1, j, k).isSolid()) {
                    motionX = -0.02D;
                }
            } else if (l == 0) {
                if (world.getBlockAt(i, j, k - 1).isSolid()) {
                    motionZ = 0.02D;
                } else if (world.getBlockAt(i, j, k + 1).isSolid()) {
                    motionZ = -0.02D;
                }
            }
        }
    }

    @Override
    public void setPositionAndRotation2(double d, double d1, double d2, float f, float f1, int i) {
        lerpX = d;
        lerpY = d1;
        lerpZ = d2;
        lerpYaw = f;
        lerpPitch = f1;
        // Two extra steps beyond the requested count smooth the approach. Motion is reset to the
        // last value given to setVelocity.
        lerpSteps = i + 2;
        motionX = prevMotionX;
        motionY = prevMotionY;
        motionZ = prevMotionZ;
    }

    @Override
    public void setVelocity(double d, double d1, double d2) {
        // Also stores the velocity in prevMotion, so later interpolation targets do not overwrite
        // it.
        motionX = prevMotionX = d;
        motionY = prevMotionY = d1;
        motionZ = prevMotionZ = d2;
    }

    /**
     * Used off rails. It clamps horizontal speed per axis to ±d and halves all motion on the
     * ground before moving. After the move, airborne motion keeps 95%.
     */
    public void applyCartSlowdown(double d) {
        if (motionX < -d) {
            motionX = -d;
        }
        if (motionX > d) {
            motionX = d;
        }
        if (motionZ < -d) {
            motionZ = -d;
        }
        if (motionZ > d) {
            motionZ = d;
        }
        if (onGround) {
            motionX *= 0.5D;
            motionY *= 0.5D;
            motionZ *= 0.5D;
        }
        moveEntity(motionX, motionY, motionZ);
        if (!onGround) {
            motionX *= 0.94999998807907104D;
            motionY *= 0.94999998807907104D;
            motionZ *= 0.94999998807907104D;
        }
    }

    public void applyDrag() {
        // Vertical motion is always zeroed on rails. Ridden carts keep 99.7% of horizontal speed
        // per tick, empty carts 96%.
        if (riddenByEntity != null) {
            motionX *= 0.99699997901916504D;
            motionY *= 0D;
            motionZ *= 0.99699997901916504D;
        } else {
            motionX *= 0.95999997854232788D;
            motionY *= 0D;
            motionZ *= 0.95999997854232788D;
        }
    }

    /**
     * The accessors down to setRailShape read and write watcher slots 19, 17 and 18, so changes
     * reach clients through the data watcher.
     */
    public float getDamageTaken() {
        return dataWatcher.getWatchedFloat(19);
    }

    public void setDamageTaken(float f) {
        dataWatcher.updateObject(19, Float.valueOf(f));
    }

    public int getTimeSinceHit() {
        return dataWatcher.getWatchedInt(17);
    }

    public void setTimeSinceHit(int i) {
        dataWatcher.updateObject(17, i);
    }

    public int getRailShape() {
        return dataWatcher.getWatchedInt(18);
    }

    public void setRailShape(int i) {
        dataWatcher.updateObject(18, i);
    }

    /**
     * Returned by getRailShapeValue while no custom display data is set.
     */
    public int getDefaultRailShape() {
        return 6;
    }

    public void setCustomName(String s) {
        customName = s;
    }

    public String getCustomName() {
        return customName;
    }

    @Override
    public String getName() {
        if (customName != null) {
            return customName;
        } else {
            return super.getName();
        }
    }

    public boolean hasCustomName() {
        return customName != null;
    }

    @Override
    public float getEyeHeight() {
        return 0.0F;
    }

    @Override
    public double getMountedYOffset() {
        // Height times zero drops out, so riders always sit 0.3 below the mount point.
        return height * 0.0D - 0.30000001192092896D;
    }

    public BlockState getDisplayTile() {
        if (!hasDisplayTile()) {
            return getDefaultDisplayTile();
        } else {
            int i = getDataWatcher().getWatchedInt(20);
            // Only the low 16 bits of slot 20 hold the block state id.
            return BlockState.getStateById(i & 0xffff);
        }
    }

    public BlockState getDefaultDisplayTile() {
        return JavaKeywordConstants.defaultDisplayBlock;
    }

    public int getDisplayOffset() {
        if (!hasDisplayTile()) {
            return getSlopeOffset();
        } else {
            // An arithmetic shift, so a negative offset stored in the high bits comes back
            // negative.
            return getDataWatcher().getWatchedInt(20) >> 16;
        }
    }

    public abstract int getDisplayOffsetDefault();

    public void setDisplayBlockOffset(int i) {
        // Keeps the current offset in the high bits. If the custom flag was still clear, that
        // offset is getSlopeOffset (0 here), and the flag is set only afterwards.
        getDataWatcher().updateObject(20, i & 0xffff | getDisplayOffset() << 16);
        setDisplayTileState(true);
    }

    public void setDisplayOffset(int i) {
        // Keeps the current tile's id in the low bits, which is the default tile's id when no
        // custom display is set, and puts the new offset above it.
        getDataWatcher().updateObject(20, BlockState.getIdFromState(getDisplayTile()) & 0xffff | i << 16);
        setDisplayTileState(true);
    }

    public boolean hasDisplayTile() {
        // Only a byte value of exactly 1 counts as custom display data.
        return getDataWatcher().getWatchedByte(22) == 1 ? true : false;
    }

    public void setDisplayTileState(boolean flag) {
        getDataWatcher().updateObject(22, (byte) (flag ? 1 : 0));
    }

    /**
     * Hook for trigger rails that does nothing here; subclasses override it.
     */
    public void onTriggerRailPass(int i, int j, int k, boolean flag) {}

    public int getSlopeOffset() {
        return 0;
    }

    public int getRailShapeValue() {
        if (!hasDisplayTile()) {
            // Slot 21 is honoured only once custom display data exists.
            return getDefaultRailShape();
        } else {
            return getDataWatcher().getWatchedInt(21);
        }
    }

    public void setRailShapeValue(int i) {
        getDataWatcher().updateObject(21, i);
        setDisplayTileState(true);
    }

    public Vec3 getPos(double d, double d1, double d2) {
        return getRailPosition(d, d1, d2);
    }

    public Vec3 getPosOffset(double d, double d1, double d2, double d3) {
        return getNextRailPosition(d, d1, d2, d3);
    }

    public int getRollingAmplitude() {
        return getTimeSinceHit();
    }

    public int getRollingDirection() {
        return getRailShape();
    }

    public float getDamage() {
        return getDamageTaken();
    }

    public int getDisplayTileOffset() {
        return getRailShapeValue();
    }

    public int getDisplayTileData() {
        return getDisplayOffset();
    }

    public Vec3 getNextRailPosition(double d, double d1, double d2, double d3) {
        // Moves the point d3 units along the track's unit direction, from the table's first end
        // toward its second, with negative values stepping backward. It then snaps the result
        // through getRailPosition. On flat shape 1, d3 = 0.5 adds 0.5 to x.
        int i = MathHelper.floorToInt(d);
        int j = MathHelper.floorToInt(d1);
        int k = MathHelper.floorToInt(d2);
        if (PoweredBlockBase.isSupportedAt(world, i, j - 1, k)) {
            j--;
        }
        BlockState block = world.getBlockAt(i, j, k);
        if (!PoweredBlockBase.isRail(block)) {
            return null;
        }
        int l = world.getMetadata(i, j, k);
        if (((PoweredBlockBase) block).isPowered()) {
            l &= 7;
        }
        d1 = j;
        if (l >= 2 && l <= 5) {
            d1 = j + 1;
        }
        int ad[][] = SLOPE_ADJUSTMENTS[l];
        double d4 = ad[1][0] - ad[0][0];
        double d5 = ad[1][2] - ad[0][2];
        double d6 = Math.sqrt(d4 * d4 + d5 * d5);
        d4 /= d6;
        d5 /= d6;
        d += d4 * d3;
        d2 += d5 * d3;
        // Entering the block at a slope end applies that end's y offset, so the snap looks up the
        // right block.
        if (ad[0][1] != 0 && MathHelper.floorToInt(d) - i == ad[0][0] && MathHelper.floorToInt(d2) - k == ad[0][2]) {
            d1 += ad[0][1];
        } else if (ad[1][1] != 0 && MathHelper.floorToInt(d) - i == ad[1][0] && MathHelper.floorToInt(d2) - k == ad[1][2]) {
            d1 += ad[1][1];
        }
        return getRailPosition(d, d1, d2);
    }

    // Start and end offsets of the track for each rail metadata value
    private static final int[][][] SLOPE_ADJUSTMENTS = {
        {
            {
                0, 0, -1
            }, {
                0, 0, 1
            }
        }, {
            {
                -1, 0, 0
            }, {
                1, 0, 0
            }
        }, {
            {
                -1, -1, 0
            }, {
                1, 0, 0
            }
        }, {
            {
                -1, 0, 0
            }, {
                1, -1, 0
            }
        }, {
            {
                0, 0, -1
            }, {
                0, -1, 1
            }
        }, {
            {
                0, -1, -1
            }, {
                0, 0, 1
            }
        }, {
            {
                0, 0, 1
            }, {
                1, 0, 0
            }
        }, {
            {
                0, 0, 1
            }, {
                -1, 0, 0
            }
        }, {
            {
                0, 0, -1
            }, {
                -1, 0, 0
            }
        }, {
            {
                0, 0, -1
            }, {
                1, 0, 0
            }
        }
    };
}
