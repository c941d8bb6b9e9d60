/*
 * Keeps a user count that onClose raises and onContainerClosed lowers, so the two calls must come
 * in pairs.
 */
package unnamed;

/**
 * The tile of PostBlock: the block through which a player's own shared inventory is open. It counts the players
 * using it, and lets a player use it while it stands and the player is within reach.
 */
public class PostBlockEntity extends BlockEntity implements InventoryListener {

    public int playersUsing;

    @Override
    public void onClose() {
        ++this.playersUsing;
    }

    @Override
    public void onContainerClosed() {
        --this.playersUsing;
    }

    @Override
    public boolean canAccept(PlayerEntity player) {
        // The world must still hold this very tile at its position, so a tile that is no longer
        // there refuses. The squared distance to the block's centre must be at most 64, that is
        // within 8 blocks.
        return this.world.getBlockEntity(this.x, this.y, this.z) == this
                && player.getDistanceSqToPoint(this.x + 0.5D, this.y + 0.5D, this.z + 0.5D) <= 64D;
    }
}
