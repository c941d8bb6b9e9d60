/*
 * A rail cart that counts down 80 ticks and then explodes. The count starts on a rail trigger pass
 * while on ground, or from entity event 10, which the server sends from startCooldown so clients
 * run the same count. tick lowers the count and spawns a particle each tick, and at zero calls
 * spawnParticles. On the server, spawnParticles creates the explosion and removes the cart. Falls,
 * breaking the cart and fast movement on the ground also reach spawnParticles.
 */
package unnamed;

public final class CooldownMob extends RailCart {

    /**
     * A value of -1 means not started, 80 down to 1 means counting, and 0 means the count has run
     * out.
     */
    private int cooldown;

    private static final String EMPTY = "";

    public CooldownMob( final World2 world ) {
        super(world);
        this.cooldown = -1;
    }

    public CooldownMob( final World2 world, final double x, final double y, final double z ) {
        super(world, x, y, z);

        this.cooldown = -1;
    }

    /**
     * True from startCooldown on, including once the count has reached 0.
     */
    public boolean isCharged() {
        return this.cooldown > -1;
    }

    @Override
    public void writeEntityToNBT( final CompoundTag tag ) {
        super.writeEntityToNBT(tag);

        tag.setInt(CooldownTextDecoder.decodeString(""), this.cooldown);
    }

    @Override
    public void readEntityFromNBT( final CompoundTag tag ) {
        super.readEntityFromNBT(tag);

        // The value is only overwritten when hasKey passes with type argument 99; otherwise the
        // constructor's -1 stays.
        if ( tag.hasKey(CooldownTextDecoder.decodeString(""), 99) ) {
            this.cooldown = tag.getInt(CooldownNameDecoder.decodeString(""));
        }
    }

    @Override
    public BlockState getDefaultDisplayTile() {
        return Block.getBlockFromItem(Items.GUNPOWDER);
    }

    @Override
    public void onTriggerRailPass( final int i, final int j, final int k, final boolean onGround ) {
        // The cooldown < 0 test makes this start at most once, since startCooldown leaves the
        // value at 0 or above.
        if ( onGround && this.cooldown < 0) {
            this.startCooldown();
        }
    }

    @Override
    public void handleEntityEvent( final byte byIndex ) {
        // Byte 10 is the status that startCooldown sends; on the receiving side isRemote is true,
        // so the call there neither resends the status nor plays the sound.
        if ( byIndex == 10 ) {
            this.startCooldown();
        } else {
            super.handleEntityEvent(byIndex);
        }
    }

    public void startCooldown() {
        this.cooldown = 80;

        if ( ! this.world.isRemote) {
            this.world.sendEntityStatus(this, (byte)10);
            this.world.playSound(this, CooldownNameDecoder.decodeString(""), 1.0f, 1.0f);
        }
    }

    @Override
    public void dropCartAsItem( final DamageSource damagesource ) {
        super.dropCartAsItem(damagesource);
        // Horizontal speed squared; Y motion is ignored.
        final double speedSq = this.motionX * this.motionX + this.motionZ * this.motionZ;

        if ( ! damagesource.isCreative()) {
            this.dropItem(new ItemStack2(Items.GUNPOWDER, 1), 0.0f);
        }

        // 0.009999999776482582 is the float 0.01 widened to double, a horizontal speed of about
        // 0.1 per tick.
        if ( damagesource.isFireDamage() || damagesource.isCreative() || speedSq >= 0.009999999776482582) {
            this.spawnParticles(speedSq);
        }
    }

    @Override
    public boolean shouldExplodeBlock(RadianceSolver blocks, World2 world, int x, int y, int z, BlockState blockType, float yawSpeed) {
        // While charged, rails and blocks where isSupportedAt holds one block above are kept out
        // of the explosion; getExplosionResistance tests the same condition.
        if ( this.isCharged() && ( PoweredBlockBase.isRail(blockType) || PoweredBlockBase.isSupportedAt(world, x, y + 1, z) ) ) {
            return false;
        }

        return super.shouldExplodeBlock(blocks, world, x, y, z, blockType, yawSpeed);
    }

    @Override
    public float getExplosionResistance(RadianceSolver blocks, World2 world, int x, int y, int z, BlockState blockType) {
        if ( this.isCharged() && ( PoweredBlockBase.isRail(blockType) || PoweredBlockBase.isSupportedAt(world, x, y + 1, z) ) ) {
            return 0.0f;
        }

        return super.getExplosionResistance(blocks, world, x, y, z, blockType);
    }

    @Override
    public int getDisplayOffsetDefault() {
        return 3;
    }

    @Override
    public void tick() {
        super.tick();

        if ( this.cooldown > 0 ) {
            --this.cooldown;

            this.world.spawnParticle(CooldownTextDecoder.decodeString(""), this.posX, this.posY + 0.5, this.posZ, 0.0, 0.0, 0.0);
        } else if ( this.cooldown == 0 ) {
            // Zero is never decremented, so this runs every tick until the server's explosion
            // removes the cart; on the client, spawnParticles does nothing.
            this.spawnParticles( motionX * motionX + motionZ * motionZ );
        }

        if ( this.onGround ) {
            final double speedSq = this.motionX * this.motionX + this.motionZ * this.motionZ;

            if ( speedSq >= 0.009999999776482582 ) {
                this.spawnParticles(speedSq);
            }
        }
    }

    public void spawnParticles( final double speedSq ) {
        if ( ! this.world.isRemote) {
            // Strength is 4 plus a random share of 1.5 × power, with power capped at 5, so it
            // stays below 11.5. For example, speedSq 0.25 gives power 0.5 and a strength in [4,
            // 4.75).
            double power = Math.sqrt(speedSq);

            if ( power > 5.0) {
                power = 5.0;
            }

            this.world.createExplosion(this, this.posX, this.posY, this.posZ, (float)(4.0 + this.rand.nextDouble() * 1.5 * power), true);

            this.setDead();
        }
    }

    public int getCooldown() {
        return this.cooldown;
    }

    @Override
    public void fall( final float distance ) {
        if ( distance >= 3.0f ) {
            // The value is squared so that the square root in spawnParticles gives back
            // distance/10; a 20-block fall yields power 2 and a strength in [4, 7).
            final float power = distance / 10.0f;
            this.spawnParticles(power * power);
        }

        super.fall(distance);
    }
}
