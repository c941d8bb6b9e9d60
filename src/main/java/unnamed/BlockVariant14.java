/*
 * Adds nothing to BlockState; the constructor just hands its material up to the superclass.
 */
package unnamed;

/** A block type that a JavaKeywordConstants entry is cast to; its own behaviour is not in the project. */
public class BlockVariant14 extends BlockState {
    public BlockVariant14(Material2 material) {
        super(material);
    }
}
