/*
 * Ticks a cart's rolling sound and a powered cart's drag by hand with null worlds. The sound reads
 * the cart's horizontal speed on each update. Motions 0.12 and 0.16 give speed 0.2. Volume is
 * speed times 0.7, with speed held at 0.5, and below 0.01 the sound is silent. It ends only once
 * the cart is dead.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Carts: the rolling sound the client world starts for each cart it adds (ParticleFx), as the sound handler ticks it,
 * and the powered cart's push (DriftingParticle; the push direction is what a player's click sets, by hand here).
 */
class RenderingCartSoundTest {
    @Test
    void theSoundFollowsTheCartLouderWithSpeedUpToAHalfAndEndsWithIt() {
        HopperMinecart cart = new HopperMinecart(null, 1, 2, 3);
        ParticleFx sound = new ParticleFx(cart);

        cart.motionX = 0.12;
        cart.motionZ = 0.16;
        sound.update();
        assertEquals(0.2F * 0.7F, sound.getVolume(), 1e-6F, "speed 0.2");
        assertEquals(3.0F, sound.getZPosF(), 1e-6F);

        cart.motionX = 3.0;
        sound.update();
        assertEquals(0.5F * 0.7F, sound.getVolume(), 1e-6F, "held at speed 0.5");

        cart.motionX = 0.005;
        cart.motionZ = 0.0;
        sound.update();
        assertEquals(0.0F, sound.getVolume(), "silent below 0.01");
        assertFalse(sound.isDonePlaying());

        cart.isDead = true;
        sound.update();
        assertTrue(sound.isDonePlaying());
    }

    @Test
    void aPushedPoweredCartSpeedsUpAlongThePushWhateverItsLengthAndAnUnpushedOneCoasts() {
        DriftingParticle pushed = new DriftingParticle(null, 0, 0, 0);
        pushed.velocityX = 3.0;
        pushed.velocityY = 4.0;
        pushed.motionX = pushed.motionZ = 1.0;
        // The push (3,4) counts only by direction, (0.6,0.8). Each motion of 1.0 becomes 0.8,
        // gains 0.05 times its push component, and is then scaled by 0.96.
        pushed.applyDrag();
        assertEquals((0.8 + 0.6 * 0.05) * 0.96, pushed.motionX, 1e-6);
        assertEquals((0.8 + 0.8 * 0.05) * 0.96, pushed.motionZ, 1e-6);

        DriftingParticle coasting = new DriftingParticle(null, 0, 0, 0);
        coasting.motionX = 1.0;
        coasting.applyDrag();
        // With no push, the motion is scaled by 0.98 and then by 0.96.
        assertEquals(0.98 * 0.96, coasting.motionX, 1e-6);
    }
}
