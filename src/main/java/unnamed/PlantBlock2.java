/*
 * Defines a single-stack item that spawns a cart entity of its stored type, either when used on an
 * air block or when its registered behavior emits it. The constructor registers the shared
 * behavior, whose emit picks a spot ahead of the facing and returns the stack reduced by one, or
 * defers to the default merge when there is no room.
 */
package unnamed;

public final class PlantBlock2 extends Item {

	private static final KeyedRegistry behavior = new ParticleSpawner2() {
		private static final String label = "";

		@Override
		public void sendEffect(Volume volume) {
			volume.getTarget().playEffect(1000, volume.getOriginX(), volume.getSizeX(), volume.getCenterZ(), 0);
		}

		@Override
		public ItemStack2 emit(Volume volume, ItemStack2 stack) {
			Facing offset = DirectionalBlock.facingFromMeta(volume.getFacingMeta());
			World2 world = volume.getTarget();
			// The cart is placed 1.125 units from the volume's centre along the facing, while bx,
			// by, bz name the adjacent block checked for room.
			double x = volume.getCenterY() + offset.getDx() * 1.125F;
			double y = volume.getCenterX() + offset.getDy() * 1.125F;
			double z = volume.getSpeed() + offset.getDz() * 1.125F;
			int bx = volume.getOriginX() + offset.getDx();
			int by = volume.getSizeX() + offset.getDy();
			int bz = volume.getCenterZ() + offset.getDz();
			double dy;
			World2 targetWorld;
			BlockState state;
			// An air block ahead spawns at that height; a block with AIR material over an air
			// block lowers the cart by one; any other case falls back to the default behavior.
			if (BooleanFlag.isAir(state = world.getBlockAt(bx, by, bz))) {
				dy = 0;
				targetWorld = world;
			} else if (state.getMaterial() != Material2.AIR || !BooleanFlag.isAir(world.getBlockAt(bx, by - 1, bz))) {
				return DEFAULT.merge(volume, stack);
			} else {
				dy = -1;
				targetWorld = world;
			}
			RailCart cart = RailCart.create(targetWorld, x, y + dy, z, ((PlantBlock2) stack.getItem()).type);
			if (stack.hasDisplayName()) {
				cart.setCustomName(stack.getDisplayName());
			}
			world.spawnEntity(cart);
			stack.split(1);
			return stack;
		}
	};
	private static final String label = "";
	public int type;

	public PlantBlock2(int type) {
		maxStackSize = 1;
		this.type = type;
		setCreativeTab(BooleanFlag.DEFAULT_TAB);
		DirectionalBlock.DEFAULT_TEXTURE.register(this, behavior);
	}

	@Override
	public boolean onBlockStartBreak(ItemStack2 stack, PlayerEntity player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
		if (BooleanFlag.isAir(world.getBlockAt(x, y, z))) {
			// Only the non-remote world spawns the cart, centred by adding 0.5 per axis, but the
			// stack shrinks on both sides.
			if (!world.isRemote) {
				RailCart cart = RailCart.create(world, x + 0.5F, y + 0.5F, z + 0.5F, type);
				if (stack.hasDisplayName()) {
					cart.setCustomName(stack.getDisplayName());
				}
				world.spawnEntity(cart);
			}
			--stack.stackSize;
			return true;
		} else {
			return false;
		}
	}

}
