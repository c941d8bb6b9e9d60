package unnamed;

public final class PendingTargetGoal extends AbstractPathValidator {
    public EntityBase owner5;
    public Creature3 pendingTarget;
    private static final String EMPTY = "";
    private int lastValue;
    
    public PendingTargetGoal(AbstractCreatureEntity entity) {
        super(entity, false);
        this.owner5 = entity;
        this.setMutexBits(1);
    }
    
    @Override
    public boolean isAlive() {
        if (!this.owner5.isTamed()) {
            return false;
        }
        final Creature3 leader;
        if ((leader = this.owner5.getOwner()) == null) {
            return false;
        }
        this.pendingTarget = leader.getRevengeTarget();
        return leader.getRevengeTimer() != this.lastValue && this.isSuitableTarget(this.pendingTarget, false) && this.owner5.canSee(this.pendingTarget, leader);
    }
    
    @Override
    public void onStart() {
        this.owner.setAttackTarget(this.pendingTarget);
        final Creature3 leader;
        if ((leader = this.owner5.getOwner()) != null) {
            this.lastValue = leader.getRevengeTimer();
        }
        super.onStart();
    }
}
