/*
 * Runs a timed block-breaking task for the owning entity and the world around it. Once
 * shouldExecute passes, start zeroes the timer and each updateTask call adds one tick, sends crack
 * progress and may play a sound event. At tick 240 the block is removed, unless the difficulty is
 * peaceful. shouldContinueExecuting stops the task once the timer passes 240, the target becomes
 * blocked or the owner moves away, and resetTask then clears the crack display.
 */
package unnamed;

public final class BreakBlockTask
extends AiTaskBase {
    private int breakTime;
    /**
     * Starts at -1 so the first progress value, 0, always differs and is sent.
     */
    private int previousProgress = -1;
    private static final String EMPTY = "";

    @Override
    public void start() {
        super.start();
        this.breakTime = 0;
    }

    @Override
    public void updateTask() {
        super.updateTask();
        // A 1-in-20 roll per tick, so this event plays about once every 20 ticks on average.
        if (owner.getRandom().nextInt(20) == 0) {
            owner.world.playEvent(1010, this.targetX, this.targetY, this.targetZ, 0);
        }
        ++this.breakTime;
        // Maps the 240-tick timer onto stages 0 to 10; for example, tick 120 gives 120/240*10 = 5.
        int n = (int)((float)this.breakTime / 240.0f * 10.0f);
        // Progress is sent only when the stage changes, not on every tick.
        if (n != this.previousProgress) {
            owner.world.sendBlockBreakProgress(owner.getEntityId(), this.targetX, this.targetY, this.targetZ, n);
            this.previousProgress = n;
        }
        // Checks for exactly 240, so removal happens at most once per run.
        if (this.breakTime == 240 && owner.world.difficulty != Difficulty.PEACEFUL) {
            owner.world.removeBlock(this.targetX, this.targetY, this.targetZ);
            owner.world.playEvent(1012, this.targetX, this.targetY, this.targetZ, 0);
            owner.world.playEvent(2001, this.targetX, this.targetY, this.targetZ, BlockState.getId(this.block));
        }
    }

    @Override
    public boolean shouldExecute() {
        if (!super.shouldExecute()) {
            return false;
        }
        // The task also requires a boolean game rule to be on.
        if (!owner.world.getGameRules().getBoolean(RuleStrings.unscramble(EMPTY))) {
            return false;
        }
        return !this.block.isBlocked(owner.world, this.targetX, this.targetY, this.targetZ);
    }

    @Override
    public boolean shouldContinueExecuting() {
        double d = owner.distanceSq(this.targetX, this.targetY, this.targetZ);
        // The distance is squared, so 4.0 means the owner must stay within 2 blocks of the target.
        return this.breakTime <= 240 && !this.block.isBlocked(owner.world, this.targetX, this.targetY, this.targetZ) && d < 4.0;
    }

    @Override
    public void resetTask() {
        super.resetTask();
        // Sends stage -1, which replaces any crack stage shown for this entity.
        owner.world.sendBlockBreakProgress(owner.getEntityId(), this.targetX, this.targetY, this.targetZ, -1);
    }

    public BreakBlockTask(EntityBase creature) {
        super(creature);
    }
}
