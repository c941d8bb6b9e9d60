/*
 * A behaviour on layer 5 tied to one EntityBase. It stays alive only while the entity is tamed,
 * not dead and on the ground. It then stays alive if there is no target pose, or otherwise while
 * its own forceFinished flag is set and no nearby target has a revenge target. onStart and
 * onFinish set and clear the entity's matching flag.
 */
package unnamed;

public final class FinishBehavior
extends
ParticleBase
{
    private EntityBase entity;
    private boolean forceFinished;

    private static final String EMPTY = "";

    public FinishBehavior(final EntityBase entity) {
        this.entity = entity;
        this.setLayer(5);
    }

    @Override
    public void onStart() {
        // Starting resets the entity's timer and marks the entity force-finished. onFinish is the
        // only place here that clears that mark.
        this.entity.getTimer().reset();
        this.entity.setForceFinished(true);
    }

    @Override
    public boolean isAlive() {
        if (!this.entity.isTamed()) {
            return false;
        }
        if (this.entity.isDead()) {
            return false;
        }
        if (!this.entity.onGround) {
            return false;
        }
        final Creature3 target;
        if ((target = this.entity.getTargetPose()) == null) {
            return true;
        }
        // 144 is 12 squared, so this ends the behaviour when the target is within 12 units and has
        // a revenge target.
        if (this.entity.getSquaredDistance(target) < 144.0 && target.getRevengeTarget() != null) {
            return false;
        }
        return this.forceFinished;
    }

    @Override
    public void
    onFinish()
    {
        this.entity.setForceFinished(false);
    }

    public void setForceFinished(final boolean isFinished) {
        this.forceFinished = isFinished;
    }

    /**
     * Sitting writes this behaviour's own flag, not the entity's.
     */
    public void setSitting(final boolean sitting) {
        this.setForceFinished(sitting);
    }
}
