package unnamed;

public final class FollowPathBehavior extends EntityAIHuntTarget {

    private final Owner owner;

    @Override
    public boolean onStart() {
        if (owner.hasTarget()) {
            this.targetEntity = owner.getTargetId();
            return true;
        }

        return false;
    }

    public FollowPathBehavior(Owner shape) {
        super(shape, PlayerEntity.class, 8.0F);
        this.owner = shape;
    }
}
