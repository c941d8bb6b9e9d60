package unnamed;

/** The tamed animal sits and stays while its owner wants it to: it stops walking, and stands up when the goal ends. */
public final class SitGoal extends ParticleBase
{
    private final CreeperLikeMob entity;
    private boolean sitting;

    public SitGoal(final CreeperLikeMob entity) {
        this.entity = entity;
        this.setMutexBits(5);
    }

    @Override
    public boolean isAlive() {
        return this.sitting && this.entity.isTamed() && !this.entity.isInWater() && this.entity.onGround;
    }

    @Override
    public void onStart() {
        this.entity.getNavigator().clearPath();
        this.entity.setSitting(true);
    }

    @Override
    public void onFinish() {
        this.entity.setSitting(false);
    }

    public void setSitting(final boolean sitting) {
        this.sitting = sitting;
    }
}
