/*
 * Builds block entities from a world and int; createTileEntity forwards to create.
 */
package unnamed;

public interface BlockFactory {
	public BlockEntity create(
								final World2 level, final int type);

	default BlockEntity createTileEntity(World2 world, int meta) {
		return this.create(world, meta);
	}
}
