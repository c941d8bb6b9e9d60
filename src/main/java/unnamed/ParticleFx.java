/*
 * A particle that tracks a RailCart: each update copies the cart's position, marks itself dead
 * once the cart is dead, and scales with the cart's horizontal speed, collapsing to zero when the
 * cart is nearly still.
 */
package unnamed;

public final class ParticleFx extends TexturedParticle {

    private float fadeAmount = 0.0F;

    private static final String EMPTY_STRING = "";

    private final RailCart particle;

    @Override
    public void update() {

        if (this.particle.isDead) {

            this.dead = true;
            
            return;
        }

        this.posX = (float) this.particle.posX;
        
        this.posY = (float) this.particle.posY;
        
        this.posZ = (float) this.particle.posZ;

        // Below 0.01 the cart counts as stopped and both values reset; otherwise scale is
        // min(speed, 0.5) × 0.7, so speed 0.3 gives 0.21 and anything from 0.5 up gives 0.35.
        float speed;

        // horizontal speed of the followed cart
        if ((speed = FastMath.sqrtDouble(this.particle.motionX
                * this.particle.motionX + this.particle.motionZ
                * this.particle.motionZ)) >= 0.01D) {

            this.fadeAmount = FastMath.clampFloat(this.fadeAmount + 0.0025F,
                    0.0F, 1.0F);

            this.scale = 0.0F + FastMath.clampFloat(speed, 0.0F, 0.5F)
                    * 0.7F;
        } else {

            this.fadeAmount = 0.0F;

            this.scale = 0.0F;

        }

    }

    public ParticleFx(RailCart particle) {
        
        super(new ResourceLocation(PreferenceStore.unscramble("")));
        
        this.particle = particle;
        
        this.onGround = true;
        
        this.age = 0;
    
    }

}
