/*
 * Runs in three steps driven through the ParticleBase callbacks. isAlive tests whether a door
 * blocks the mob, onStart records which side of the door the mob stands on, and postRender checks
 * each update whether the mob has crossed to the other side, which ends the task through isActive.
 */
package unnamed;

/**
 * The base of a mob's goal that acts on a wooden door in its way (BreakBlockTask): once the mob has walked into
 * something, it looks for the door at the mob's current and next path point and keeps its position and block.
 */
public abstract class AiTaskBase extends ParticleBase {
    protected EntityBase owner;
    protected int targetX;
    protected int targetY;
    protected int targetZ;
    protected BlockState block;
    private boolean passed;
    private float doorX;
    private float doorZ;

    public AiTaskBase(EntityBase creature) {
        this.owner = creature;
    }

    public boolean shouldExecute() {
        if (!this.owner.collidedHorizontally) {
            return false;
        }
        PathResult path = this.owner.getNavigator().getPathTarget();
        if (path == null || path.isFinished()) {
            return false;
        }
        // Looks only at the current path point and the one after it, and stops at the end of the
        // path.
        for (int i = path.getStartIndex(); i < path.size() && i <= path.getStartIndex() + 1; i++) {
            Node3 node = path.getNode(i);
            BlockState found = this.owner.world.getBlock(node.x, node.y, node.z);
            // Only the wooden door counts, and only within 1.5 blocks horizontally: 2.25 is 1.5
            // squared, and passing the mob's own posY leaves height out of the distance.
            if (found != null && found == JavaKeywordConstants.woodenDoor
                    && this.owner.distanceSq(node.x + 0.5D, this.owner.posY, node.z + 0.5D) <= 2.25D) {
                this.targetX = node.x;
                this.targetY = node.y;
                this.targetZ = node.z;
                this.block = found;
                return true;
            }
        }
        return false;
    }

    /** Until the mob has walked through the door: the door then lies on the other side of it. */
    public boolean shouldContinueExecuting() {
        return !this.passed;
    }

    public void start() {
        this.passed = false;
        // The vector from the mob to the door's centre when the task starts; updateTask compares
        // each new vector against it.
        this.doorX = (float) (this.targetX + 0.5D - this.owner.posX);
        this.doorZ = (float) (this.targetZ + 0.5D - this.owner.posZ);
    }

    public void updateTask() {
        float x = (float) (this.targetX + 0.5D - this.owner.posX);
        float z = (float) (this.targetZ + 0.5D - this.owner.posZ);
        // A negative dot product means the door's centre now lies behind the mob. With the door at
        // (1, 0) at the start and later at (-0.5, 0.2), the product is -0.5, so the mob has
        // passed.
        if (this.doorX * x + this.doorZ * z < 0.0F) {
            this.passed = true;
        }
    }

    public void tick() {
        this.updateTask();
    }

    public void stop() {
        this.resetTask();
    }

    public void resetTask() {
    }

    @Override
    public boolean isAlive() {
        return this.shouldExecute();
    }

    @Override
    public boolean isActive() {
        return this.shouldContinueExecuting();
    }

    @Override
    public void onStart() {
        this.start();
    }

    @Override
    public void postRender() {
        this.tick();
    }

    @Override
    public void onFinish() {
        this.stop();
    }
}
