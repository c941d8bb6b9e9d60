/*
 * A small block centered on a supporting block, with an IndexedHolder block entity that holds one
 * target item and a level. Right-clicking with an accepted item while metadata is 0 stores that
 * item in the holder, writes the item's damage into metadata, and uses up one item unless the
 * player is in creative mode. createTileEntity picks the holder's starting contents from metadata
 * 1 to 13. When the block drops or breaks, the held item is spilled as a one-count stack that
 * keeps its level.
 */
package unnamed;

import java.util.Random;

public final class SignalBlock extends AbstractBlock {

	public SignalBlock() {
		super(Material2.PLANT);
		// Applies the small centered box at construction, before any item rendering asks for it.
		this.setBlockBoundsForItemRender();
	}

	@Override
	public boolean isSolid() {
		return true;
	}
	
	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public int getRenderType() {
		return 33;
	}

	@Override
	public int getDamageValue(World2 world, int x, int y, int z) {
		// Returns the held item's level, or 0 when there is no holder or it holds no target.
		IndexedHolder holder = this.getHolder(world, x, y, z);
		if(holder != null && holder.getTarget() != null) {
			return holder.getLevel();
		} else {
			return 0;
		}
	}
	
	@Override
	public boolean canProvidePower() {
		return false;
	}

	@Override
	public Item getItem(World2 world, int x, int y, int z) {
		// Falls back to FLOWER_POT when nothing is held.
		IndexedHolder holder = this.getHolder(world, x, y, z);
		if(holder != null && holder.getTarget() != null) {
			return holder.getTarget();
		} else {
			return KeywordTokens.FLOWER_POT;
		}
	}
	
	@Override
	public Item getItemDropped(int num, Random rand, int fortune) {
		// Only FLOWER_POT drops from here; dropBlockWithChance and breakBlock spill the held
		// contents separately.
		return KeywordTokens.FLOWER_POT;
	}
	
	@Override
	public void setBlockBoundsForItemRender() {
		// f is 0.375 and g is 0.1875, so the box spans 0.3125 to 0.6875 on x and z and 0 to 0.375
		// on y.
		float f = 3F / 8F;
		float g = f / 2F;
		this.setBounds(0.5F - g, 0.0F, 0.5F - g, 0.5F + g, f, 0.5F + g);
	}
	
	@Override
	public void onNeighborBlockChange(World2 world, int x, int y,
			int z, BlockState block) {
			// Without a solid top face below, the block drops with its current metadata and is
			// then cleared.
			if (!World2.isSideSolid(world, x, y - 1, z)) {
				this.dropBlock(world, x, y, z, world.getMetadata(x, y, z), 0);
				world.clearBlock(x, y, z);
			}
	}
	
	@Override
	public void dropBlockWithChance(World2 world, int x, int y, int z, int metadata, float chance, int fortune) {
		// The parent drop runs first, then the held item follows as a single stack that keeps its
		// level.
		super.dropBlockWithChance(world, x, y, z, metadata, chance, fortune);
		IndexedHolder holder = this.getHolder(world, x, y, z);
		if(holder != null && holder.getTarget() != null) {
			this.dropStack(world, x, y, z, new ItemStack2(holder.getTarget(), 1, holder.getLevel()));
		}
	}
	
	@Override
	public void breakBlock(World2 world, int x, int y, int z, BlockState block, int meta) {
		IndexedHolder holder = this.getHolder(world, x, y, z);
		if(holder != null && holder.getTarget() != null) {
			this.dropStack(world, x, y, z, new ItemStack2(holder.getTarget(), 1, holder.getLevel()));
		}
		super.breakBlock(world, x, y, z, block, meta);
	}
	
	@Override
	public void onBlockHarvested(World2 world, int x, int y, int z,
			int p5, PlayerEntity player) {
		super.onBlockHarvested(world, x, y, z, p5, player);
		IndexedHolder holder;
		// For creative players the holder is reset to item id 0 with level 0; the assignment
		// inside the condition fetches the holder only in that case.
		if(player.playerState.creative && (holder = this.getHolder(world, x, y, z)) != null) {
			holder.configure(Item.getItemFromId(0), 0);
		}
	}

	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z,
			PlayerEntity player, int side, float hitX, float hitY, float hitZ) {
		ItemStack2 itemstack = player.inventory.getCurrentItem();
		// Only ForwardingWrapper items are considered; anything else returns false and changes
		// nothing.
		if (itemstack != null && itemstack.getItem() instanceof ForwardingWrapper) {
			int metadata = world.getMetadata(x, y, z);
			// Non-zero metadata means the block is already filled, so it refuses a second item.
			if (metadata != 0) {
				return false;
			} else {
				IndexedHolder holder = this.getHolder(world, x, y, z);
				if (holder != null) {
					if (this.isAcceptableMaterial(
							BlockState.getBlockFromItem(itemstack.getItem()),
							itemstack.getDamage())) {
						holder.configure(itemstack.getItem(),
								itemstack.getDamage());
						holder.refresh();
						// Metadata takes the item's damage with flag 2; if setMetadata returns
						// false, the position is marked for update instead.
						if (!world.setMetadata(x, y, z, itemstack.getDamage(), 2)) {
							world.markForUpdate(x, y, z);
						}
						if (!player.playerState.creative) {
							// An emptied stack is cleared from the selected slot instead of being
							// left at zero.
							itemstack.stackSize--;
							if (itemstack.stackSize <= 0) {
								player.inventory.setItem(
										player.inventory.selectedSlot, null);
							}
						}
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			}
		} else {
			return false;
		}
	}

	@Override
	public boolean canPlaceBlockAt(World2 world, int x,
			int y, int z) {
		// Placement needs the parent's checks and a solid top face below, the same rule that
		// onNeighborBlockChange enforces later.
		return !super.canPlaceBlockAt(world, x, y, z) ? false
				: World2.isSideSolid(world, x,
						y - 1, z);
	}

	private IndexedHolder getHolder(World2 world, int x, int y, int z) {
		// Returns null, not an exception, when the entity is missing or of another type.
		BlockEntity tile = world.getBlockEntity(x, y, z);
		if (tile != null && tile instanceof IndexedHolder) {
			return (IndexedHolder) tile;
		} else {
			return null;
		}
	}

	@Override
	public BlockEntity createTileEntity(World2 world, int metadata) {
		BlockState block = null;
		int meta = 0;
		// Example: metadata 4 gives PLANKS with meta 1, and 11 gives VARIANT_G with meta 2; 0 or
		// anything above 13 leaves block null and meta 0.
		switch (metadata) {
		case 1:
			block = Block.VARIANT_A;
			break;
		case 2:
			block = Block.VARIANT_B;
			break;
		case 3:
			block = Block.PLANKS;
			break;
		case 4:
			block = Block.PLANKS;
			meta = 1;
			break;
		case 5:
			block = Block.PLANKS;
			meta = 2;
			break;
		case 6:
			block = Block.PLANKS;
			meta = 3;
			break;
		case 7:
			block = Block.VARIANT_C;
			break;
		case 8:
			block = Block.VARIANT_D;
			break;
		case 9:
			block = Block.VARIANT_E;
			break;
		case 10:
			block = Block.VARIANT_F;
			break;
		case 11:
			block = Block.VARIANT_G;
			meta = 2;
			break;
		case 12:
			block = Block.PLANKS;
			meta = 4;
			break;
		case 13:
			block = Block.PLANKS;
			meta = 5;
			break;
		default:
			break;
		}
		return new IndexedHolder(Item.getItemFromBlock(block), meta);
	}

	private boolean isAcceptableMaterial(BlockState block, int metadata) {
		// VARIANT_G passes only with metadata 2, matching its single entry in createTileEntity;
		// the other listed blocks pass with any metadata.
		if (block == Block.VARIANT_B || block == Block.VARIANT_A
				|| block == Block.VARIANT_E || block == Block.VARIANT_D
				|| block == Block.VARIANT_C || block == Block.PLANKS
				|| block == Block.VARIANT_F) {
			return true;
		} else if (block == Block.VARIANT_G && metadata == 2) {
			return true;
		} else {
			return false;
		}
	}
}
