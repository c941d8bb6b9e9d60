package unnamed;

public final class PrivateSetting extends BlockState {
    private static final String EMPTY = "";

    @Override
    public SyntaxColor getMapColor(int meta) {
        return SyntaxColor.defaultColor;
    }

    public PrivateSetting() {
        super(Material2.defaultMaterial);
        this.setCreativeTab(BooleanFlag.blockGroup);
    }
}
