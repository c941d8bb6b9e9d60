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
        world.getTargetSystem().trackTarget(targetX, targetY, targetZ, maxDistance);
    }

    public TargetTracker(AbstractCreatureEntity world, double maxDistance, float range) {
        this.world = world;
        this.maxDistance = maxDistance;
        this.range = range;
        setPriority(1);
    }

    @Override
    public void onFinish() {
        target = null;
    }

    @Override
    public boolean isActive() {
        if (!world.getTargetSystem().isDisabled() && target.isValid() && target.distanceSqTo(world) < range * range)
            return true;
        else
            return false;
    }

    @Override
    public boolean isAlive() {
        target = world.findTarget();
        if (target == null)
            return false;
        if (target.distanceSqTo(world) > range * range)
            return false;
        Vec3 temp = PathFinder2.findPath(world, 16, 7, world.level.getBlockGrid().getCell(target.posX, target.posY, target.posZ));
        if (temp == null)
            return false;
        targetX = temp.x;
        targetY = temp.y;
        targetZ = temp.z;
        return true;
    }
}
