/*
 * A block type that adds nothing to BlockState beyond passing its material up.
 */
package unnamed;

public class BlockBase extends BlockState {

    public BlockBase(Material2 material) {
        super(material);
    }
}
