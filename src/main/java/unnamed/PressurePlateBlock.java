/*
 * Models a block whose metadata holds a level from 0 to 3. Rain, buckets, flasks, certain
 * LightNode items and colliding entities raise or lower that level. Changes other than the rain
 * tick go through updatePower, which clamps the level and notifies neighbors. The level is also
 * returned unchanged as weak power.
 */
package unnamed;

import unnamed.LightNode.Kind;
import java.util.List;
import java.util.Random;

public final class PressurePlateBlock extends BlockState {
	private IIcon bottomIcon;
	private IIcon sideIcon;
	private IIcon topIcon;
	private static final String EMPTY_STRING = "";

	/**
	 * Gives the level surface height in block units: level 0 gives 6/16 = 0.375 and level 3 gives
	 * 15/16 = 0.9375. Out-of-range metadata is clamped first.
	 */
	public static float getPowerHeight(int meta) {
		return (6 + 3 * FastMath.clampInt(meta, 0, 3)) / 16.0F;
	}

	@Override
	public int getWeakPower(World2 world, int x, int y, int z, int side) {
		return identityMeta(world.getMetadata(x, y, z));
	}

	@Override
	public void fillWithRain(World2 world, int x, int y, int z) {
		// Only about one call in 20 acts, raising the level by one and stopping at 3 without going
		// through updatePower.
		if (world.rand.nextInt(20) != 1) {
			return;
		}
		int meta;

		if ((meta = world.getMetadata(x, y, z)) < 3) {
			world.setMetadata(x, y, z, meta + 1, 2);
		}
	}

	@Override
	public Item getPickedItem(World2 world, int x, int y, int z) {
		return KeywordTokens.blockItem;
	}

	@Override
	public void registerIcons(IconRegister register) {
		sideIcon = register
				.registerIcon(getTexturePrefix() + MissingFileException.decodeString("") + EncodedTextException.decodeString("")); //$NON-NLS-1$ //$NON-NLS-2$
		topIcon = register
				.registerIcon(getTexturePrefix() + MissingFileException.decodeString("")); //$NON-NLS-1$
		bottomIcon = register
				.registerIcon(getTexturePrefix() + EncodedTextException.decodeString("") + MissingFileException.decodeString("")); //$NON-NLS-1$ //$NON-NLS-2$
		blockIcon = register
				.registerIcon(getTexturePrefix() + EncodedTextException.decodeString("")); //$NON-NLS-1$
	}

	public static int identityMeta(int meta) {
		return meta;
	}

	@Override
	public boolean canProvidePower() {
		return true;
	}

	@Override
	public void setBlockBoundsForItemRender() {
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
	}

	@Override
	public void onEntityCollision(World2 world, int x, int y, int z, Entity entity) {
		int meta = identityMeta(world.getMetadata(x, y, z));
		if (world.isRemote || !entity.canTrigger() || meta <= 0) {
			return;
		}

		// Uses the same formula as getPowerHeight: at level 2 the entity's minY must be at most y
		// + 0.75. Each trigger lowers the level by one.
		if (entity.boundingBox.minY <= y + (6.0F + 3 * meta) / 16.0F) {
			entity.triggerEvent();
			updatePower(world, x, y, z, meta - 1);
		}
	}

	public PressurePlateBlock() {
		super(Material2.WOOD);
	}

	@Override
	public IIcon getIcon(int side, int meta) {
		if (side == 1) {
			return topIcon;
		}

		if (side == 0) {
			return bottomIcon;
		}
		return blockIcon;
	}

	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z, PlayerEntity player, int side, float hitX,
			float hitY, float hitZ) {
		if (world.isRemote) {
			return true;
		}

		ItemStack2 held;
		if ((held = player.inventory.getHeldItem()) == null) {
			return true;
		}

		int meta = identityMeta(world.getMetadata(x, y, z));

		// Refills straight to 3 only when below 3, and creative players keep the full bucket.
		// Returns true even when already full.
		if (held.getItem() == KeywordTokens.fullBucket) {
			if (meta < 3) {
				if (!player.playerState.creative) {
					player.inventory.setInventorySlotContents(player.inventory.selectedSlot,
							new ItemStack2(KeywordTokens.emptyBucket));
				}

				updatePower(world, x, y, z, 3);
			}

			return true;
		}

		// A filled flask the inventory cannot take drops half a block above. The held stack loses
		// one and its slot clears at zero. This branch ends at the final return false.
		if (held.getItem() == KeywordTokens.emptyFlask) {
			if (meta > 0) {
				if (!player.playerState.creative) {
					ItemStack2 filled = new ItemStack2(KeywordTokens.filledFlask, 1, 0);
					ItemStack2 consumed;
					if (!player.inventory.canAddItem(filled)) {
						world.spawnEntity(new ItemEntity(world, x + 0.5, y + 1.5, z + 0.5, filled));
					} else if (player instanceof Player2) {
						((Player2) player).resetInput(player.inputHandler);
					}

					if (--(consumed = held).stackSize <= 0) {
						player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
					}
				}

				updatePower(world, x, y, z, meta - 1);
			}
		} else if (meta > 0) {
			if (held.getItem() instanceof LightNode) {
				if (((LightNode) held.getItem()).getOuter() == Kind.FINAL) {
					((LightNode) held.getItem()).updateLight(held);

					updatePower(world, x, y, z, meta - 1);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the side or bottom icon of the Block.pressurePlate instance, or null for any other
	 * key. This needs registerIcons to have run on that instance.
	 */
	public static IIcon getIconByKey(String key) {
		if (key.equals(MissingFileException.decodeString(""))) {
			return ((PressurePlateBlock) Block.pressurePlate).sideIcon;
		}

		if (key.equals(EncodedTextException.decodeString(""))) {
			return ((PressurePlateBlock) Block.pressurePlate).bottomIcon;
		}

		return null;
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	/**
	 * A raw value of 4 or -1 is stored as 3 or 0.
	 */
	public void updatePower(World2 world, int x, int y, int z, int meta) {
		world.setMetadata(x, y, z, FastMath.clampInt(meta, 0, 3), 2);
		world.notifyNeighbors(x, y, z, this);
	}

	@Override
	public boolean isPowerSource() {
		return false;
	}

	@Override
	public int getRenderType() {
		return 24;
	}

	@Override
	public Item getDropItem(int meta, Random random, int fortune) {
		return KeywordTokens.blockItem;
	}

	@Override
	public void addCollisionBoxesToList(World2 world, int x, int y, int z, BoundingBox box, List list, Entity entity) {
		// Builds a floor 0.3125 high and four walls 0.125 thick by reshaping the bounds before
		// each super call. The final call restores the full cube.
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.3125F, 1.0F);
		super.addCollisionBoxesToList(world, x, y, z, box, list, entity);

		float f = 0.125F;

		setBlockBounds(0.0F, 0.0F, 0.0F, f, 1.0F, 1.0F);
		super.addCollisionBoxesToList(world, x, y, z, box, list, entity);

		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, f);
		super.addCollisionBoxesToList(world, x, y, z, box, list, entity);

		setBlockBounds(1.0F - f, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
		super.addCollisionBoxesToList(world, x, y, z, box, list, entity);

		setBlockBounds(0.0F, 0.0F, 1.0F - f, 1.0F, 1.0F, 1.0F);
		super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
		setBlockBoundsForItemRender();
	}
}
