package unnamed;

public final class EntityPart
extends Marker2 {
    public final String label;
    private static final String emptyString = "";
    public final Navigator owner;

    public EntityPart(Navigator owner, String label, float scale, float fuel) {
        super(owner.getSize());
        this.setSize(scale, fuel);
        this.owner = owner;
        this.label = label;
    }

    @Override
    public boolean isOwner(Marker2 entity) {
        if (this == entity || this.owner == entity) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public void onTick(CompoundTag data) {
    }

    @Override
    public void readNbt(CompoundTag data) {
    }

    @Override
    public void onHit() {
    }

    @Override
    public boolean tryClick(EntityBase player, float dist) {
        if (this.isHidden()) {
            return false;
        }
        return this.owner.canMove(this, player, dist);
    }
}
