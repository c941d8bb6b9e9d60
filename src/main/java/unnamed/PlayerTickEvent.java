/*
 * Carries the aimed-at entity set at construction; getEntity returns it as given.
 */
package unnamed;

// The event the client posts for its player with the entity it aims at (HotbarSelector picks the weapon for it).
public final class PlayerTickEvent extends ModuleBase {
    private final Entity entity;

    public PlayerTickEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return this.entity;
    }
}
