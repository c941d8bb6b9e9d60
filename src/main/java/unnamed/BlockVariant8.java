/*
 * Defines a BlockState subclass whose constructor only hands its material to BlockState.
 */
package unnamed;

/** A block type that a JavaKeywordConstants entry is cast to; its own behaviour is not in the project. */
public class BlockVariant8 extends BlockState {
    public BlockVariant8(Material2 material) {
        super(material);
    }
}
