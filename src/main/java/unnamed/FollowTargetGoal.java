/*
 * A goal that uses the wolf's collar colour as a flag. onStart clears the path and captures the
 * attack target. postRender sets the colour to 1 while that target is visible and within 49, and
 * to -1 otherwise. isAlive keeps the goal running while the flag is positive or an attack target
 * is nearer than 9.
 */
package unnamed;

public final class FollowTargetGoal extends ParticleBase
{
    public EntityBase entity;
    public Creature3 target;
    private static final String EMPTY = "";
    
    @Override
    public void postRender() {
        // Every branch casts the entity to WolfEntity, so the goal needs a WolfEntity.
        if (this.target == null) {
            ((WolfEntity) this.entity).setCollarColor(-1);
        }
        else if (this.entity.distanceTo(this.target) > 49.0) {
            ((WolfEntity) this.entity).setCollarColor(-1);
        }
        else if (!this.entity.getSenses().canSee(this.target)) {
            ((WolfEntity) this.entity).setCollarColor(-1);
        }
        else {
            ((WolfEntity) this.entity).setCollarColor(1);
        }
    }
    
    public FollowTargetGoal(final EntityBase entity) {
        this.entity = entity;
        this.setLayer(1);
    }
    
    @Override
    public void onFinish() {
        this.target = null;
    }
    
    @Override
    public boolean isAlive() {
        final Creature3 livingentity = this.entity.getAttackTarget();
        return ((WolfEntity) this.entity).getCollarColor() > 0 || (livingentity != null && this.entity.distanceTo(livingentity) < 9.0);
    }
    
    @Override
    public void onStart() {
        this.entity.getNavigator().clearPath();
        this.target = this.entity.getAttackTarget();
    }
}
