package unnamed;

public final class DefaultChunkGenerator extends RedstoneWire8 {

    @Override
    public IIcon getIcon(int side, int meta) {
        return JavaKeywordConstants.x.getIcon(1);
    }

    public DefaultChunkGenerator() {
        super(true);
    }

}
