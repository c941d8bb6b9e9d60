/*
 * isAlive rolls against the chance, 0.02 by default, and then picks a target. It takes the owner's
 * attack target first, otherwise the closest player when the watched class is PlayerEntity,
 * otherwise the closest entity of the class in the owner's box grown by maxDistance sideways and 3
 * up and down. onStart sets a look time of 40 to 79 ticks, and postRender turns the head toward
 * the target's eyes and counts that time down. isActive keeps the goal running while the target
 * lives, stays within maxDistance and time remains. onFinish clears the target.
 */
package unnamed;

/** Goal: now and then turns the owner's head toward the closest entity of a class in range, for a while. */
public class EntityAIHuntTarget extends ParticleBase {

    public final EntityBase owner;
    public Entity targetEntity;
    private final Class watchedClass;
    private final float maxDistance;
    private final float chance;
    private int lookTime;

    public EntityAIHuntTarget(EntityBase owner, Class watchedClass, float maxDistance) {
        this(owner, watchedClass, maxDistance, 0.02F);
    }

    public EntityAIHuntTarget(EntityBase owner, Class watchedClass, float maxDistance, float chance) {
        this.owner = owner;
        this.watchedClass = watchedClass;
        this.maxDistance = maxDistance;
        this.chance = chance;
        setLayer(2);
    }

    @Override
    public boolean isAlive() {
        // With chance 0.02, about one call in fifty gets past this check. A chance of 1 or more
        // always gets past.
        if (owner.getRandom().nextFloat() >= chance) {
            return false;
        }
        if (owner.getAttackTarget() != null) {
            targetEntity = owner.getAttackTarget();
        } else if (watchedClass == PlayerEntity.class) {
            targetEntity = owner.world.getClosestPlayerToEntity(owner, maxDistance);
        } else {
            targetEntity = owner.world.getClosestEntity(watchedClass,
                    owner.boundingBox.expand(maxDistance, 3.0D, maxDistance), owner);
        }
        return targetEntity != null;
    }

    @Override
    public boolean isActive() {
        // Compares squared distances so no square root is needed: a maxDistance of 8 allows up to
        // 64.
        return targetEntity.isEntityAlive()
                && owner.getDistanceSqToEntity(targetEntity) <= (double) (maxDistance * maxDistance) && lookTime > 0;
    }

    @Override
    public void onStart() {
        // nextInt(40) gives 0 to 39, so the look lasts 40 to 79 calls of postRender.
        lookTime = 40 + owner.getRandom().nextInt(40);
    }

    @Override
    public void onFinish() {
        targetEntity = null;
    }

    @Override
    public void postRender() {
        // targetEntity must be non-null here. It is set by a successful isAlive and cleared only
        // by onFinish.
        owner.getBehavior().setTarget(targetEntity.posX, targetEntity.posY + targetEntity.getEyeHeight(),
                targetEntity.posZ, 10.0F, owner.getSightRange());
        --lookTime;
    }
}
