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
        for (int i = path.getStartIndex(); i < path.size() && i <= path.getStartIndex() + 1; i++) {
            Node3 node = path.getNode(i);
            BlockState found = this.owner.world.getBlock(node.x, node.y, node.z);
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

    public abstract boolean shouldContinueExecuting();

    public void start() {
    }

    public void updateTask() {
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
        this.updateTask();
    }

    @Override
    public void onFinish() {
        this.resetTask();
    }
}
