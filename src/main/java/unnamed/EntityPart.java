/*
 * An entity that stands for one labelled piece of an owner Navigator. It is built from the owner's
 * player and given a fixed size. It collides and treats the owner as equal to itself. It stores
 * nothing in NBT and hands damage on to the owner.
 */
package unnamed;

public final class EntityPart
extends Entity {
    public final String label;
    private static final String emptyString = "";
    public final Navigator owner;

    public EntityPart(Navigator owner, String label, float scale, float fuel) {
        super(owner.getPlayer());
        this.setSize(scale, fuel);
        this.owner = owner;
        this.label = label;
    }

    @Override
    public boolean isEntityEqual(Entity entity) {
        // A part counts as the same entity as its owner, so checks against either one match.
        if (this == entity || this.owner == entity) {
            return true;
        }
        return false;
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    protected void writeEntityToNBT(CompoundTag data) {
    }

    @Override
    protected void readEntityFromNBT(CompoundTag data) {
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public boolean attackEntityFrom(DamageSource player, float dist) {
        if (this.isEntityInvulnerable()) {
            return false;
        }
        // The owner decides whether the hit counts, and is given this part, the source and the
        // amount.
        return this.owner.canMove(this, player, dist);
    }
}
