/*
 * Movement task that, now and then, sends a creature to a nearby spot picked by
 * PathFinder2.findNearest. isAlive does the checks and stores the target, onStart hands it to the
 * navigator at the configured speed, and isActive stays true while the navigator still has a path.
 * onStart uses the position stored by the last successful isAlive, so it relies on isAlive having
 * returned true first.
 */
package unnamed;

public final class WanderGoal extends ParticleBase
{
    private AbstractCreatureEntity mob;
    private double posX;
    private double posY;
    private double posZ;
    private double speed;
    private static final String emptyString = "";
    
    @Override
    public boolean isAlive() {
        // A mob whose idle time has reached 100 never starts this task.
        if (this.mob.getIdleTime() >= 100) {
            return false;
        }
        // Otherwise a 1-in-120 roll must succeed, so on average one check in 120 goes on to look
        // for a target.
        if (this.mob.getRandom().nextInt(120) != 0) {
            return false;
        }
        final Vec3 nearest = PathFinder2.findNearest(this.mob, 10, 7);
        // With no spot found, the stored target is left unchanged and the task does not start.
        if (nearest == null) {
            return false;
        }
        this.posX = nearest.x;
        this.posY = nearest.y;
        this.posZ = nearest.z;
        return true;
    }

    @Override
    public boolean isActive() {
        return !this.mob.getNavigator().noPath();
    }
    
    @Override
    public void onStart() {
        this.mob.getNavigator().tryMoveTo(this.posX, this.posY, this.posZ, this.speed);
    }
    
    public WanderGoal(final AbstractCreatureEntity mob, final double speed) {
        this.mob = mob;
        this.speed = speed;
        this.setLayer(1);
    }
}
