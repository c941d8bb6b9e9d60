/*
 * A Material2 that reports itself as not opaque and passes its colour to the parent constructor.
 */
package unnamed;

public final class TransparentBlock extends Material2 {

    public TransparentBlock(SyntaxColor color) {
        super(color);
    }

    @Override
    public boolean isOpaque() {
        return false;
    }
}
