package unnamed;

public final class FixedItem extends Module {
    public FixedItem() {
        super(NodeParser.unscrambleText(""), 203, Category.DEFAULT);
    }
}
