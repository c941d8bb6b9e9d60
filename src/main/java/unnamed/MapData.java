/*
 * Pairs a map holder with a counter kept per player.
 */
package unnamed;

/**
 * What a map keeps for one player who holds it: the player and the count of the map's updates for that
 * player, which chooses the columns redrawn on each update.
 */
public final class MapData {
    public final PlayerEntity player;
    /**
     * Starts at zero, the default for an int field.
     */
    public int updateCount;

    public MapData(PlayerEntity player) {
        this.player = player;
    }
}
