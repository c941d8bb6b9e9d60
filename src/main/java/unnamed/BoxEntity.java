/*
 * Inventory entity with 27 slots that adds one chest item to its superclass's drops and reports
 * the chest block as its default display tile.
 */
package unnamed;

public final class BoxEntity extends AbstractInventory {

    private static final String EMPTY = "";

    public BoxEntity(World2 world) {
		super(world);
	}

	@Override
    public final int getCapacity() {
		return 27;
	}

	@Override
    public final void dropCartAsItem(DamageSource source) {
		super.dropCartAsItem(source);
		// Drops one chest item after the superclass's own drop has run.
		dropItem(Item.getItemFromBlock(Block.chest), 1,
				0F);
	}

	public BoxEntity(World2 world, double d, double d1, double d2) {
		super(world, d, d1, d2);
	}

		@Override
        public final int getSlopeOffset() {
			return 8;
		}

		@Override
        public final int getDisplayOffsetDefault() {
			return 1;
		}

		@Override
        public final BlockState getDefaultDisplayTile() {
			return Block.chest;
		}
	}
