/*
 * A non-opaque, non-solid material that counts as liquid and is set up as layer one and
 * replaceable.
 */
package unnamed;

public final class FlatBlock2 extends Material2 {
    
    public FlatBlock2(SyntaxColor color) {
        super(color);
        this.setLayerOne();
        this.setReplaceable();
    }

	@Override
	public boolean isOpaque() {
		return false;
	}

    @Override
    public boolean isSolidMaterial() {
        return false;
    }

    @Override
    public boolean isLiquid() {
        return true;
    }
}
