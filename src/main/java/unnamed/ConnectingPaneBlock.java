/*
 * Implements a two-block-tall, plant-material block. The lower half keeps its variant in metadata
 * bits 0–2, and the upper half carries bit 8 and defers to the block below. getConnectionMeta,
 * getMetaAt and getIcon resolve an upper half through its lower half, so a pair needs the lower
 * block at y and the upper block at y+1. Neighbor changes and onBlockAdded remove the partner half
 * when the pair is broken. Variants 2 and 3 get column tinting and no normal drop, and they can
 * yield an alternate drop through tryConnect.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class ConnectingPaneBlock extends FenceBlock implements Feature {
	public static final String[] textureNames;
	/**
	 * Sized and filled only by registerIcons, index-aligned with textureNames and isolatedIcons.
	 */
	private BlockMeta[] connectedIcons;
	/**
	 * Also sets how many item variants getSubBlocks lists.
	 */
	private BlockMeta[] isolatedIcons;
	public BlockMeta[] capIcons;
	
	public ConnectingPaneBlock() {
		super(Material2.PLANT);
		this.setHardness(0.0F);
		this.setStepSound(grassSound);
		this.setTextureName(TypeChecks.xorDecode(""));
	}
	
	public int getRenderType() {
		return 40;
	}
	
	public void updateBounds(WorldAccess world, int x, int y, int z) {
		// Always a full unit cube, whatever the position or metadata.
		this.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
	}
	
	public void onNeighborBlockChange(World2 world, int x, int y, int z, int blockId, PlayerEntity player) {
		// The argument is tested as metadata: bit 8 set means the upper-half case, which acts on
		// the block below.
		if (hasConnectionBit(blockId)) {
			if (world.getBlockAt(x, y - 1, z) == this) {
				if (player.playerState.creative) {
					world.removeBlock(x, y - 1, z);
				} else {
					int meta = world.getMetadata(x, y - 1, z);
					int connectionMeta = getDirectionOf(meta);
					// Variants 2 and 3 of the lower half are removed outright, after an optional
					// alternate drop on the server when the held item matches; other variants only
					// get their metadata set.
					if (connectionMeta == 3 || connectionMeta == 2) {
						if (!world.isRemote && player.getHeldItem() != null && player.getHeldItem().getItemType() == KeywordTokens.synchronizedKeyword) {
							tryConnect(world, x, y, z, meta, player);
						}
						world.removeBlock(x, y - 1, z);
					} else {
						world.setMetadata(x, y - 1, z, true);
					}
				}
			}
		} else if (player.playerState.creative && world.getBlockAt(x, y + 1, z) == this) {
			world.setBlock(x, y + 1, z, Block.air, 0, 2);
		}
		
		super.onNeighborBlockChange(world, x, y, z, blockId, player);
	}
	
	public int getRenderColor(WorldAccess world, int x, int y, int z) {
		int d = getConnectionMeta(world, x, y, z);
		// Only variants 2 and 3 take the column's color multiplier; all others return the fixed
		// constant.
		if (d != 2 && d != 3) {
			return 16777215;
		} else {
			Tile column = world.getColumn(x, z);
			return column.getColorMultiplier(x, y, z);
		}
	}
	
	public void populate(World2 world, Random random, int x, int y, int z) {
		int meta = getConnectionMeta(world, x, y, z);
		// Uses the resolved variant, so an upper half drops an item carrying the lower half's
		// variant.
		this.dropBlockAsItem(world, x, y, z, new ItemStack2(this, 1, meta));
	}
	
	public void getSubBlocks(Item item, BooleanFlag tab, List list) {
		// registerIcons must have run first, because isolatedIcons is only allocated there.
		for (int index = 0; index < this.isolatedIcons.length; ++index) {
			list.add(new ItemStack2(item, 1, index));
		}
	}
	
	public Item getItemDrop(int meta, Random random, int iteration) {
		// Upper halves drop nothing, and lower variants 2 and 3 drop nothing, e.g. meta 9 → null,
		// meta 3 → null, meta 1 → this block's item.
		if (hasConnectionBit(meta)) {
			return null;
		} else {
			int dir = getDirectionOf(meta);
			return dir != 3 && dir != 2 ? Item.getItemFromBlock(this) : null;
		}
	}
	
	/**
	 * Example: an upper half with meta 8 over a lower half with meta 5 returns 5.
	 */
	public int getConnectionMeta(WorldAccess world, int x, int y, int z) {
		int meta = world.getMetadata(x, y, z);
		if (!hasConnectionBit(meta)) {
			return meta & 7;
		} else {
			meta = world.getMetadata(x, y - 1, z);
			return meta & 7;
		}
	}
	
	public int normalizeMeta(int meta) {
		// Upper halves normalize to 0; lower halves keep only their variant bits.
		return hasConnectionBit(meta) ? 0 : meta & 7;
	}
	
	public void registerIcons(Registry registry) {
		this.isolatedIcons = new BlockMeta[textureNames.length];
		this.connectedIcons = new BlockMeta[textureNames.length];
		
		int texCount;
		for (texCount = 0; texCount < this.isolatedIcons.length; ++texCount) {
			// Each icon name is a prefix, the texture name and a suffix joined together.
			this.isolatedIcons[texCount] = registry.findByName(TextureNameDecoder.decode("") + textureNames[texCount] + TypeChecks.xorDecode(""));
			this.connectedIcons[texCount] = registry.findByName(TextureNameDecoder.decode("") + textureNames[texCount] + TypeChecks.xorDecode(""));
		}
		
		this.capIcons = new BlockMeta[2];
		this.capIcons[0] = registry.findByName(TextureNameDecoder.decode(""));
		this.capIcons[1] = registry.findByName(TypeChecks.xorDecode(""));
	}
	
	public BlockMeta getIcon(int side, int meta) {
		// Every upper half shows isolatedIcons[0], whatever its low bits.
		return hasConnectionBit(meta) ? this.isolatedIcons[0] : this.isolatedIcons[meta & 7];
	}
	
	public boolean hasConnection(World2 world, int x, int y, int z) {
		// An upper half is valid only with this block below; a lower half needs this block above
		// and the superclass check to pass.
		if (hasConnectionBit(world.getMetadata(x, y, z))) {
			if (world.getBlockAt(x, y - 1, z) != this) {
				return false;
			}
		} else if (world.getBlockAt(x, y + 1, z) != this || !super.hasConnection(world, x, y, z)) {
			return false;
		}
		
		return true;
	}
	
	public static boolean hasConnectionBit(int meta) {
		return (meta & 8) != 0;
	}
	
	public boolean place(World2 world, Random random, int x, int y, int z) {
		// Reports success without changing the world.
		return true;
	}
	
	public void placeBlockPair(World2 world, int x, int y, int z, int metaSideConn, int metaSideDisc) {
		// The last argument is passed as the setBlock flag for both halves; the upper half always
		// gets meta 8 with no variant bits.
		world.setBlock(x, y, z, this, metaSideConn, metaSideDisc);
		world.setBlock(x, y + 1, z, this, 8, metaSideDisc);
	}
	
	public BlockMeta getIconFor(boolean connected, int meta) {
		return connected ? this.connectedIcons[meta] : this.isolatedIcons[meta];
	}
	
	public void onBlockPlacedBy(World2 world, int x, int y, int z, Creature3 creature, ItemStack2 stack) {
		// Yaw becomes a quarter-turn index: yaw 90 gives floor(1.0 + 0.5) & 3 = 1, and the upper
		// half gets 8 | (1 + 2) % 4 = 11.
		int meta = MathHelper.floorToInt((double)(creature.rotationYaw * 4.0F / 360.0F) + 0.5) & 3;
		world.setBlock(x, y + 1, z, this, 8 | (meta + 2) % 4, 2);
	}
	
	public boolean canPlace(World2 world, int x, int y, int z, boolean isFirstBlockPlacement) {
		int d = getConnectionMeta(world, x, y, z);
		// Refuses wherever the resolved variant is 2 or 3.
		return d != 2 && d != 3;
	}
	
	public boolean canPlaceAt(World2 world, int x, int y, int z) {
		// Needs air above for the upper half.
		return super.canPlaceAt(world, x, y, z) && world.isAirBlock(x, y + 1, z);
	}
	
	/**
	 * The side parameter is treated as metadata; only variants 2 and 3 succeed.
	 */
	private boolean tryConnect(World2 world, int x, int y, int z, int side, PlayerEntity player) {
		int direction = getDirectionOf(side);
		if (direction != 3 && direction != 2) {
			return false;
		} else {
			// Adds 1 to the player statistic indexed by this block's id.
			player.addStat(SymbolTable.intSlots[Block.getIdOf(this)], 1);
			side = 1;
			if (direction == 3) {
				side = 2;
			}
			
			// Drops a tallGrass stack built with 2 and a damage value: 1 for variant 2, 2 for
			// variant 3.
			this.dropBlockAsItem(world, x, y, z, new ItemStack2(Block.tallGrass, 2, side));
			return true;
		}
	}
	
	public void harvestBlock(World2 world, PlayerEntity player, int x, int y, int z, int side) {
		// Default harvesting runs unless all hold: server side, the matching held item, a lower
		// half, and tryConnect succeeding.
		if (world.isRemote || player.getHeldItem() == null || player.getHeldItem().getItemType() != KeywordTokens.synchronizedKeyword || hasConnectionBit(side) || !this.tryConnect(world, x, y, z, side, player)) {
			super.harvestBlock(world, player, x, y, z, side);
		}
	}
	
	public static int getDirectionOf(int meta) {
		return meta & 7;
	}
	
	public void onBlockAdded(World2 world, int x, int y, int z) {
		// A lower half of a broken pair drops its items and clears the upper half; in every broken
		// case the block clears itself.
		if (!hasConnection(world, x, y, z)) {
			int meta = world.getMetadata(x, y, z);
			if (!hasConnectionBit(meta)) {
				this.dropItems(world, x, y, z, meta, 0);
				if (world.getBlockAt(x, y + 1, z) == this) {
					world.setBlock(x, y + 1, z, Block.air, 0, 2);
				}
			}
			
			world.setBlock(x, y, z, Block.air, 0, 2);
		}
	}
	
	public int getMetaAt(World2 world, int x, int y, int z) {
		int meta = world.getMetadata(x, y, z);
		// Same resolution as getConnectionMeta, through the upper half's lower neighbor.
		return hasConnectionBit(meta) ? getDirectionOf(world.getMetadata(x, y - 1, z)) : getDirectionOf(meta);
	}
	
	static {
		textureNames = new String[]{TextureNameDecoder.decode(""), TypeChecks.xorDecode(""), TextureNameDecoder.decode(""), TypeChecks.xorDecode(""), TextureNameDecoder.decode(""), TypeChecks.xorDecode("")};
	}
}
