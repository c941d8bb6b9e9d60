/*
 * Carries the attacked entity in a private final field set by the constructor; the class has no
 * getter for it.
 */
package unnamed;

/** Posted when the player attacks an entity; a module that cancels it keeps the attack from happening. */
public final class AttackEntityEvent extends ModuleBase {
    private final Entity target;

    public AttackEntityEvent(Entity target) {
        this.target = target;
    }
}
