/*
 * Contract: decide whether an entity may move, and supply a World2.
 */
package unnamed;

public interface Navigator {
    public boolean canMove(Entity entity, DamageSource source, float amount);

    public World2 getPlayer();
}
