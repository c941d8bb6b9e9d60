/*
 * Follows a player riding a given cart. Each update sets alpha from the cart's horizontal speed
 * and marks the tracker dead once the cart dies, the player dies or the player stops riding it.
 */
package unnamed;

public final class SpinningTracker extends TexturedParticle {

    private final RailCart target;
    private final PlayerEntity player;

    public SpinningTracker(PlayerEntity player, RailCart entitySpider) {
        super(new ResourceLocation(BufferSlice.xorChars("")));
        this.player = player;
        this.target = entitySpider;
        this.kind = AlienLevelHelper.NONE;
        this.onGround = true;
        this.age = 0;
    }

    @Override
    public void update() {
        if (!this.target.isDead && this.player.isAlive() && this.player.ridingEntity == this.target) {
            float speed = FastMath.sqrtDouble(this.target.motionX * this.target.motionX + this.target.motionZ * this.target.motionZ);

            // Below 0.01 alpha is 0; otherwise speed is clamped to 1 and scaled by 0.75, so a
            // speed of 0.5 gives 0.375.
            if (speed >= 0.01D) {
                this.alpha = 0.0F + FastMath.clampFloat(speed, 0.0F, 1.0F) * 0.75F;
            } else {
                this.alpha = 0.0F;
            }
        } else {
            this.dead = true;
        }
    }

}
