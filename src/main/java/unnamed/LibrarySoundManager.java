/*
 * Extends PlayerController so block clicks and attacks first pass through cancellable events, and
 * builds ClientPlayer instances from the game context and world handler given at construction. A
 * cancelled event skips the parent behaviour entirely.
 */
package unnamed;

public final class LibrarySoundManager  extends PlayerController {
    private GameContext library;
    private WorldHandler settings;

    public LibrarySoundManager(final GameContext client, final WorldHandler netHandler) {
        super(client, netHandler);
        this.library = client;
        this.settings = netHandler;
    }

    @Override
    public ClientPlayer createPlayer(final ServerWorld world, final PlayerStats statWriter) {
        // The stored context supplies both the client and its session.
        return new ClientPlayer(library, world, library.getSession(), settings, statWriter);
    }

    @Override
    public void clickBlock(final int x, final int y, final int z, final int event) {
        final BlockClickEvent blockClickEvent = new BlockClickEvent(x, y, z);
        blockClickEvent.call();
        if (blockClickEvent.isCancelled()) {
            return;
        }
        super.clickBlock(x, y, z, event);
    }

    @Override
    public void attackEntity(final PlayerEntity entityPlayer, final Entity entityCreature) {
        // Attacks on the local player, or on names EntityFilter exempts, are dropped silently,
        // with no event fired and no call to the parent.
        if (entityCreature != library.player && !EntityFilter.isExempt(entityCreature.getName())) {
            final AttackEntityEvent attackEvent = new AttackEntityEvent(entityCreature);
            attackEvent.call();
            if (attackEvent.isCancelled()) {
                return;
            }
            super.attackEntity(entityPlayer, entityCreature);
        }
    }

}
