/*
 * Subclasses supply updateRotation, which is called with the block's world position; the
 * constructor only passes the material up.
 */
package unnamed;

/**
 * The block whose tile (PeriodicTickBlock) asks it every 20 ticks to update itself. Which block it is, and what it
 * reads, is not in the code: a block that has such a tile overrides updateRotation.
 */
public abstract class PressurePlate extends BlockState {

    public PressurePlate(Material2 material) {
        super(material);
    }

    public abstract void updateRotation(World2 world, int x, int y, int z);
}
