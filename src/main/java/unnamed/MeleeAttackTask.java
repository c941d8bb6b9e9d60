/*
 * Makes an entity chase and hit its attack target. isAlive copies the entity's current attack
 * target into target. That must happen first, because isActive and postRender use target without a
 * null check. postRender steers, paces and strikes on each call, and onFinish clears target.
 */
package unnamed;

public final class MeleeAttackTask extends ParticleBase
{
    public Creature3 target;
    private static final String EMPTY = "";
    public World2 world;
    public int attackCooldown;
    public EntityBase entity;
    
    @Override
    public void onFinish() {
        this.target = null;
        this.entity.getNavigator().stop();
    }
    
    @Override
    public boolean isActive() {
        if (!this.target.isAlive()) {
            return false;
        }
        // 225 is 15 squared, so the chase ends beyond a distance of 15.
        if (this.entity.getDistanceSqToEntity(this.target) > 225.0) {
            return false;
        }
        if (this.entity.getNavigator().hasNoPath() && !this.isAlive()) {
            return false;
        }
        return true;
    }
    
    @Override
    public void postRender() {
        this.entity.getLookControl().setLookAt(this.target, 30.0f, 30.0f);
        final double d0 = this.entity.width * 2.0f * this.entity.width * 2.0f;
        final double distanceSq = this.entity.getDistanceSq(this.target.posX, this.target.boundingBox.minY, this.target.posZ);
        double d2 = 0.8;
        // Reach is (2 × width) squared; a width of 0.6 gives 1.44. Between reach and 16, speed is
        // 1.33; otherwise within 225 it is 0.6, which includes targets in reach; farther than that
        // it is 0.8.
        if (distanceSq > d0 && distanceSq < 16.0) {
            d2 = 1.33;
        }
        else if (distanceSq < 225.0) {
            d2 = 0.6;
        }
        this.entity.getNavigator().moveTo(this.target, d2);
        // The cooldown drops before the reach check, so after a hit sets it to 20, the next hit
        // comes 20 calls later.
        this.attackCooldown = Math.max(this.attackCooldown - 1, 0);
        if (distanceSq <= d0 && this.attackCooldown <= 0) {
            this.attackCooldown = 20;
            this.entity.attack(this.target);
        }
    }
    
    public MeleeAttackTask(final EntityBase entity) {
        this.entity = entity;
        this.world = entity.world;
        this.setMutexBits(3);
    }
    
    @Override
    public boolean isAlive() {
        final Creature3 entitylivingbase = this.entity.getAttackTarget();
        if (entitylivingbase == null) {
            return false;
        }
        this.target = entitylivingbase;
        return true;
    }
}
