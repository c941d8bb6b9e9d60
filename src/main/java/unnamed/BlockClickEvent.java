/*
 * Holds the x, y and z of the block being hit as private fields, set once in the constructor and
 * given no accessors.
 */
package unnamed;

/** Posted when the player starts to break a block; a module that cancels it keeps the block from being hit. */
public final class BlockClickEvent extends ModuleBase {
    private final int x;
    private final int y;
    private final int z;

    public BlockClickEvent(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
