/*
 * Implements a task that moves a creature toward a point near its attack target. isAlive must run
 * first: it caches the target and a path point from PathFinder2. onStart sends the navigator
 * there, isActive keeps the task running while a path remains and the target is valid and in
 * range, and onFinish clears the target.
 */
package unnamed;

public final class TargetTracker extends ParticleBase {

    private AbstractCreatureEntity world;
    private double maxDistance;
    private float range;
    private Creature3 target;
    private double targetY;
    private double targetX;
    private double targetZ;
    private static final String prefix = "";

    @Override
    public void onStart() {
        world.getNavigator().tryMoveTo(targetX, targetY, targetZ, maxDistance);
    }

    public TargetTracker(AbstractCreatureEntity world, double maxDistance, float range) {
        this.world = world;
        this.maxDistance = maxDistance;
        this.range = range;
        // Mutex bit 1 marks which other tasks this one conflicts with.
        setMutexBits(1);
    }

    @Override
    public void onFinish() {
        target = null;
    }

    @Override
    public boolean isActive() {
        // Uses strict less-than, while isAlive only rejects greater-than, so a target exactly at
        // range (for example, a squared distance of 256 with range 16) can start but not continue.
        // This dereferences target, which is null after onFinish until isAlive runs again.
        if (!world.getNavigator().noPath() && target.isValid() && target.distanceSqTo(world) < range * range)
            return true;
        else
            return false;
    }

    @Override
    public boolean isAlive() {
        target = world.getAttackTarget();
        if (target == null)
            return false;
        if (target.distanceSqTo(world) > range * range)
            return false;
        // Searches with the arguments 16 and 7 toward the target's current position; a null result
        // means no usable point and the task does not start.
        Vec3 temp = PathFinder2.findPath(world, 16, 7, world.world.getVectorPool().create(target.posX, target.posY, target.posZ));
        if (temp == null)
            return false;
        targetX = temp.x;
        targetY = temp.y;
        targetZ = temp.z;
        return true;
    }
}
