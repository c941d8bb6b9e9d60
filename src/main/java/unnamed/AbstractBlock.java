/*
 * Makes a block carry a tile entity: it turns the container flag on, builds the entity through a
 * chain of factory methods, drops the entity when the block breaks, and passes block events on to
 * it.
 */
package unnamed;

/**
 * A block that keeps a tile entity: the chunk creates it through createTileEntity when the block is set, and
 * removes it when the block is broken.
 */
public class AbstractBlock extends BlockState implements BlockFactory {

    public AbstractBlock(Material2 material) {
        super(material);
        // Set in the constructor, so every instance of this class or a subclass has the container
        // flag on.
        this.isBlockContainer = true;
    }

    public BlockEntity createTileEntity(World2 world, int meta) {
        // create, createTileEntity and createBlockEntity form one chain, so overriding
        // createBlockEntity is enough; as written here it returns null, meaning no entity.
        return this.createBlockEntity(world, meta);
    }

    public BlockEntity createBlockEntity(World2 world, int meta) {
        return null;
    }

    @Override
    public BlockEntity create(World2 world, int meta) {
        return this.createTileEntity(world, meta);
    }

    @Override
    public void breakBlock(World2 world, int x, int y, int z, Block block, int meta) {
        // The parent's break handling runs first, and the tile entity at the position is removed
        // after it.
        super.breakBlock(world, x, y, z, block, meta);
        world.removeTileEntity(x, y, z);
    }

    @Override
    public boolean onBlockEventReceived(World2 world, int x, int y, int z, int eventId, int eventParameter) {
        super.onBlockEventReceived(world, x, y, z, eventId, eventParameter);
        BlockEntity entity = world.getTileEntity(x, y, z);
        // The parent's result is ignored: the answer is true only when a tile entity exists at the
        // position and accepts the event.
        return entity != null && entity.receiveClientEvent(eventId, eventParameter);
    }
}
