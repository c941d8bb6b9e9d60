/*
 * Hopping slime mob whose size, kept in data-watcher slot 16, sets its hitbox (0.6 per unit), max
 * health (size squared), attack bonus, damage, sound pitch and landing particles. updateWander
 * times hops with a cooldown, onUpdate eases the squish values toward speed and resets speed on
 * landing or takeoff, and onDeath spawns half-size children. Size is saved to NBT minus one and
 * read back plus one, and the constructor starts a slime at size 1, 2 or 4.
 */
package unnamed;

public class SlimeEntity extends EntityBase implements Mob {
    public float speed;
    public float smoothedSpeed;
    public float prevSmoothedSpeed;
    private int jumpCooldown;

    public void setSize(int i) {
        // Size 4, for example, gives a 2.4 by 2.4 box, a base max health of 16, full health and an
        // attack bonus of 4. The byte slot keeps only the low 8 bits of the size.
        this.dataWatcher.updateObject(16, new Byte((byte) i));
        this.setSize(0.6f * i, 0.6f * i);
        this.setPosition(this.posX, this.posY, this.posZ);
        this.getEntityAttribute(ItemDataLoader.maxHealth).setBaseValue(i * i);
        this.setHealth(this.getMaxHealth());
        this.attackBonus = i;
    }

    public int getSize() {
        return this.dataWatcher.getByte(16);
    }

    public int getHeight() {
        return this.getSize();
    }

    public void slowDown() {
        this.speed *= 0.6f;
    }

    public boolean canSplit() {
        return getSize() > 0;
    }

    public SlimeEntity createChild() {
        return new SlimeEntity(this.world);
    }

    /**
     * Returns 10 to 29 ticks.
     */
    public int randomJumpDelay() {
        return this.rand.nextInt(20) + 10;
    }

    @Override
    public int getHeightOffset() {
        return 0;
    }

    public int getAttackDamage() {
        return getSize();
    }

    @Override
    public String getHurtSound() {
        return StringTagConverter.decodeString("") + (getSize() > 1 ? DataKeys.decodeString("") : StringTagConverter.decodeString(""));
    }

    @Override
    public String getDeathSound() {
        return DataKeys.decodeString("") + (getSize() > 1 ? StringTagConverter.decodeString("") : DataKeys.decodeString(""));
    }

    public String getAmbientSound() { return StringTagConverter.decodeString(""); }

    @Override
    public void entityInit() {
        super.entityInit();
        // Registers slot 16 with a default of 1, which setSize later overwrites.
        this.dataWatcher.addObject(16, new Byte((byte) 1));
    }

    @Override
    public void readEntityFromNBT(CompoundTag nbttagcompound) {
        super.readEntityFromNBT(nbttagcompound);
        // The stored value is size minus one, so a stored 3 becomes size 4.
        this.setSize(nbttagcompound.getInt(DataKeys.decodeString("")) + 1);
    }

    @Override
    public void writeEntityToNBT(CompoundTag nbttagcompound) {
        super.writeEntityToNBT(nbttagcompound);
        nbttagcompound.setInt(DataKeys.decodeString(""), this.getSize() - 1);
    }

    @Override
    public void updateWander() {
        PlayerEntity entity = null;
        this.updateAggro();

        if ((entity = this.world.getClosestPlayer(this, 16d)) != null) {
            this.faceTarget(entity, 10, 20);
        }

        // The cooldown is decremented only while on the ground, because of the short circuit, and
        // a hop fires when the value was already 0 or less before this tick.
        if (this.onGround && this.jumpCooldown-- <= 0) {
            this.jumpCooldown = randomJumpDelay();

            // Jump more often while a player is near
            if (entity != null) {
                // A delay of 29, for example, becomes 9 ticks.
                this.jumpCooldown /= 3;
            }

            this.isJumping = true;

            if (this.canSplit()) {
                this.playSound(getJumpSound(), this.getSoundPitch(), ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.2f + 1.0f) * 0.8f);
            }

            // Strafe is random in the range -1 to 1, and forward thrust equals the size.
            this.moveStrafing = 1.0f - this.rand.nextFloat() * 2f;
            this.moveForward = 1 * this.getSize();
        } else {
            this.isJumping = false;

            if (this.onGround) {
                // Movement is zeroed only on the ground, so input set for a hop stays in place
                // while airborne.
                this.moveForward = this.moveStrafing = 0f;
            }
        }
    }

    @Override
    public void onUpdate() {
        // Only on the server, any slime with a size above 0 is removed on peaceful difficulty.
        if (!this.world.isRemote && this.world.difficulty == Difficulty.PEACEFUL && this.getSize() > 0) {
            this.isDead = true;
        }

        // Moves smoothedSpeed halfway toward speed each tick; going from 0 toward 1 it reads 0.5,
        // then 0.75.
        this.smoothedSpeed += (this.speed - this.smoothedSpeed) * 0.5f;
        this.prevSmoothedSpeed = this.smoothedSpeed;
        // The ground state is captured before super.onUpdate so that landing and takeoff can be
        // detected afterwards.
        boolean wasOnGround = this.onGround;
        super.onUpdate();
        int i;

        // Just landed: spawn particles around the slime
        if (this.onGround && !wasOnGround) {
            i = this.getSize();

            // Eight particles per size unit, each at a random angle and at a distance of half the
            // size times 0.5 to 1. Size 4 gives 32 particles up to 2 blocks out.
            for (int j = 0; j < i * 8; ++j) {
                float f = this.rand.nextFloat() * 3.1415927f * 2.0f;
                float f1 = this.rand.nextFloat() * 0.5f + 0.5f;
                float f2 = FastMath.sinLookup(f) * i * 0.5f * f1;
                float f3 = FastMath.cosLookup(f) * i * 0.5f * f1;
                this.world.spawnParticle(getAmbientSound(), this.posX + f2, this.boundingBox.minY, this.posZ + f3, 0d, 0d, 0d);
            }

            if (this.isLarge()) {
                this.playSound(getJumpSound(), this.getSoundPitch(), ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.2f + 1.0f) / 0.8f);
            }

            // Landing sets speed to -0.5 and takeoff sets it to 1. slowDown then scales it by 0.6
            // every tick, so 1 decays to 0.6, then 0.36.
            this.speed = -0.5f;
        } else if (!this.onGround && wasOnGround) {
            this.speed = 1.0f;
        }

        this.slowDown();
        // On the client, size comes from the watcher, so the hitbox is recomputed every tick to
        // follow it.
        if (this.world.isRemote) {
            i = this.getSize();
            this.setSize(0.6f * i, 0.6f * i);
        }
    }

    @Override
    public void onCollideWithPlayer(PlayerEntity entityplayer) {
        if (this.isMedium()) {
            int i = this.getSize();

            // Reach is 0.6 times size, compared squared: a size 2 slime hits within 1.2 blocks, a
            // squared distance under 1.44. The sound plays only when the damage is accepted.
            if (this.canEntityBeSeen(entityplayer) && this.getDistanceSq(entityplayer) < 0.6d * i * 0.6d * i && entityplayer.attackEntityFrom(DamageSource.causeMobDamage(this), this.getAttackDamage())) {
                this.playSound(DataKeys.decodeString(""), 1.0f, (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2f + 1.0f);
            }
        }
    }

    public String getJumpSound() {
        return StringTagConverter.decodeString("") + (this.getSize() > 1 ? DataKeys.decodeString("") : StringTagConverter.decodeString(""));
    }

    // Spawns either in swamps near the surface or deep down in chunks picked by their seeded random
    @Override
    public boolean canSpawnHere() {
        Chunk chunk = this.world.getChunk(FastMath.floorToInt(this.posX), FastMath.floorToInt(this.posZ));
        // On terrain type TokenKind.LONG, three attempts in four fail at once. Otherwise only size
        // 1, or any size off peaceful, continues. The swamp branch needs a Y between 50 and 70, a
        // coin flip, the moon phase factor and light at or below a random 0 to 7. If that fails,
        // the deep branch needs a one-in-ten roll, a chunk whose seeded random picks 0 of 10, and
        // a Y below 40.
        return this.world.getWorldInfo().getTerrainType() == TokenKind.LONG && this.rand.nextInt(4) != 1 ? false : (this.getSize() == 1 || this.world.difficulty != Difficulty.PEACEFUL) && (this.world.getBiome(FastMath.floorToInt(this.posX), FastMath.floorToInt(this.posZ)) == Tile.SWAMP && this.posY > 50d && this.posY < 70d && this.rand.nextFloat() < 0.5f && this.rand.nextFloat() < this.world.getCurrentMoonPhaseFactor() && this.world.getLightLevel(FastMath.floorToInt(this.posX), FastMath.floorToInt(this.posY), FastMath.floorToInt(this.posZ)) <= this.rand.nextInt(8) ? super.canSpawnHere() : this.rand.nextInt(10) == 0 && chunk.getRandomWithSeed(987234911L).nextInt(10) == 0 && this.posY < 40d && super.canSpawnHere());
    }

    @Override
    public float getSoundPitch() {
        return 0.4f * this.getSize();
    }

    public boolean isMedium() {
        return this.getSize() > 1;
    }

    @Override
    public Item getDropItem() {
        // Only size 1 drops the slimeball; larger slimes return the item with id 0.
        return this.getSize() == 1 ? KeywordTokens.SLIMEBALL : Item.getItemFromId(0);
    }

    // Splits a dying slime larger than size 1 into two to four smaller ones
    @Override
    public void onDeath() {
        int i = this.getSize();

        if (!this.world.isRemote && i > 1 && this.getHealth() <= 0f) {
            // Two to four children, each of half size, so size 4 splits into size 2 slimes.
            int j = 2 + this.rand.nextInt(3);

            for (int k = 0; k < j; ++k) {
                // k % 2 and k / 2 place children on a 2 by 2 grid, offset by plus or minus size
                // over 8. For size 4, k = 3 lands at (+0.5, +0.5).
                float f = (k % 2 - 0.5f) * i / 4f;
                float f1 = (k / 2 - 0.5f) * i / 4f;
                SlimeEntity entityslime = this.createChild();
                entityslime.setSize(i / 2);
                entityslime.setPositionAndRotation(this.posX + f, this.posY + 0.5d, this.posZ + f1, this.rand.nextFloat() * 360f, 0f);
                this.world.spawnEntityInWorld(entityslime);
            }
        }

        super.onDeath();
    }

    public boolean isLarge() {
        return this.getSize() > 2;
    }

    public boolean isBreedable() {
        return true;
    }

    public int getTotalSize() {
        return this.getSize();
    }

    public boolean isFlying() {
        return true;
    }

    public SlimeEntity(World2 world) {
        super(world);
        // Picks 1, 2 or 4 with equal odds.
        int i = 1 << this.rand.nextInt(3);
        this.yOffset = 0.0f;
        this.jumpCooldown = this.rand.nextInt(20) + 10;
        this.setSize(i);
    }
}
