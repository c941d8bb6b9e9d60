/*
 * Bundles the world and player a module is activated for; both are fixed at construction and read
 * back through getters, with no null checks.
 */
package unnamed;

/**
 * The event that the module bus hands to a module when it is activated in a world: the world and the
 * player it acts for.
 */
public final class BlockDropHolder extends ModuleBase {
    private final World2 world;
    private final PlayerEntity player;

    public BlockDropHolder(World2 world, PlayerEntity player) {
        this.world = world;
        this.player = player;
    }

    public World2 getWorld() {
        return this.world;
    }

    public PlayerEntity getPlayer() {
        return this.player;
    }
}
