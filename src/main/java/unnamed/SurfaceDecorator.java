/*
 * Block module whose icon depends on meta and side, and whose meta is set from the placer's yaw.
 * When it is placed on top of two stacked fence or wall blocks, it replaces the stack with
 * getDecorBlock(0), spawns a mob and emits particles. updateStates must run before getStateFor can
 * return registered icons.
 */
package unnamed;

public final class SurfaceDecorator extends AbstractMaskedModule {
	private boolean fancy;
	private IIcon standBlock;
	private static final String EMPTY = "";
	private IIcon connectBlock;

	@Override
	public IIcon getStateFor(int meta, int side) {
		// Metas 0 and 1 show the connecting icon on every side. Metas 2, 5, 3 and 4 show the
		// standing icon only on sides 2, 3, 0 and 1 respectively and the default icon elsewhere,
		// and higher metas always show the default.
		if (meta == 1) {
			return this.connectBlock;
		} else if (meta == 0) {
			return this.connectBlock;
		} else if (side == 2 && meta == 2) {
			return this.standBlock;
		} else if (side == 3 && meta == 5) {
			return this.standBlock;
		} else if (side == 0 && meta == 3) {
			return this.standBlock;
		} else {
			return side == 1 && meta == 4 ? this.standBlock : this.defaultState;
		}
	}

	@Override
	public void updateStates(IconRegister register) {
		// The suffix of the standing icon depends on the fancy flag.
		this.standBlock = register.registerIcon(this.getBaseName() + Strings.decodeString("") + (this.fancy ? Feature.decodeString("") : Strings.decodeString("")));
		this.connectBlock = register.registerIcon(this.getBaseName() + Feature.decodeString(""));
		this.defaultState = register.registerIcon(this.getBaseName() + Strings.decodeString(""));
	}

	@Override
	public void decorate(World2 world, int x, int y, int z, Creature3 ray, ItemStack2 stack) {
		// Turns yaw into quarter turns offset by 2.5, masked to 0..3: yaw 0 gives 2, yaw 90 gives
		// 3, and yaw 180 gives 4 & 3 = 0.
		int meta = MathHelper.floorToInt((double) (ray.rotationYaw * 4.0F / 360.0F) + 2.5D) & 3;
		world.setMeta(x, y, z, meta, 2);
	}

	@Override
	public boolean canPlace(World2 world, int x, int y, int z) {
		// Needs a replaceable spot with support directly below it.
		return world.getBlockAt(x, y, z).material.isReplaceable() && World2.isSupported(world, x, y - 1, z);
	}

	public SurfaceDecorator(boolean fancy) {
		super(Material2.defaultMaterial);
		this.setSolid(true);
		this.fancy = fancy;
		this.setRenderType(BooleanFlag.ON);
	}

	@Override
	public void placeSurface(World2 world, int x, int y, int z) {
		super.placeSurface(world, x, y, z);
		// The two-fence pattern is checked before the wall pattern.
		if (world.getBlockAt(x, y - 1, z) == Block.FENCE && world.getBlockAt(x, y - 2, z) == Block.FENCE) {
			// Block changes and the mob spawn happen only when the world is not remote, while the
			// particles below are emitted either way.
			if (!world.isRemote) {
				world.setBlock(x, y, z, this.getDecorBlock(0), 0, 2);
				world.setBlock(x, y - 1, z, this.getDecorBlock(0), 0, 2);
				world.setBlock(x, y - 2, z, this.getDecorBlock(0), 0, 2);
				RangedAttackMob entity = new RangedAttackMob(world);
				// The mob is centred in the column and placed near the bottom of the replaced
				// blocks.
				entity.setPositionRotation((double) x + 0.5D, (double) y - 1.95D, (double) z + 0.5D, 0.0F, 0.0F);
				world.spawnEntity(entity);
				// Each block is set through setBlock before the spawn and through setBlockDirect
				// after it.
				world.setBlockDirect(x, y, z, this.getDecorBlock(0));
				world.setBlockDirect(x, y - 1, z, this.getDecorBlock(0));
				world.setBlockDirect(x, y - 2, z, this.getDecorBlock(0));
			}

			for (int i = 0; i < 120; ++i) {
				world.spawnParticle(Feature.decodeString(""), (double) x + world.rand.nextDouble(), (double) (y - 2) + world.rand.nextDouble() * 2.5D, (double) z + world.rand.nextDouble(), 0.0D, 0.0D, 0.0D);
			}

		} else {
			boolean connectHor;
			boolean connectVert;
			if (world.getBlockAt(x, y - 1, z) == Block.WALL && world.getBlockAt(x, y - 2, z) == Block.WALL) {
				// The arms are the blocks on either side of the middle wall block; if both axes
				// match, the x-axis arms are used.
				connectHor = world.getBlockAt(x - 1, y - 1, z) == Block.WALL && world.getBlockAt(x + 1, y - 1, z) == Block.WALL;
				connectVert = world.getBlockAt(x, y - 1, z - 1) == Block.WALL && world.getBlockAt(x, y - 1, z + 1) == Block.WALL;
				if (connectHor || connectVert) {
					world.setBlock(x, y, z, this.getDecorBlock(0), 0, 2);
					world.setBlock(x, y - 1, z, this.getDecorBlock(0), 0, 2);
					world.setBlock(x, y - 2, z, this.getDecorBlock(0), 0, 2);
					if (connectHor) {
						world.setBlock(x - 1, y - 1, z, this.getDecorBlock(0), 0, 2);
						world.setBlock(x + 1, y - 1, z, this.getDecorBlock(0), 0, 2);
					} else {
						world.setBlock(x, y - 1, z - 1, this.getDecorBlock(0), 0, 2);
						world.setBlock(x, y - 1, z + 1, this.getDecorBlock(0), 0, 2);
					}

					// The mob is spawned after the blocks are replaced and before the direct block
					// writes.
					HostileMobEntity2 entity = new HostileMobEntity2(world);
					entity.setAggressive(true);
					entity.setPositionRotation((double) x + 0.5D, (double) y - 1.95D, (double) z + 0.5D, 0.0F, 0.0F);
					world.spawnEntity(entity);

					for (int i = 0; i < 120; ++i) {
						world.spawnParticle(Strings.decodeString(""), (double) x + world.rand.nextDouble(), (double) (y - 2) + world.rand.nextDouble() * 3.9D, (double) z + world.rand.nextDouble(), 0.0D, 0.0D, 0.0D);
					}

					world.setBlockDirect(x, y, z, this.getDecorBlock(0));
					world.setBlockDirect(x, y - 1, z, this.getDecorBlock(0));
					world.setBlockDirect(x, y - 2, z, this.getDecorBlock(0));
					if (connectHor) {
						world.setBlockDirect(x - 1, y - 1, z, this.getDecorBlock(0));
						world.setBlockDirect(x + 1, y - 1, z, this.getDecorBlock(0));
					} else {
						world.setBlockDirect(x, y - 1, z - 1, this.getDecorBlock(0));
						world.setBlockDirect(x, y - 1, z + 1, this.getDecorBlock(0));
					}

				}
			}
		}
	}
}
