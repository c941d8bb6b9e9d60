/*
 * Defines a BlockState subclass whose constructor only passes the given material to BlockState.
 */
package unnamed;

/** A block type that a JavaKeywordConstants entry is cast to; its own behaviour is not in the project. */
public class BlockVariant19 extends BlockState {
    public BlockVariant19(Material2 material) {
        super(material);
    }
}
