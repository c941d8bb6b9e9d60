/*
 * A fuel-driven rail cart. interactFirst adds 3600 ticks of fuel per fuel item and aims a
 * horizontal push vector from the player toward the cart, and applyDrag accelerates along that
 * vector. tick burns fuel, clears the vector when fuel runs out, and mirrors the fuel state into
 * data watcher slot 16, which it then reads to spawn particles. setPositionAndRotation2 keeps the
 * vector in line with the current motion. velocityX and velocityY hold the X and Z parts of the
 * push.
 */
package unnamed;

public final class DriftingParticle extends RailCart {

    public double velocityX;
    public double velocityY;

    /**
     * Remaining fuel in ticks; each fuel item adds 3600 and each tick subtracts one.
     */
    private int fuel;

    private static final String EMPTY = "";

    public DriftingParticle( final World2 world ) {
        super(world);
    }

    public DriftingParticle( final World2 world, final double x, final double y, final double z ) {
        super(world, x, y, z);
    }

    @Override
    public int getDisplayOffsetDefault() {
        return 2;
    }

    @Override
    public void writeEntityToNBT( final CompoundTag tag ) {
        super.writeEntityToNBT(tag);

        tag.setDouble(DriftKeyDecoder.decodeString(""), this.velocityX);
        tag.setDouble(DriftStringDecoder.decodeString(""), this.velocityY);
        // The cast keeps only the low 16 bits, so fuel above 32767 is written as a negative value;
        // for example, 36000 from ten items becomes 36000 - 65536 = -29536.
        tag.setShort(DriftKeyDecoder.decodeString(""), (short)this.fuel);
    }

    @Override
    public void readEntityFromNBT( final CompoundTag tag ) {
        super.readEntityFromNBT(tag);

        this.velocityX = tag.getDouble(DriftStringDecoder.decodeString(""));
        this.velocityY = tag.getDouble(DriftKeyDecoder.decodeString(""));
        this.fuel = tag.getShort(DriftStringDecoder.decodeString(""));
    }

    @Override
    public BlockState getDefaultDisplayTile() {
        return Block.furnace;
    }

    @Override
    public void setPositionAndRotation2( final int i, final int j, final int k, final double xVel, final double zVel, final BlockState material, final int sequence ) {
        super.setPositionAndRotation2(i, j, k, xVel, zVel, material, sequence);
        final double myKineticEnergy = this.velocityX * this.velocityX + this.velocityY * this.velocityY;

        // Acts only when both the push vector and the horizontal motion are non-negligible, with
        // squared lengths above 1e-4 and 0.001.
        if ( myKineticEnergy > 1.0E-4 && this.motionX * this.motionX + this.motionZ * this.motionZ > 0.001 ) {
            double myV = MathHelper.sqrtDouble(myKineticEnergy);
            this.velocityX /= myV;
            this.velocityY /= myV;

            // This is the dot product of the unit push with the motion. A negative result means
            // the push points against travel, so it is dropped; otherwise the push takes the
            // motion's direction and size.
            myV = this.velocityX * this.motionX + this.velocityY * this.motionZ;

            if (myV < 0.0) {
                this.velocityX = 0.0;
                this.velocityY = 0.0;
            } else {
                this.velocityX = this.motionX;
                this.velocityY = this.motionZ;
            }
        }
    }

    @Override
    public boolean interactFirst( final PlayerEntity entityhuman ) {
        final ItemStack2 ii = entityhuman.inventory.getCurrentItem();

        if ( ii != null && ii.getItem() == ItemType.FUEL ) {
            // Because of short-circuiting, the stack is only decremented outside creative mode; a
            // stack that reaches 0 clears the selected slot.
            if ( ! entityhuman.playerState.creative && --ii.stackSize == 0 ) {
                entityhuman.inventory.setSlot(entityhuman.inventory.selectedSlot, null);
            }

            this.fuel += 3600;
        }

        // Set whether or not fuel was given, so any click re-aims the push from the player toward
        // the cart; tick clears it again while fuel is 0.
        this.velocityX = this.posX - entityhuman.posX;
        this.velocityY = this.posZ - entityhuman.posZ;

        return true;
    }

    @Override
    public void dropCartAsItem( final DamageSource damagesource ) {
        super.dropCartAsItem(damagesource);

        if ( ! damagesource.isCreative() ) {
            this.dropItem(new ItemStack2(Items.COAL, 1), 0.0f);
        }
    }

    @Override
    public void applyDrag() {
        final double myV = this.velocityX * this.velocityX + this.velocityY * this.velocityY;

        if ( myV > 1.0E-4 ) {
            // The push is normalized so acceleration does not depend on how far away the player
            // stood.
            final double scaleFactor = MathHelper.sqrtDouble(myV);

            this.velocityX /= scaleFactor;
            this.velocityY /= scaleFactor;

            final double accelFactor = 0.05;

            this.motionX *= 0.800000011920929;
            this.motionY *= 0.0;
            this.motionZ *= 0.800000011920929;

            // Each call multiplies by 0.8 and then adds 0.05 along the push, so speed along it
            // settles where m = 0.8m + 0.05, i.e. 0.25. For example, 0.5 becomes 0.45.
            this.motionX += this.velocityX * accelFactor;
            this.motionZ += this.velocityY * accelFactor;
        } else {
            // With no push the cart coasts with 0.98 damping; vertical motion is zeroed in both
            // branches before super.applyDrag.
            this.motionX *= 0.9800000190734863;
            this.motionY *= 0.0;
            this.motionZ *= 0.9800000190734863;
        }

        super.applyDrag();
    }

    @Override
    public int getDisplayOffset() {
        return 2;
    }

    @Override
    public void entityInit() {
        super.entityInit();

        // Slot 16 must be registered here before isFueled or setFueled read it; bit 0 is the
        // fueled flag.
        this.dataWatcher.addObject(16, new Byte((byte)0));
    }

    public boolean isFueled() {
        return ( this.dataWatcher.getByte(16) & 0x1 ) != 0x0;
    }

    public void setFueled( final boolean fueled ) {
        if (fueled) {
            this.dataWatcher.updateObject(16, (byte)( this.dataWatcher.getByte(16) | 0x1 ));
        } else {
            // The mask clears only bit 0 and keeps the slot's other bits.
            this.dataWatcher.updateObject(16, (byte)( this.dataWatcher.getByte(16) & 0xFFFFFFFE ));
        }
    }

    @Override
    public void tick() {
        super.tick();

        if ( this.fuel > 0) {
            --this.fuel;
        }

        // Once fuel runs out the push vector is cleared, so applyDrag falls to the coasting
        // branch.
        if ( this.fuel <= 0) {
            this.velocityX = 0.0;
            this.velocityY = 0.0;
        }

        this.setFueled(this.fuel > 0);

        // While the flag is set, a particle appears on average one tick in four.
        if ( this.isFueled() && this.rand.nextInt(4) == 0 ) {
            this.world.spawnParticle(DriftStringDecoder.decodeString(""), this.posX, this.posY + 0.8, this.posZ, 0.0, 0.0, 0.0);
        }
    }
}
