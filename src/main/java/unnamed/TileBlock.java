/*
 * A solid block that holds one item stack in its block entity, with metadata 1 meaning filled and
 * 0 meaning empty. insertStack stores a copy and sets metadata to 1. Activating a filled block, or
 * breaking it, runs spawnParticles. That method plays the effects, clears the stack and metadata,
 * and spawns the item as a dropped entity. These steps are skipped when world.isRemote is set.
 * Comparators read a signal derived from the held item's id.
 */
package unnamed;

public final class TileBlock extends AbstractBlock {

	/**
	 * Icon for side 1; every other side uses blockIcon.
	 */
	private IIcon tileEntity;

	public TileBlock() {
		super(Material2.SOLID);
		setSoundType(SoundType.DEFAULT);
	}

	// Stores a copy of the stack in the block entity and marks the block as filled.
	public void insertStack(World2 world, int x, int y, int z, ItemStack2 stack) {
		if (!world.isRemote) {
			// The cast assumes a StackBlockEntity at this position; a null entity skips the
			// insert.
			StackBlockEntity entity = (StackBlockEntity) world.getBlockEntity(
					x, y, z);
			if (entity != null) {
				entity.setStack(stack.copy());
				world.setMetadata(x, y, z, 1, 2);
			}
		}
	}

	@Override
	public void registerIcons(IconRegister register) {
		String key = this.getUnlocalizedName() + IntRange.decodeString("");
		blockIcon = register.registerIcon(key);
		key = this.getUnlocalizedName() + AsyncRequest.decode("");
		tileEntity = register.registerIcon(key);
	}

	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z,
			PlayerEntity player, int side, float hitX, float hitY, float hitZ) {
		int metadata = world.getMetadata(x, y, z);
		// An empty block reports no action; a filled one ejects its item and returns true.
		if (metadata == 0) {
			return false;
		} else {
			spawnParticles(world, x, y, z);
			return true;
		}
	}

	@Override
	public void breakBlock(World2 world, int x, int y, int z, BlockState block,
			int meta) {
		// Ejects the held item before handing over to the parent break logic.
		spawnParticles(world, x, y, z);
		super.breakBlock(world, x, y, z, block, meta);
	}

	public void spawnParticles(World2 world, int x, int y, int z) {
		if (!world.isRemote) {
			StackBlockEntity entity = (StackBlockEntity) world.getBlockEntity(
					x, y, z);
			if (entity != null) {
				ItemStack2 itemstack = entity.getStack();
				if (itemstack != null) {
					world.playEvent(1005, x, y, z, 0);
					world.playRecord(null, x, y, z);
					// Stack and metadata are cleared before the drop spawns, so a second call
					// finds nothing to eject.
					entity.setStack(null);
					world.setMetadata(x, y, z, 0, 2);
					float f = 0.7F;
					// With f at 0.7, the x and z offsets fall in 0.15 to 0.85 and the y offset in
					// 0.66 to 1.36.
					double d0 = (double) (world.rand.nextFloat() * f)
							+ (double) (1.0F - f) * 0.5D;
					double d1 = (double) (world.rand.nextFloat() * f)
							+ (double) (1.0F - f) * 0.2D + 0.6D;
					double d2 = (double) (world.rand.nextFloat() * f)
							+ (double) (1.0F - f) * 0.5D;
					ItemStack2 itemstack1 = itemstack.copy();
					ItemEntity entityitem = new ItemEntity(world, (double) x
							+ d0, (double) y + d1, (double) z + d2, itemstack1);
					entityitem.delayBeforeCanPickup = 10;
					world.spawnEntity(entityitem);
				}
			}
		}
	}

	@Override
	public BlockEntity createTileEntity(World2 world, int metadata) {
		return new StackBlockEntity();
	}

	@Override
	public boolean hasComparatorInputOverride() {
		return true;
	}

	@Override
	public int getComparatorInputOverride(World2 world, int x, int y, int z, int side) {
		// The cast and dereference assume a StackBlockEntity is present here.
		ItemStack2 itemstack = ((StackBlockEntity) world.getBlockEntity(x, y,
				z)).getStack();
		if (itemstack == null) {
			return 0;
		}
		// Signal is the item's id minus BASE_ITEM's id plus 1, so BASE_ITEM itself gives 1 and an
		// id three above it gives 4.
		return Item.getIdFromItem(itemstack.getItem()) + 1
				- Item.getIdFromItem(KeywordTokens.BASE_ITEM);
	}

	@Override
	public IIcon getIcon(int side, int metadata) {
		if (side == 1)
			return tileEntity;
		else
			return this.blockIcon;
	}

	private static class StackBlockEntity extends BlockEntity {
		private ItemStack2 stack;

		@Override
		public void readNbt(CompoundTag nbt) {
			super.readNbt(nbt);
			// A compound tag (type 10) restores the full stack; otherwise a positive integer id
			// gives a count-1, damage-0 stack, and with neither the stack stays as it was.
			if (nbt.hasKey(ShaderObject.decode(""), 10)) {
				this.setStack(ItemStack2.fromNbt(nbt.getCompound(StatusReporter.unscramble(""))));
			} else if (nbt.getInt(ShaderObject.decode("")) > 0) {
				this.setStack(new ItemStack2(Item.getItemFromId(nbt
						.getInt(StatusReporter.unscramble(""))),
						1, 0));
			}
		}

		@Override
		public void writeNbt(CompoundTag nbt) {
			super.writeNbt(nbt);
			if (this.getStack() != null) {
				// Writes both the full compound and the bare item id, so readNbt can restore from
				// either.
				nbt.setTag(ShaderObject.decode(""), this
						.getStack().writeToNbt(new CompoundTag()));
				nbt.setInt(StatusReporter.unscramble(""), Item.getIdFromItem(this
						.getStack().getItem()));
			}
		}

		public ItemStack2 getStack() {
			return stack;
		}

		public void setStack(ItemStack2 stack) {
			this.stack = stack;
			// Every store or clear calls refresh through this setter.
			this.refresh();
		}
	}

	@Override
	public void dropBlockWithChance(World2 world, int x, int y, int z, int metadata,
			float chance, int fortune) {
		if (!world.isRemote) {
			// Drops run only when not remote, and fortune is forced to 0.
			super.dropBlockWithChance(world, x, y, z, metadata, chance, 0);
		}
	}

}
