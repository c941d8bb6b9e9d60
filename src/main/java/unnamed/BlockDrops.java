/*
 * An abstract block base whose constructor always passes the PLANT material to Block.
 */
package unnamed;

/**
 * Base of a block that only says what it drops, how many and its map colour. Its material is not in the code;
 * the one subclass, PlantBlock, is a plant by its name.
 */
public abstract class BlockDrops extends Block {

    public BlockDrops() {
        super(Material2.PLANT);
    }
}
