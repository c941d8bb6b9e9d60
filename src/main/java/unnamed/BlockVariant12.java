/*
 * Adds nothing to BlockState; the constructor simply passes the given material to the superclass.
 */
package unnamed;

/** A block type that a JavaKeywordConstants entry is cast to; its own behaviour is not in the project. */
public class BlockVariant12 extends BlockState {
    public BlockVariant12(Material2 material) {
        super(material);
    }
}
