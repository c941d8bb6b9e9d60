/*
 * Extends a rail cart with a sender object whose command string and JSON payload are mirrored into
 * data watcher slots 23 and 24, so clients can see them. The sender's update writes both slots,
 * while onDataWatcherUpdate copies slot 23 back as the sender's name and parses slot 24 back into
 * its payload. The sender runs when the cart passes a powered rail, limited by lastBreakTick, and
 * it is saved to NBT with the cart. On the client, interacting hands the sender to the player.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public final class SteeringEntity extends RailCart
{
	private int lastBreakTick;
	/**
	 * Both slots must be registered in entityInit before update or onDataWatcherUpdate touches
	 * them.
	 */
	private final NamedDataEntry sender = new NamedDataEntry()
	{
		private static final String EMPTY_STRING = "";

		@Override
		public Point3D getPosition()
		{
			// Y is nudged by 0.5 before flooring: posY 64.7 gives block 65, while posY 64.2 gives
			// 64.
			return new Point3D(FastMath.floorToInt(SteeringEntity.this.posX),
					FastMath.floorToInt(SteeringEntity.this.posY + 0.5), FastMath.floorToInt(SteeringEntity.this.posZ));
		}

		@Override
		public void encode(final ByteBuf buffer)
		{
			buffer.writeInt(SteeringEntity.this.getEntityId());
		}

		@Override
		public int getTypeId()
		{
			return 1;
		}

		@Override
		public World2 getWorld()
		{
			return SteeringEntity.this.world;
		}

		@Override
		public void update()
		{
			SteeringEntity.this.getDataWatcher().updateObject(23, getCommand());
			SteeringEntity.this.getDataWatcher().updateObject(24, TreeNode.ADAPTER.toJson(getPayload()));
		}
	};

	@Override
	public void onDataWatcherUpdate(final int key)
	{
		super.onDataWatcherUpdate(key);
		if (key == 24)
			try
			{
				// A payload that fails to parse is dropped, so the sender keeps its previous
				// payload.
				sender.setPayload(TreeNode.ADAPTER.fromJson(getDataWatcher().getWatchableObjectString(24)));
			}
			catch (final Throwable e)
			{
				// A payload that cannot be read is ignored.
			}
		else if (key == 23)
			sender.setName(getDataWatcher().getWatchableObjectString(23));
	}

	private static final String EMPTY_STRING = "";

	public NamedDataEntry getSender()
	{
		return sender;
	}

	/**
	 * Returns the same object as getSender.
	 */
	public NamedDataEntry getCommandLogic()
	{
		return sender;
	}

	public SteeringEntity(final World2 worldIn, final double x, final double y, final double z)
	{
		super(worldIn, x, y, z);
		lastBreakTick = 0;
	}

	public SteeringEntity(final World2 worldIn)
	{
		super(worldIn);
		lastBreakTick = 0;
	}

	@Override
	public void entityInit()
	{
		super.entityInit();
		getDataWatcher().addObject(23, EMPTY_STRING);
		getDataWatcher().addObject(24, EMPTY_STRING);
	}

	@Override
	public void readEntityFromNBT(final CompoundTag tag)
	{
		super.readEntityFromNBT(tag);
		sender.readNbt(tag);
		// After loading, the slots are refreshed from the loaded sender so watchers see the saved
		// command and payload.
		getDataWatcher().updateObject(23, getSender().getCommand());
		getDataWatcher().updateObject(24, TreeNode.ADAPTER.toJson(getSender().getPayload()));
	}

	@Override
	public void onTriggerRailPass(final int x, final int y, final int z, final boolean powered)
	{
		// Runs the sender at most once every 4 ticks while powered.
		if (powered && ticksExisted - lastBreakTick >= 4)
		{
			getSender().execute(world);
			// Recording the tick starts the next 4-tick wait; because lastBreakTick starts at 0, a
			// cart younger than 4 ticks cannot fire.
			lastBreakTick = ticksExisted;
		}
	}

	@Override
	public void writeEntityToNBT(final CompoundTag tag)
	{
		super.writeEntityToNBT(tag);
		sender.writeNbt(tag);
	}

	@Override
	public BlockState getDefaultDisplayTile()
	{
		return BlockState.commandBlock;
	}

	@Override
	public boolean interactFirst(final PlayerEntity player)
	{
		// The sender is handed to the player only on the client side; the superclass interaction
		// runs in both cases.
		if (world.isRemote)
			player.sendSteering(getSender());
		return super.interactFirst(player);
	}

	@Override
	public int getDisplayOffsetDefault()
	{
		return 6;
	}
}
