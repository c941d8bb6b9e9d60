package unnamed;

public class RestrictedBlock extends BlockState {

    public boolean allowSelf;

    public RestrictedBlock(Material2 material, boolean allowSelf) {
        super(material);

        this.allowSelf = allowSelf;
    }

    @Override
    public boolean shouldSideBeRendered(WorldAccess world, int x, int y, int z, int side) {
        BlockState block = world.getBlockAt(x, y, z);
        if (allowSelf || block != this)
            return super.shouldSideBeRendered(world, x, y, z, side);
        else
            return false;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

}
