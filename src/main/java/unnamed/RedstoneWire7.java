/*
 * Flowing-fluid block run by scheduled ticks, with metadata as a level: 0 is a source, 1 to 7 is
 * the distance spread, and 8 or more is fluid falling from above. A neighbour change schedules
 * updateTick. That method works out a new level from the four side neighbours and the block above,
 * then flows down if it can, or else sideways toward the sides that reach a drop soonest.
 * calculateSourceDirections and calculatePower fill the shared powerLevels and poweredSides
 * arrays, and getMaxPower counts sourceCount during a tick, so these fields are scratch state for
 * one call at a time.
 */
package unnamed;

import java.util.Random;

public final class RedstoneWire7 extends BlockLiquid {

	/**
	 * Indexed by side: 0 is -x, 1 is +x, 2 is -z, 3 is +z; marks the sides the fluid should spread
	 * to.
	 */
	public boolean poweredSides[] = new boolean[4];
	private static final String emptyName = "";
	/**
	 * Per side, the number of steps to the nearest drop; 1000 means none was found.
	 */
	public int powerLevels[];
	/**
	 * Number of level-0 neighbours seen by getMaxPower; it is reset at the start of each tick.
	 */
	public int sourceCount;
	

	public RedstoneWire7(Material2 enum2) {
		super(enum2);
	    powerLevels = new int[4];
	} 

	// Replaces this block with the block of the next id, keeping the metadata
	private void increaseLevel(World2 iblockaccess, int i, int j, int k)
	{
		int l = iblockaccess.getMetadata(i, j, k);
		iblockaccess.setBlock(i, j, k, Block.fromLevel(Block.getLevelOf(this) + 1), l, 2);
	}

	/**
	 * The fluid may enter a spot holding a different material that is neither lava nor a blocker.
	 */
	private boolean canConnectTo(World2 iblockaccess, int i, int j, int k)
	{
		Material2 l;
		if((l = (iblockaccess.getBlockAt(i, j, k)).getMaterial()) == material)
		{
			return false;
		}
		if(l == Material2.LAVA)
		{
			return false;
		}
		if(isNonConductor(iblockaccess, i, j, k))
		{
			return false;
		} else
		{
			return true;
		}
	}

	/**
	 * Sides that are not blocked and are not a source of this fluid get a cost: 0 if the spot is
	 * open below, otherwise the search result. The minimum-cost sides are chosen, so costs
	 * {2,1000,1,1} mark sides 2 and 3, and all 1000 marks every side.
	 */
	private boolean[] calculateSourceDirections(World2 world, int i, int j, int k)
	{
		for(int l = 0; l < 4; l++)
		{
			powerLevels[l] = 1000;
			int i1 = i;
			int l1 = k;
			if(l == 0)
			{
				i1 = i - 1;
			}
			if(l == 1)
			{
				i1++;
			}
			if(l == 2)
			{
				l1 = k - 1;
			}
			if(l == 3)
			{
				l1++;
			}
			if(!isNonConductor(world, i1, j, l1) && (world.getBlockAt(i1, j, l1).getMaterial() != material || world.getMetadata(i1, j, l1) != 0))
			{
				if(isNonConductor(world, i1, j - 1, l1))
				{
					powerLevels[l] = calculatePower(world, i1, j, l1, 1, l);
				} else
				{
					powerLevels[l] = 0;
				}
			}
		}

		int j1 = powerLevels[0];
		for(int i2 = 1; i2 < 4; i2++)
		{
			if (powerLevels[i2] < j1)
				j1 = powerLevels[i2];
		}

		for(int j2 = 0; j2 < 4; j2++)
		{
			poweredSides[j2] = powerLevels[j2] == j1;
		}

		return poweredSides;
	}

	@Override
	public boolean isSignalSource()
	{
		return true;
	}

	// Searches up to four steps sideways for a spot that is open below; returns the step count, or 1000 if none is found
	private int calculatePower(World2 world, int i, int j, int k, int l, int i1)
	{
		int j1 = 1000;
		for(int k1 = 0; k1 < 4; k1++)
		{
			// Skips the side opposite the one it came from (0 and 1, 2 and 3) so the search does
			// not step straight back.
			if(k1 == 0 && i1 == 1 || k1 == 1 && i1 == 0 || k1 == 2 && i1 == 3 || k1 == 3 && i1 == 2)
			{
				continue;
			}
			int l1 = i;
			int j2 = k;
			if(k1 == 0)
			{
				l1 = i - 1;
			}
			if(k1 == 1)
			{
				l1++;
			}
			if(k1 == 2)
			{
				j2 = k - 1;
			}
			if(k1 == 3)
			{
				j2++;
			}
			if(isNonConductor(world, l1, j, j2) || world.getBlockAt(l1, j, j2).getMaterial() == material && world.getMetadata(l1, j, j2) == 0)
			{
				continue;
			}
			if(!isNonConductor(world, l1, j - 1, j2))
			{
				// The first open spot below ends this branch with the current step count.
				return l;
			}
			// Recursion is capped at four steps, which keeps the search bounded.
			if(l < 4)
			{
				int k2 = calculatePower(world, l1, j, j2, l + 1, k1);
				if(k2 < j1)
				{
					j1 = k2;
				}
			}
		}

		return j1;
	}

	private void updateWirePower(World2 world, int i, int j, int k, int l)
	{
		if(canConnectTo(world, i, j, k))
		{
			Block state = world.getBlockAt(i, j, k);
			if(material == Material2.LAVA)
			{
				dropWire(world, i, j, k);
			} else
			{
				state.setBlock(world, i, j, k, world.getMetadata(i, j, k), 0);
			}
			world.setBlock(i, j, k, this, l, 3);
		}
	}

	@Override
	public void onNeighborChanged(World2 world, int i, int j, int k)
	{
		super.onNeighborChanged(world, i, j, k);
		if(world.getBlockAt(i, j, k) == this)
		{
			world.scheduleUpdate(i, j, k, this, tickRate(world));
		}
	}

	@Override
	public void updateTick(World2 world, int i, int j, int k, Random random)
	{
		int basePower = getWirePower(world, i, j, k);
		int powerTick;
		// Lava spreads two levels per step unless the dimension is foggy; other fluids spread one.
		if(this.material == Material2.LAVA && !world.dimension.foggy)
		{
			powerTick = 2;
		} else
		{
			powerTick = 1;
		}
		boolean flag = true;
		int delay = tickRate(world);
		if(basePower > 0)
		{
			// A start value of -100 means "no neighbour yet", because getMaxPower accepts any
			// level while its running value is negative.
			int northPower = -100;
			sourceCount = 0;
			int i1 = getMaxPower(world, i - 1, j, k, northPower);
			i1 = getMaxPower(world, i + 1, j, k, i1);
			i1 = getMaxPower(world, i, j, k - 1, i1);
			i1 = getMaxPower(world, i, j, k + 1, i1);
			// The new level is one spread step past the lowest neighbour; with water, a lowest
			// neighbour of 3 gives 4. Results of 8 or more, or no fluid neighbour, give -1, which
			// means dry.
			int j1 = i1 + powerTick;
			if(j1 >= 8 || i1 < 0)
			{
				j1 = -1;
			}
			// Fluid above forces a falling level: its level plus 8 when below 8, so 2 above gives
			// 10 here.
			if(getWirePower(world, i, j + 1, k) >= 0)
			{
				if ((j1 = getWirePower(world, i, j + 1, k)) < 8)
					j1 += 8;
			}
			// Water between two or more sources, resting on a solid block or on a source, becomes
			// a source itself.
			if(sourceCount >= 2 && material == Material2.WATER)
			{
				if(world.getBlockAt(i, j - 1, k).getMaterial().canProvidePower())
				{
					j1 = 0;
				} else
				if(world.getBlockAt(i, j - 1, k).getMaterial() == material && world.getMetadata(i, j - 1, k) == 0)
				{
					j1 = 0;
				}
			}
			if(material == Material2.LAVA)
			{
				// In three of four cases, lava that is still rising in level waits four times
				// longer before its next tick.
				if(basePower < 8 && j1 < 8 && j1 > basePower && random.nextInt(4) != 0)
				{
					delay *= 4;
				}
			}
			// An unchanged level swaps this block for the block of the next id.
			if(j1 == basePower)
			{
				if(flag)
				{
					increaseLevel(world, i, j, k);
				}
			} else
			{
				basePower = j1;
				if(j1 < 0)
				{
					// A level below zero removes the fluid entirely.
					world.setBlockAir(i, j, k);
				} else
				{
					world.setBlockMeta(i, j, k, j1, 2);
					world.scheduleUpdate(i, j, k, this, delay);
					world.notifyNeighbors(i, j, k, this);
				}
			}
		} else
		{
			increaseLevel(world, i, j, k);
		}
		// Flowing down comes first; lava meeting water below turns that spot to stone.
		if(canConnectTo(world, i, j - 1, k))
		{
			if(material == Material2.LAVA && world.getBlockAt(i, j - 1, k).getMaterial() == Material2.WATER)
			{
				world.setBlockAt(i, j - 1, k, Block.stone);
				dropWire(world, i, j - 1, k);
			} else
			if(basePower >= 8)
			{
				// The fluid below takes a falling level: levels of 8 or more carry over, and lower
				// ones get 8 added.
				updateWirePower(world, i, j - 1, k, basePower);
			} else
			{
				updateWirePower(world, i, j - 1, k, basePower + 8);
			}
		} else
		if(basePower >= 0 && (basePower == 0 || isNonConductor(world, i, j - 1, k)))
		{
			boolean aflag[] = calculateSourceDirections(world, i, j, k);
			int k1 = basePower + powerTick;
			// Falling fluid spreads sideways as level 1, and any level of 8 or more stops the
			// spread.
			if(basePower >= 8)
			{
				k1 = 1;
			}
			if(k1 >= 8)
			{
				return;
			}
			if(aflag[0])
			{
				updateWirePower(world, i - 1, j, k, k1);
			}
			if(aflag[1])
			{
				updateWirePower(world, i + 1, j, k, k1);
			}
			if(aflag[2])
			{
				updateWirePower(world, i, j, k - 1, k1);
			}
			if(aflag[3])
			{
				updateWirePower(world, i, j, k + 1, k1);
			}
		}
	}

	/**
	 * Returns the smaller of the running value and this neighbour's level, counting sources and
	 * treating falling levels as 0. For example, a running 5 with a neighbour at 9 gives 0.
	 */
	public int getMaxPower(World2 iblockaccess, int i, int j, int k, int l)
	{
		int i1;
		if((i1 = getWirePower(iblockaccess, i, j, k)) < 0)
		{
			return l;
		}
		if(i1 == 0)
		{
			sourceCount++;
		} else
		if(i1 >= 8)
		{
			i1 = 0;
		}
		return l < 0 || i1 < l ? i1 : l;
	}

	private boolean isNonConductor(World2 iblockaccess, int i, int j, int k)
	{
		Block l;
		// These blocks stop fluid even though their material may not be solid.
		if((l = iblockaccess.getBlockAt(i, j, k)) == Block.woodenDoor || l == Block.ironDoor || l == Block.standingSign || l == Block.ladder || l == Block.reeds)
		{
			return true;
		}
		if(l.material == Material2.PORTAL)
		{
			return true;
		} else
		{
			// Any other block stops fluid when it is a portal or its material is solid.
			return l.material.isSolidMaterial();
		}
	}
	
}
