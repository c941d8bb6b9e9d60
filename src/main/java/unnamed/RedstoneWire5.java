/*
 * A block entity that keeps a 27-slot item inventory with an optional custom name, saved to and
 * loaded from NBT, and links itself to same-variant neighbours on its four horizontal sides.
 * onOpen and onClose change the open count in power, send it as block event 1, and
 * receiveClientEvent copies the value back into power. Each onLoad call relinks neighbours, on the
 * server now and then recounts nearby players whose open ChestContainer uses this inventory, and
 * moves litProgress toward 1 or 0 by power, playing sounds from only one block of a linked group.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class RedstoneWire5 extends BlockEntity implements BlockAccess
{

	public RedstoneWire5 southWire;
	private static final String EMPTY6 = "";
	public RedstoneWire5 eastWire;
	public float litProgress;
	private ItemStack2[] slots = new ItemStack2[36];
	public boolean updating;
	private String customName;
	public float prevLitProgress;
	public RedstoneWire5 northWire;
	/**
	 * Starts at -1, which means the block variant has not been read yet.
	 */
	private int cachedPowerSource;
	public RedstoneWire5 westWire;
	public int power;
	private int tickCounter;

	public void setCustomName(String name)
	{
		customName = name;
	}

	@Override
	public boolean isEmpty()
	{
		// Returns true only when a non-empty custom name is set; writeNbt and getName rely on
		// this.
		if(customName != null && customName.length() > 0)
		{
			return true;	
		}
		return false;
	}

	@Override
	public void readNbt(CompoundTag data)
	{
		super.readNbt(data);
		ListTag list = data.getList(PathNode2.decodeString(EMPTY6), 10);
		// The array is rebuilt at getCapacity() (27) entries, so slots missing from the list stay
		// null.
		slots = new ItemStack2[getCapacity()];
		if(data.contains(Container.decodeText(EMPTY6), 8))
		{
			customName = data.getString(PathNode2.decodeString(EMPTY6));
		}
		int i = 0;
		for(i = 0; i < list.size(); i++)
		{
			CompoundTag slotData = list.getCompoundTag(i);
			int slot;
			// Masking gives a slot from 0 to 255; entries at or beyond the array length are
			// skipped.
			if((slot = slotData.getByte(Container.decodeText(EMPTY6)) & 0xff) >= 0 && slot < slots.length)
			{
				slots[slot] = ItemStack2.load(slotData);
			}
		}
	}

	public int getPowerSource()
	{
		if(cachedPowerSource == -1)
		{
			// Returns 0 without caching, so a later call tries the lookup again.
			if(world == null || !(getBlock() instanceof RedstoneWire4))
			{
				return 0;
			}
			cachedPowerSource = ((RedstoneWire4)getBlock()).variant;
		}

		return cachedPowerSource;
	}

	@Override
	public int getCapacity()
	{
		return 27;
	}

	@Override
	public void markDirty()
	{
		super.markDirty();
		
		invalidateCache();
		// invalidateCache first clears updating; otherwise updateConnections would return without
		// relinking.
		updateConnections();
	}

	@Override
	public ItemStack2 removeStackFromSlot(int slot)
	{
		if(slots[slot] != null)
		{
			ItemStack2 stack = slots[slot];
			slots[slot] = null;
			return stack;
		}
		else
		{
			return null;
		}
	}

	@Override
	public void onClose()
	{
		if(getBlock() instanceof RedstoneWire4)
		{
			power--;

			// Event id 1 sends the new count, which receiveClientEvent stores in power.
			world.addBlockEvent(x, y, z, getBlock(), 1, power);
			world.notifyNeighbors(x, y, z, getBlock());
			world.notifyNeighbors(x, y - 1, z, getBlock());
		}
	}

	public void updateConnections()
	{
		// Runs once until invalidateCache clears the flag, which also stops neighbour callbacks
		// from recursing.
		if(!updating)
		{
			updating = true;
			northWire = null;
			eastWire = null;
			westWire = null;
			southWire = null;
			if(isWireAt(x - 1, y, z))
			{
				westWire = (RedstoneWire5)world.getBlockEntity(x - 1, y, z);
			}
			if(isWireAt(x + 1, y, z))
			{
				eastWire = (RedstoneWire5)world.getBlockEntity(x + 1, y, z);
			}
			if(isWireAt(x, y, z - 1))
			{
				northWire = (RedstoneWire5)world.getBlockEntity(x, y, z - 1);
			}
			if(isWireAt(x, y, z + 1))
			{
				southWire = (RedstoneWire5)world.getBlockEntity(x, y, z + 1);
			}
			// Direction codes are 0 north, 1 east, 2 south, 3 west, giving the side this block is
			// on as the neighbour sees it.
			if(northWire != null)
			{
				northWire.notifyConnection(this, 0);
			}
			if(southWire != null)
			{
				southWire.notifyConnection(this, 2);
			}
			if(eastWire != null)
			{
				eastWire.notifyConnection(this, 1);
			}
			if(westWire != null)
			{
				westWire.notifyConnection(this, 3);
			}
		}
	}

	@Override
	public void writeNbt(CompoundTag data)
	{
		super.writeNbt(data);
		ListTag list = new ListTag();
		int i = 0;
		for(i = 0; i < slots.length; i++)
			if(slots[i] != null)
			{
				CompoundTag slotData = new CompoundTag();
				slotData.putByte(PathNode2.decodeString(EMPTY6), (byte)i);
				slots[i].save(slotData);
				list.add(slotData);
			}
		
		data.put(Container.decodeText(EMPTY6), list);
		// The name is written only when non-empty.
		if(isEmpty())
		{
			data.putString(PathNode2.decodeString(EMPTY6), customName);
		}
	}

	@Override
	public boolean isValidForSlot(int slot, ItemStack2 stack)
	{
		return true;
	}

	@Override
	public void onOpen()
	{
		// A negative count left by extra onClose calls is reset before counting this open.
		if(power < 0)
		{
			power = 0;
		}

		power++;

		world.addBlockEvent(x, y, z, getBlock(), 1, power);
		world.notifyNeighbors(x, y, z, getBlock());
		world.notifyNeighbors(x, y - 1, z, getBlock());
	}

	private boolean isWireAt(int x, int y, int z)
	{
		BlockState block;
		// Neighbours link only if their variant equals this block's getPowerSource().
		return (block = world.getBlockState(x, y, z)) instanceof RedstoneWire4 && ((RedstoneWire4)block).variant == getPowerSource();
	}

	@Override
	public void setSlot(int slot, ItemStack2 stack)
	{
		slots[slot] = stack;
		// Stacks above getSlotCount() (64) are cut down to 64.
		if(stack != null && stack.stackSize > getSlotCount())
		{
			stack.stackSize = getSlotCount();
		}
		refresh();
	}

	private void notifyConnection(RedstoneWire5 wire, int direction)
	{
		// Runs on the neighbour: if its link back toward the caller differs, clearing updating
		// makes its next updateConnections rebuild its links. For example, a call with direction 1
		// checks that westWire is the caller.
		if(wire.isInvalid())
		{
			updating = false;
			return;
		}
		if(updating)
		{
			switch(direction)
			{
			case 0:
				if(southWire != wire)
				{
					updating = false;
					return;
				}
				break;
			case 1:
				if(westWire != wire)
				{
					updating = false;
					return;
				}
				break;
			case 2:
				if(northWire != wire)
				{
					updating = false;
					return;
				}
				break;
			case 3:
				if(eastWire != wire)
				{
					updating = false;
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean canAccept(PlayerEntity player)
	{
		if(world.getBlockEntity(x, y, z) != this)
		{
			return false;
		}
		// 64 is the squared distance, so a player must be within 8 blocks of the centre.
		if(player.getDistanceSqToPoint(x + 0.5D, y + 0.5D, z + 0.5D) <= 64D)
		{
			return true;
		}
		return false;
	}

	@Override
	public void invalidateCache()
	{
		super.invalidateCache();
		updating = false;
	}

	@Override
	public int getSlotCount()
	{
		return 64;
	}

	@Override
	public ItemStack2 getSlotAt(int slot, int amount)
	{
		if(slots[slot] != null)
		{
			// Asking for 5 from a stack of 3 takes the whole stack and clears the slot.
			if(slots[slot].stackSize <= amount)
			{
				ItemStack2 stack = slots[slot];
				slots[slot] = null;
				refresh();
				return stack;
			}
			ItemStack2 splitStack = slots[slot].split(amount);
			// A split that leaves nothing also clears the slot.
			if(slots[slot].stackSize == 0)
			{
				slots[slot] = null;
			}
			refresh();
			return splitStack;
		}
		else
		{
			return null;
		}
	}

	@Override
	public String getName()
	{
		if(isEmpty())
		{
			return customName;
		}
		return Container.decodeText(EMPTY6);
	}

	public RedstoneWire5()
	{
		cachedPowerSource = -1;
	}

	@Override
	public ItemStack2 getSlotCopy(int slot)
	{
		return slots[slot];
	}

	@Override
	public void onLoad()
	{
		super.onLoad();
		updateConnections();
		tickCounter++;
		// periodically recount the players that have this open
		if(!world.isRemote && power != 0 && (tickCounter + x + y + z) % 200 == 0)
		{
			power = 0;
			// The search box reaches 5 blocks past each face of this block.
			float signalRadius = 5F;
			List<PlayerEntity> players;
			for(Iterator<PlayerEntity> iterator = (players = world.getEntitiesOfClass(PlayerEntity.class, BoundingBox.getThreadInstance().getBox(x - signalRadius, y - signalRadius, z - signalRadius, x + 1 + signalRadius, y + 1 + signalRadius, z + 1 + signalRadius))).iterator(); iterator.hasNext();)
			{
				PlayerEntity player;
				if((player = iterator.next()).openContainer instanceof ChestContainer)
				{
					BlockAccess owner;
					// A CompositeNode inventory counts if it holds this block.
					if((owner = ((ChestContainer)player.openContainer).getInventory()) == this || (owner instanceof CompositeNode && ((CompositeNode)owner).containsChild(this)))
					{
						power++;
					}
				}
			}
		}
		// The field keeps the value from before this call's step.
		prevLitProgress = litProgress;
		float litMottle = 0.1F;
		// Only a block with no north or west link plays the sound, so a linked group plays it
		// once.
		if(power > 0 && litProgress == 0.0F && northWire == null && westWire == null)
		{
			double blockPosX = x + 0.5D;
			double blockPosZ = z + 0.5D;
			// The sound moves half a block toward a south or east partner.
			if(southWire != null)
			{
				blockPosZ += 0.5D;
			}
			if(eastWire != null)
			{
				blockPosX += 0.5D;
			}
			// Pitch is between 0.9 and 1.0.
			world.playSound(blockPosX, y + 0.5D, blockPosZ, PathNode2.decodeString(EMPTY6), 0.5F, world.random.nextFloat() * 0.1F + 0.9F);
		}
		if(power == 0 && litProgress > 0.0F || power > 0 && litProgress < 1.0F)
		{
			float prevLitProgress = litProgress;
			if(power > 0)
			{
				// Each call steps 0.1, so going from 0 to 1 takes ten calls.
				litProgress += litMottle;
			}
			else
			{
				litProgress -= litMottle;
			}
			if(litProgress > 1.0F)
			{
				litProgress = 1.0F;
			}
			// The second sound plays when progress falls past 0.5, for example from 0.5 to 0.4.
			if(litProgress < 0.5F && prevLitProgress >= 0.5F && northWire == null && westWire == null)
			{
				double blockPosX = x + 0.5D;
				double blockPosZ = z + 0.5D;
				if(southWire != null)
				{
					blockPosZ += 0.5D;
				}
				if(eastWire != null)
				{
					blockPosX += 0.5D;
				}
				world.playSound(blockPosX, y + 0.5D, blockPosZ, Container.decodeText(EMPTY6), 0.5F, world.random.nextFloat() * 0.1F + 0.9F);
			}
			if(litProgress < 0.0F)
			{
				litProgress = 0.0F;
			}
		}
	}

	@Override
	public boolean receiveClientEvent(int id, int value)
	{
		if(id == 1)
		{
			power = value;
			return true;
		}
		else
		{
			return super.receiveClientEvent(id, value);
		}
	}

	public RedstoneWire5(int asPower)
	{
		// Presets the variant so getPowerSource does not look it up.
		cachedPowerSource = asPower;
	}
}
