/*
 * Steers and moves a ridden creature on each postRender call. It turns the creature toward the
 * rider's yaw and eases speed up to maxSpeed. While a boost started by start() runs, it adds a
 * sine-shaped surge. It triggers a jump in front of one-block steps, sometimes wears down shears
 * held by a non-creative rider, and then moves the creature forward. isAlive needs a living
 * creature ridden by a player, plus either a running boost or a tamed creature; onStart and
 * onFinish reset the speed.
 */
package unnamed;

public final class GlideGoal extends ParticleBase
{
    private final EntityBase entity;
    private final float maxSpeed;
    private float currentSpeed;
    private boolean active;
    private int duration;
    private int ticks;
    private static final String EMPTY_TEXT_BOOST = "";
    
    private boolean isPassable(final BlockState blockState) {
        // A block counts as passable when its render type is 10 or it is a slab.
        return blockState.getRenderType() == 10 || blockState instanceof SlabBlock;
    }
    
    public boolean isMoving() {
        // True only outside a boost and above 30% of maxSpeed.
        return !this.isActive() && this.currentSpeed > this.maxSpeed * 0.3f;
    }
    
    public void start() {
        this.active = true;
        this.ticks = 0;
        // nextInt(841) yields 0..840, so a boost lasts 140 to 980 calls.
        this.duration = this.entity.getRandom().nextInt(841) + 140;
    }
    
    @Override
    public void postRender() {
        // These casts rely on the rider being a PlayerEntity and the creature an
        // AbstractCreatureEntity; isAlive checks the rider's type.
        final PlayerEntity player = (PlayerEntity)this.entity.riddenByEntity;
        final AbstractCreatureEntity wingedEntity = (AbstractCreatureEntity)(this.entity);
        // Turns by half the yaw gap, clamped to 5 degrees per call: a rider at 30 and a creature
        // at 10 give 10, clamped to 5, so the new yaw is 15.
        float yawDiff = FastMath.wrapDegreesF(player.rotationYaw - this.entity.rotationYaw) * 0.5f;
        if (yawDiff > 5.0f) {
            yawDiff = 5.0f;
        }
        if (yawDiff < -5.0f) {
            yawDiff = -5.0f;
        }
        this.entity.rotationYaw = FastMath.wrapDegreesF(this.entity.rotationYaw + yawDiff);
        if (this.currentSpeed < this.maxSpeed) {
            // Closes 1% of the remaining gap each call: with maxSpeed 1, speed goes 0, 0.01,
            // 0.0199 and so on.
            this.currentSpeed += (this.maxSpeed - this.currentSpeed) * 0.01f;
        }
        if (this.currentSpeed > this.maxSpeed) {
           this.currentSpeed = this.maxSpeed;
        }
        final int oldX = FastMath.floorToInt(this.entity.posX);
        final int oldY = FastMath.floorToInt(this.entity.posY);
        final int oldZ = FastMath.floorToInt(this.entity.posZ);
        float actualSpeed = this.currentSpeed;
        if (this.active) {
            // The counter is compared before it is incremented. The boost ends once ticks exceeds
            // duration, yet the surge is still added on that call.
            if (this.ticks++ > this.duration) {
                this.active = false;
            }
            final float f3 = this.ticks / (float)this.duration;
            // The surge follows sin(pi * ticks / duration), so it is near zero at both ends and
            // peaks at 1.15 times currentSpeed halfway through.
            final float add = this.currentSpeed * 1.15f * FastMath.sinLookup(f3 * 3.14159265f);
            actualSpeed += add;
        }
       float f2 = 0.91f;
       if (this.entity.onGround) {
          f2 = this.entity.world.getBlockState(FastMath.floorFloat(oldX), FastMath.floorFloat(oldY) - 1, FastMath.floorFloat(oldZ)).slipperiness * 0.91f;
       }
       // With the airborne value f2 = 0.91, f2 cubed is about 0.7536, giving a moveScale of about
       // 0.216.
       final float moveScale = 0.16277136f / (f2 * f2 * f2);
       final float yawSin = FastMath.sinLookup(wingedEntity.rotationYaw * 3.14159265f / 180.0f);
       final float yawCos = FastMath.cosLookup(wingedEntity.rotationYaw * 3.14159265f / 180.0f);
       // Dividing by max(actualSpeed, 1) makes scaledSpeed equal getAIMoveSpeed() * moveScale once
       // actualSpeed reaches 1, and proportionally smaller below it.
       final float finalSpeed = wingedEntity.getAIMoveSpeed() * moveScale / Math.max(actualSpeed, 1.0f);
       final float scaledSpeed = actualSpeed * finalSpeed;
       float motionX = -(scaledSpeed * yawSin);
        float motionZ = scaledSpeed * yawCos;
        float finalMoveX;
        float finalMoveZ;
        // Probe only along the dominant horizontal axis, half a width ahead
        if (FastMath.absFloat(motionX) > FastMath.absFloat(motionZ)) {
            if (motionX < 0.0f) {
                motionX -= this.entity.width / 2.0f;
            }
            if (motionX > 0.0f) {
                motionX += this.entity.width / 2.0f;
            }
            motionZ = 0.0f;
            // These offsets only choose the block column to probe for a step; the real movement
            // comes from moveEntityWithHeading below.
            finalMoveX = motionX;
            finalMoveZ = 0.0f;
        }
        else {
            motionX = 0.0f;
            finalMoveX = 0.0f;
            if (motionZ < 0.0f) {
                motionZ -= this.entity.width / 2.0f;
            }
            if (motionZ > 0.0f) {
                motionZ += this.entity.width / 2.0f;
            }
            finalMoveZ = motionZ;
        }
        final int newX = FastMath.floorToInt(this.entity.posX + finalMoveX);
        final int newZ = FastMath.floorToInt(this.entity.posZ + finalMoveZ);
        // The probe box is width + 1 wide and tall enough for the creature plus its rider plus one
        // block.
        final Node3 bounds = new Node3(FastMath.floorFloat(this.entity.width + 1.0f), FastMath.floorFloat(this.entity.height + player.height + 1.0f), FastMath.floorFloat(this.entity.width + 1.0f));
        BlockState currentBlock;
        // Blocked ahead but free one block higher: trigger the jump helper
        if ((oldX != newX || oldZ != newZ) && (!this.isPassable(currentBlock = this.entity.world.getBlockState(oldX, oldY, oldZ)) && (currentBlock.getMaterial() != Material2.AIR || !this.isPassable(this.entity.world.getBlockState(oldX, oldY - 1, oldZ)))) && PathFinder.checkClearance(this.entity, newX, oldY, newZ, bounds, false, false, true) == 0 && PathFinder.checkClearance(this.entity, oldX, oldY + 1, oldZ, bounds, false, false, true) == 1 && PathFinder.checkClearance(this.entity, newX, oldY + 1, newZ, bounds, false, false, true) == 1) {
            // Fires only when the probed column differs from the current one and the current block
            // is not passable (and is not air, or the block below is not passable). The probe must
            // also return 0 at the new column's level and 1 one block higher at both the current
            // and new columns.
            wingedEntity.getJumpHelper().setJumping();
        }
       // There is a 0.6% chance per call, only for a non-creative rider, at half maxSpeed or more,
       // and outside a boost.
       if (!player.playerState.creative && this.currentSpeed >= this.maxSpeed * 0.5f && this.entity.getRandom().nextFloat() < 0.006f && !this.active) {
            final ItemStack2 itemstack = player.getHeldItem();
            if (itemstack != null && itemstack.getItem() == ItemType.SHEARS) {
                itemstack.damageItem(1, player);
                // A worn-out stack is replaced in the selected slot by an AIR stack that keeps the
                // old tag compound.
                if (itemstack.stackSize == 0) {
                    final ItemStack2 itemstack2 = new ItemStack2(ItemType.AIR);
                    itemstack2.setTagCompound(itemstack.tagCompound);
                    player.inventory.items[player.inventory.selectedSlot] = itemstack2;
                }
            }
        }
        this.entity.moveEntityWithHeading(0.0f, actualSpeed);
    }
    
    @Override
    public boolean isAlive() {
        return this.entity.isEntityAlive() && this.entity.riddenByEntity != null && this.entity.riddenByEntity instanceof PlayerEntity && (this.active || this.entity.isTamed());
    }
    
    @Override
    public void onStart() {
        this.currentSpeed = 0.0f;
    }
    
    public boolean isActive() {
        return this.active;
    }
    
    @Override
    public void onFinish() {
       this.active = false;
       this.currentSpeed = 0.0f;
    }

    public GlideGoal(final EntityBase entity,  final float speed) {
        this.entity = entity;
        this.maxSpeed = speed;
        setLayer(7);
    }
}
