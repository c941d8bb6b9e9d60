/*
 * Movement task that now and then picks a probe from a nearby flock and walks the owner to it,
 * unless it is clear daytime with a solid top block or the dimension is foggy. isAlive decides
 * whether to start and stores the target as it does so. onStart then sets the navigator path, and
 * isActive keeps the task running while the navigator is busy. onFinish remembers the reached spot
 * and drops the target.
 */
package unnamed;

public final class MoveToTargetTask extends ParticleBase {
    private AbstractCreatureEntity owner;
    private Probe target;
    private int lastX;
    private int lastZ;
    private static final String EMPTY = "";

    @Override
    public void onStart() {
        // Clearing lastX turns off the near-last-target check in isAlive until onFinish records a
        // new spot.
        this.lastX = -1;
        // A squared distance above 256 means more than 16 blocks. findPath, called with 14 and 3,
        // is then asked for an intermediate point toward the block centre, and a null result
        // leaves the navigator unchanged.
        if (this.owner.getDistanceSq(this.target.getEndX(), this.target.originY, this.target.getEndZ()) > 256.0D) {
            Vec3 path;
            if ((path = PathFinder2.findPath(this.owner, 14, 3, this.owner.world.getVecPool().getVec((double) this.target.getEndX() + 0.5D, (double) this.target.getOriginY(), (double) this.target.getEndZ() + 0.5D))) != null) {
                this.owner.getNavigator().setPath(path.x, path.y, path.z, 1.0D);
            }
        } else {
            this.owner.getNavigator().setPath((double) this.target.getEndX() + 0.5D, (double) this.target.getOriginY(), (double) this.target.getEndZ() + 0.5D, 1.0D);
        }

    }

    @Override
    public void onFinish() {
        this.lastX = this.target.getEndX();
        this.lastZ = this.target.getEndZ();
        this.target = null;
    }

    @Override
    public boolean isAlive() {
        int blockX = FastMath.floorToInt(this.owner.posX);
        int blockY = FastMath.floorToInt(this.owner.posY);
        int blockZ = FastMath.floorToInt(this.owner.posZ);
        if (this.owner.world.isDaytime() && !this.owner.world.isRaining() && this.owner.world.getTopBlock(blockX, blockZ).isSolid() || ((DimensionEffects) ((World2) this.owner.world).provider).foggy) {
            return false;
        } else if (this.owner.getRandom().nextInt(50) != 0) {
            return false;
        } else if (this.lastX != -1 && this.owner.getDistanceSq((double) this.lastX, this.owner.posY, (double) this.lastZ) < 4.0D) {
            return false;
        } else {
            Flock finder;
            if ((finder = this.owner.world.sharedData.getFlock(blockX, blockY, blockZ, 14)) == null) {
                return false;
            } else if ((this.target = finder.getProbe(blockX, blockY, blockZ)) != null) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean isActive() {
        return !this.owner.getNavigator().isIdle();
    }

    public MoveToTargetTask(AbstractCreatureEntity owner) {
        this.lastX = -1;
        this.lastZ = -1;
        this.owner = owner;
        this.setMutexBits(1);
    }
}
