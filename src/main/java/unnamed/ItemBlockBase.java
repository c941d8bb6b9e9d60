/*
 * Passes Material2.DEFAULT to Block's constructor, so every subclass starts with that same
 * material.
 */
package unnamed;

/**
 * Base of a block with item variants (DualItemBlock). Its material is not in the code: it is the default material,
 * null until the game that names the materials sets it.
 */
public abstract class ItemBlockBase extends Block {

    public ItemBlockBase() {
        super(Material2.DEFAULT);
    }
}
