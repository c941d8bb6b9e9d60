/*
 * Drives a mob toward its current attack target and strikes it when close enough. isAlive checks
 * the target and computes a path into targetEntry, and onStart then hands that path to the
 * navigator, so onStart depends on isAlive having just succeeded. isActive decides whether to keep
 * going, postRender runs each update to re-path and attack, and onFinish clears the path.
 * Re-pathing is throttled by timer and attacks by unseenTicks.
 */
package unnamed;

public final class ChaseTargetGoal extends ParticleBase
{
    private static final String emptyString;
    
    static {
        emptyString = "";
    }
    
    public EntityBase mob;
    public World2 targetFinder;
    public PathResult targetEntry;
    public double maxDistance;
    /**
     * Target position at the last re-path; all three at zero counts as no position recorded yet,
     * which forces the first re-path.
     */
    private double lastTargetX;
    private double lastTargetY;
    private double lastTargetZ;
    /**
     * Counts down once per postRender; a new path is requested only when it reaches zero or below.
     */
    private int timer;
    public boolean checkSight;
    /**
     * Optional filter checked in isAlive: when null any target class is accepted, otherwise the
     * target must be an instance of it.
     */
    public Class targetClass;
    /**
     * Attack cooldown: decremented each update, floored at zero, and reset to 20 after each
     * attack.
     */
    public int unseenTicks;
    
    public ChaseTargetGoal(final EntityBase mob, final double distance, final boolean checkSight) {
        this.mob = mob;
        this.targetFinder = mob.worldObj;
        this.maxDistance = distance;
        this.checkSight = checkSight;
        this.setMutexBits(3);
    }
    
    public ChaseTargetGoal(final EntityBase mob, final Class target, final double distance, final boolean checkSight) {
        this(mob, distance, checkSight);
        this.targetClass = target;
    }
    
    @Override
    public boolean isActive() {
        final Creature3 entitylivingbase;
        if ((entitylivingbase = this.mob.getAttackTarget()) == null) {
            return false;
        }
        if (!entitylivingbase.isAlive()) {
            return false;
        }
        if (!this.checkSight) {
            return !this.mob.getNavigator().isEmpty();
        }
        // With sight checking on, staying active needs the target's block position to be within
        // the mob's bounds; this cast requires the mob to be an AbstractCreatureEntity.
        return ((AbstractCreatureEntity) this.mob).isWithinBounds(MathHelper.floorToInt(entitylivingbase.posX), MathHelper.floorToInt(entitylivingbase.posY), MathHelper.floorToInt(entitylivingbase.posZ));
    }
    
    @Override
    public boolean isAlive() {
        final Creature3 entitylivingbase;
        if ((entitylivingbase = this.mob.getAttackTarget()) == null) {
            return false;
        }
        if (!entitylivingbase.isAlive()) {
            return false;
        }
        if (this.targetClass != null && !this.targetClass.isAssignableFrom(entitylivingbase.getClass())) {
            return false;
        }
        this.targetEntry = this.mob.getNavigator().getPathToEntity(entitylivingbase);
        return this.targetEntry != null;
    }
    
    @Override
    public void onStart() {
        this.mob.getNavigator().setPath(this.targetEntry, this.maxDistance);
        this.timer = 0;
    }
    
    @Override
    public void onFinish() {
        this.mob.getNavigator().clearPath();
    }
    
    @Override
    public void postRender() {
        final Creature3 entitylivingbase;
        this.mob.getLookHelper().setLookPositionWithEntity(entitylivingbase = this.mob.getAttackTarget(), 30.0f, 30.0f);
        final double d0;
        final double d2 = d0 = this.mob.getDistanceSq(entitylivingbase.posX, entitylivingbase.boundingBox.minY, entitylivingbase.posZ);
        // squared reach: twice the attacker's width, plus the target's width
        final double d3 = this.mob.width * 2.0f * this.mob.width * 2.0f + entitylivingbase.width;
        --this.timer;
        if ((this.checkSight || this.mob.getEntitySenses().canSee(entitylivingbase)) && this.timer <= 0 && ((this.lastTargetX == 0.0 && this.lastTargetY == 0.0 && this.lastTargetZ == 0.0) || entitylivingbase.getDistanceSq(this.lastTargetX, this.lastTargetY, this.lastTargetZ) >= 1.0 || this.mob.getRandom().nextFloat() < 0.05f)) {
            this.lastTargetX = entitylivingbase.posX;
            this.lastTargetY = entitylivingbase.boundingBox.minY;
            this.lastTargetZ = entitylivingbase.posZ;
            // Next re-path comes in 4 to 10 updates, plus 10 beyond squared distance 1024 or 5
            // beyond 256; a target 20 blocks away (400) gives 9 to 15, and a failed move adds 15
            // more.
            this.timer = 4 + this.mob.getRandom().nextInt(7);
            if (d0 > 1024.0) {
                this.timer += 10;
            }
            else if (d0 > 256.0) {
                this.timer += 5;
            }
            if (!this.mob.getNavigator().tryMoveToEntity(entitylivingbase, this.maxDistance)) {
                this.timer += 15;
            }
        }
        this.unseenTicks = Math.max(this.unseenTicks - 1, 0);
        // Example: an attacker 0.6 wide gives 1.44, plus a 0.6-wide target, so it strikes within a
        // squared distance of 2.04.
        if (d2 <= d3 && this.unseenTicks <= 0) {
            this.unseenTicks = 20;
            if (this.mob.getHeldItem() != null) {
                this.mob.swingArm();
            }
            this.mob.attackEntity(entitylivingbase);
        }
    }
}
