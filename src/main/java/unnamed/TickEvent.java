/*
 * Holds the player it was made with; both getters return that same player.
 */
package unnamed;

public final class TickEvent extends ModuleBase {
    private final PlayerEntity holder;

    public TickEvent(PlayerEntity holder) {
        this.holder = holder;
    }

    public PlayerEntity getHolder() {
        return this.holder;
    }

    public PlayerEntity getBlock() {
        return this.holder;
    }
}
