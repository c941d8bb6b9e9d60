/*
 * Keeps at most one tracked target matching the snapshot's shape: it drops the target when the
 * shape changes or the tracker stops tracking it, waits a random cooldown, then creates and
 * registers a replacement.
 */
package unnamed;

import java.util.Random;

public final class RandomRetargetController implements Tickable {
    private final GameContext provider;
    private final Random random = new Random();
    private int cooldown = 100;
    private AbstractEntityState target;

    @Override
    public void tick() {
        final GameContext.EntitySnapshot snapshot = provider.getSnapshot();
        if (target != null) {
            // Drop the current target when the shape no longer matches
            if (!snapshot.getShape().equals(target.getShape())) {
                provider.getTargetTracker().forget(target);
                cooldown = MathHelper.randomInRange(random, 0, snapshot.getMinCooldown() / 2);
            }

            if (!provider.getTargetTracker().isTracking(target)) {
                this.target = null;
                // Unless a shape change just lowered it, cooldown is Integer.MAX_VALUE while a
                // target is held, so the fresh random wait wins.
                cooldown = Math.min(MathHelper.randomInRange(random, snapshot.getMinCooldown(), snapshot.getMaxCooldown()), cooldown);
            }
        }
        // The post-decrement tests the old value, so the initial 100 yields a target on the 101st
        // tick.
        if (this.target == null) if (cooldown-- <= 0) {
            this.target = ParticleEffect.create(snapshot.getShape());
            provider.getTargetTracker().remember(this.target);
            // Parks the countdown until the target is dropped.
            cooldown = Integer.MAX_VALUE;
        }
    }

    public RandomRetargetController(final GameContext provider) {
        this.provider = provider;
    }
}
