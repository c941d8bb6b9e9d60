/*
 * A block with only the given material and no behaviour beyond BlockState's.
 */
package unnamed;

public class BaseBlock extends BlockState {

    public BaseBlock(Material2 material) {
        super(material);
    }
}
