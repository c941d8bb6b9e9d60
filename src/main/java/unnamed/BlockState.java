package unnamed;

/**
 * The block type as the world, the chunks and the block constants hold it: every block is one.
 */
public class BlockState extends Block {

    public BlockState(Material2 material) {
        super(material);
    }
}
