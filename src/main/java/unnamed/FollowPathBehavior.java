/*
 * A hunt-target behavior for a Villager that runs only while the villager has a target, and takes
 * getTargetId as its own target.
 */
package unnamed;

public final class FollowPathBehavior extends EntityAIHuntTarget {

    private final Villager owner;

    @Override
    public boolean isAlive() {
        if (owner.hasTarget()) {
            this.targetEntity = owner.getTargetId();
            return true;
        }

        return false;
    }

    public FollowPathBehavior(Villager shape) {
        super(shape, PlayerEntity.class, 8.0F);
        this.owner = shape;
    }
}
