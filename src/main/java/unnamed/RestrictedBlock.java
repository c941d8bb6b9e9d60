package unnamed;

public class RestrictedBlock extends BlockState {

    public boolean allowSelf;

    public RestrictedBlock(Material material, boolean allowSelf) {
        super(material);

        this.allowSelf = allowSelf;
    }

    @Override
    public boolean canPlaceAt(WorldAccess world, int x, int y, int z, int side) {
        BlockState block = world.getBlockAt(x, y, z);
        if (allowSelf || block != this)
            return super.canPlaceAt(world, x, y, z, side);
        else
            return false;
    }

    @Override
    public boolean canBeReplaced() {
        return false;
    }

}
