/*
 * Toggle module in the DEFAULT category, constructed with the number 203.
 */
package unnamed;

public final class FixedItem extends ToggleModule {
    public FixedItem() {
        super(NodeParser.unscrambleText(""), 203, Category.DEFAULT);
    }
}
