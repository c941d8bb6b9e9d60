/*
 * Moves an entity into a frame of PORTAL blocks, using the nearest existing one or building one
 * nearby. navigateTo carves a plain obsidian platform when the provider type is 1. Otherwise it
 * calls tryCachedPath, and on failure calls findPath and then tryCachedPath again. tryCachedPath
 * stores each found PORTAL position in pathCache and its key in cachedKeys. pruneCache walks that
 * list to evict stale entries, so the two collections must change together.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class PathNavigator
{
private static final String emptyTag = "";

private final ServerWorld2 world;
/**
 * Keyed by ChunkPos.pack of the entity's floored x and z; written only on a miss that found a
 * PORTAL block.
 */
private final DataDirs pathCache = new DataDirs(); 
private final List cachedKeys;
private final Random random;

public PathNavigator(ServerWorld2 world0) 
{
cachedKeys = new ArrayList();
world = world0;
// Seeded from the world seed, so findPath's starting rotations repeat for the same seed and call
// order.
random = new Random(world.getSeed());
}

// XORs the characters from the end of the string, alternating between two keys.
public static String unscramble(String s) 
{
int key1 = 5 << 4 ^ (2 ^ 5);
int key2 = 5 << 4 ^ 4 << 1;
int l;
char[] cs = new char[l = s.length()];
int i;
// Each pass consumes up to two characters moving backwards, so parity is counted from the end and
// the last character gets key2.
for (i = l - 1; i >= 0; i--)
	{
	cs[i] = (char) (s.charAt(i) ^ key2);
	if (--i >= 0)
		{
		cs[i] = (char) (s.charAt(i) ^ key1);
		}
	else 
		{
		break;
		}
	}
return new String(cs);
}

public boolean findPath(Entity entity) 
{
// Scans a 33 by 33 column square centred on the entity.
int searchRadius = 16;
int sx = FastMath.floorToInt(entity.posX);
int sy = FastMath.floorToInt(entity.posY);
int sz = FastMath.floorToInt(entity.posZ);
double bestScore = -1;
int rx = sx;
int ry = sy;
int rz = sz;
int bestRotation = 0;
int cutoff = random.nextInt(4);
int startX = sx - searchRadius;
int startZ = sz - searchRadius;
int endX = startX + searchRadius * 2 + 1;
int endZ = startZ + searchRadius * 2 + 1;
for (sx = startX; sx < endX; sx++)
	{
	double dx = sx + 0.5 - entity.posX;
	for (sz = startZ; sz < endZ; sz++)
		{
		double dz = sz + 0.5 - entity.posZ;
		// The scan keeps going down after a candidate, so the floor of every air run in the column
		// is tried, not just the topmost.
		for (int y = world.getHeight() - 1; y >= 0; y--)
			{
			if (world.isPassable(sx, y, sz))
				{
				// Sink to the lowest passable block of this column.
				for (; y > 0 && world.isPassable(sx, y - 1, sz); y--)
					{
					}
				rotations: 
				for (int rotation = cutoff; rotation < cutoff + 4; rotation++)
					{
					int xMask = rotation % 2;
					int zMask = xMask ^ 1;
					if (rotation % 4 >= 2)
						{
						xMask = -xMask;
						zMask = -zMask;
						}
					for (int sideOffset = 0; sideOffset < 3; sideOffset++)
						{
						for (int ax = 0; ax < 4; ax++)
							{
							for (int ay = -1; ay < 4; ay++)
								{
								// Footprint is 4 cells along (xMask, zMask), starting one behind
								// the spot, by 3 cells along (zMask, -xMask); ay -1 must be solid
								// and ay 0 to 3 passable, and any failure skips to the next
								// rotation.
								int x = sx + (ax - 1) * xMask + sideOffset * zMask;
								int ny = y + ay;
								int z = sz + (ax - 1) * zMask - sideOffset * xMask;
								boolean ok;
								if (ay < 0)
									{
									ok = world.getBlock(x, ny, z).getMaterial().isSolid();
									}
								else 
									{
									ok = world.isPassable(x, ny, z);
									}
								if (!ok)
									{
									continue rotations;
									}
								}
							}
						}
					double dy = y + 0.5 - entity.posY;
					double score = dx * dx + dy * dy + dz * dz;
					// The score ignores rotation, so a later rotation at the same spot only ties
					// and the strict comparison keeps the first fitting one.
					if (bestScore < 0 || score < bestScore)
						{
						bestScore = score;
						rx = sx;
						ry = y;
						rz = sz;
						bestRotation = rotation % 4;
						}
					}
				}
			}
		}
	}
if (bestScore < 0)
	{
	// No spot fits a wide frame; retry with axis-aligned single-width frames.
	for (sx = startX; sx < endX; sx++)
		{
		double dx = sx + 0.5 - entity.posX;
		for (sz = startZ; sz < endZ; sz++)
			{
			double dz = sz + 0.5 - entity.posZ;
			for (int y = world.getHeight() - 1; y >= 0; y--)
				{
				if (world.isPassable(sx, y, sz))
					{
					for (; y > 0 && world.isPassable(sx, y - 1, sz); y--)
						{
						}
					rotations: 
					for (int rotation = cutoff; rotation < cutoff + 2; rotation++)
						{
						int xMask = rotation % 2;
						int zMask = xMask ^ 1;
						for (int ax = 0; ax < 4; ax++)
							{
							for (int ay = -1; ay < 4; ay++)
								{
								int x = sx + (ax - 1) * xMask;
								int ny = y + ay;
								int z = sz + (ax - 1) * zMask;
								boolean ok;
								if (ay < 0)
									{
									ok = world.getBlock(x, ny, z).getMaterial().isSolid();
									}
								else 
									{
									ok = world.isPassable(x, ny, z);
									}
								if (!ok)
									{
									continue rotations;
									}
								}
							}
						double dy = y + 0.5 - entity.posY;
						double score = dx * dx + dy * dy + dz * dz;
						if (bestScore < 0 || score < bestScore)
							{
							bestScore = score;
							rx = sx;
							ry = y;
							rz = sz;
							bestRotation = rotation % 2;
							}
						}
					}
				}
			}
		}
	}
// If both scans failed, rx, ry, rz still hold the entity's floored position and bestRotation is 0,
// giving masks (0,1).
int x = rx;
int y = ry;
int z = rz;
int xMask = bestRotation % 2;
int zMask = xMask ^ 1;
if (bestRotation % 4 >= 2)
	{
	xMask = -xMask;
	zMask = -zMask;
	}
// y is clamped to at least 70, then to at most height minus 10, which wins if the two cross; then
// a 3 by 2 obsidian floor with three air layers above is laid at the middle cells.
if (bestScore < 0)
	{
	int minY = 70;
	if (y < minY)
		{
		y = minY;
		}
	int maxY = world.getHeight() - 10;
	if (y > maxY)
		{
		y = maxY;
		}
	for (int i = -1; i <= 1; i++)
		{
		for (int ax = 1; ax < 3; ax++)
			{
			for (int ay = -1; ay < 3; ay++)
				{
				int uz = x + (ax - 1) * xMask + i * zMask;
				int uny = y + ay;
				int uu = z + (ax - 1) * zMask - i * xMask;
				Block block;
				if (ay < 0)
					{
					block = Block.obsidian;
					}
				else 
					{
					block = Block.air;
					}
				world.setBlock(uz, uny, uu, block);
				}
			}
		}
	}
// Each pass writes a 4-wide, 5-tall plane with an obsidian border and a 2 by 3 PORTAL interior,
// then notifies the neighbours of all 20 cells; the whole sequence runs four times.
for (int pass = 0; pass < 4; pass++)
	{
	for (int ax = 0; ax < 4; ax++)
		{
		for (int ay = -1; ay < 4; ay++)
			{
			int uz = x + (ax - 1) * xMask;
			int uny = y + ay;
			int uu = z + (ax - 1) * zMask;
			boolean rough;
			if (ax == 0 || ax == 3 || ay == -1 || ay == 3)
				{
				rough = true;
				}
			else 
				{
				rough = false;
				}
			Block block;
			if (rough)
				{
				block = Block.obsidian;
				}
			else 
				{
				block = Block.PORTAL;
				}
			world.setBlockFlags(uz, uny, uu, block, 0, 2);
			}
		}
	for (int i = 0; i < 4; i++)
		{
		for (int j = -1; j < 4; j++)
			{
			int uz = x + (i - 1) * xMask;
			int uny = y + j;
			int uu = z + (i - 1) * zMask;
			world.updateNeighbors(uz, uny, uu, world.getBlock(uz, uny, uu));
			}
		}
	}
// Returns true even without a fitting spot, since a frame is then built at the clamped height.
return true;
}

/**
 * Returns false, caching nothing, when no PORTAL block is cached for this key or found within a
 * 257 by 257 column square.
 */
public boolean tryCachedPath(Entity entity, double x, double y, double z, float yaw) 
{
double bestScore = -1;
int searchRadius = 128;
int rx;
int ry;
int rz;
rx = ry = rz = 0;
int startX = FastMath.floorToInt(entity.posX);
int startZ = FastMath.floorToInt(entity.posZ);
long key = ChunkPos.pack(startX, startZ);
boolean cachePath = true;
// A miss scans every column over the full height; caching the result lets later calls with the
// same key skip this.
if (!pathCache.containsKey(key))
	{
	int endX = startX + searchRadius;
	int endZ = startZ + searchRadius;
	for (int x0 = startX - searchRadius; x0 <= endX; x0++)
		{
		double dx = x0 + 0.5 - entity.posX;
		for (int z0 = startZ - searchRadius; z0 <= endZ; z0++)
			{
			double dz = z0 + 0.5 - entity.posZ;
			for (int y0 = world.getHeight() - 1; y0 >= 0; y0--)
				{
				if (world.getBlock(x0, y0, z0) == Block.PORTAL)
					{
					// Scores a vertical PORTAL stack from its lowest block; the outer loop then
					// continues below it.
					while (world.getBlock(x0, y0 - 1, z0) == Block.PORTAL)
						{
						y0--;
						}
					double dy = y0 + 0.5 - entity.posY;
					double score = dx * dx + dy * dy + dz * dz;
					if (bestScore < 0 || score < bestScore)
						{
						bestScore = score;
						rx = x0;
						ry = y0;
						rz = z0;
						}
					}
				}
			}
		}
	}
else 
	{
	// A hit refreshes lastAccess so pruning keeps the entry, sets bestScore to 0 to pass the check
	// below, and does not add the key again.
	PathCacheEntry pathCacheEntry = (PathCacheEntry) pathCache.get(key);
	rx = pathCacheEntry.x;
	ry = pathCacheEntry.y;
	rz = pathCacheEntry.z;
	pathCacheEntry.lastAccess = world.getWorldTimeCounter();
	cachePath = false;
	bestScore = 0;
	}
if (bestScore >= 0)
	{
	if (cachePath)
		{
		pathCache.put(key, new PathCacheEntry(this, rx, ry, rz, world.getWorldTimeCounter()));
		cachedKeys.add(Long.valueOf(key));
		}
	double gx = rx + 0.5;
	double gy = ry + 0.5;
	double gz = rz + 0.5;
	// Later checks override earlier ones, so PORTAL neighbours at +x and +z give 1; -1 means no
	// horizontal PORTAL neighbour.
	int escape = -1;
	if (world.getBlock(rx - 1, ry, rz) == Block.PORTAL)
		{
		escape = 2;
		}
	if (world.getBlock(rx + 1, ry, rz) == Block.PORTAL)
		{
		escape = 0;
		}
	if (world.getBlock(rx, ry, rz - 1) == Block.PORTAL)
		{
		escape = 3;
		}
	if (world.getBlock(rx, ry, rz + 1) == Block.PORTAL)
		{
		escape = 1;
		}
	int facing = entity.getTeleportDirection();
	if (escape > -1)
		{
		// eb is one step after escape; blockedA tests cell r + ea + eb and blockedB cell r + ea,
		// each at ry and ry + 1.
		int reverse = DirectionTables.nextDir[escape];
		int eax = DirectionTables.dirX[escape];
		int eaz = DirectionTables.dirZ[escape];
		int ebx = DirectionTables.dirX[reverse];
		int ebz = DirectionTables.dirZ[reverse];
		int dir = escape;
		boolean blockedA = !world.isPassable(rx + eax + ebx, ry, rz + eaz + ebz) || !world.isPassable(rx + eax + ebx, ry + 1, rz + eaz + ebz);
		boolean blockedB = !world.isPassable(rx + eax, ry, rz + eaz) || !world.isPassable(rx + eax, ry + 1, rz + eaz);
		// When both are blocked, both directions turn back one step and the test cell and goal
		// shift by -eb before retesting.
		if (blockedA && blockedB)
			{
			dir = DirectionTables.prevDir[dir];
			reverse = DirectionTables.prevDir[reverse];
			eax = DirectionTables.dirX[dir];
			eaz = DirectionTables.dirZ[dir];
			ebx = DirectionTables.dirX[reverse];
			ebz = DirectionTables.dirZ[reverse];
			int tx = rx - ebx;
			gx -= ebx;
			int tz = rz - ebz;
			gz -= ebz;
			blockedA = !world.isPassable(tx + eax + ebx, ry, tz + eaz + ebz) || !world.isPassable(tx + eax + ebx, ry + 1, tz + eaz + ebz);
			blockedB = !world.isPassable(tx + eax, ry, tz + eaz) || !world.isPassable(tx + eax, ry + 1, tz + eaz);
			}
		// sa and sb weight the eb and ea offsets. Example: escape 0 with both clear, eb (-1,0) and
		// ea (0,1) give gx = rx and gz = rz + 1.
		float sa = 0.5f;
		float sb = 0.5f;
		if (!blockedA && blockedB)
			{
			sa = 1;
			}
		else if (blockedA && blockedB)
			{
			sb = 0;
			}
		else if (blockedA && !blockedB)
			{
			sa = 0;
			}
		gx += ebx * sa + sb * eax;
		gz += ebz * sa + sb * eaz;
		float vmx = 0;
		float vmy = 0;
		float ivx = 0;
		float ivy = 0;
		// Equal directions keep motion, prevDir[facing] negates both axes, and the other two cases
		// swap the axes with one sign flipped; motionY is untouched.
		if (dir == facing)
			{
			vmx = vmy = 1;
			}
		else if (dir == DirectionTables.prevDir[facing])
			{
			vmx = vmy = -1;
			}
		else if (dir == DirectionTables.oppositeDir[facing])
			{
			ivx = 1;
			ivy = -1;
			}
		else 
			{
			ivx = -1;
			ivy = 1;
			}
		// vx holds old motionZ and vy old motionX, read before either field is overwritten.
		double vx = entity.motionZ;
		double vy = entity.motionX;
		entity.motionZ = vx * vmx + vy * ivy;
		entity.motionX = vx * ivx + vy * vmy;
		// Example: yaw 10, facing 1, dir 3 gives 10 - 90 + 270 = 190.
		entity.rotationYaw = yaw - facing * 90 + dir * 90;
		}
	else 
		{
		// With no horizontal PORTAL neighbour, the entity stops at the block centre.
		entity.motionX = entity.motionY = entity.motionZ = 0;
		}
	entity.setLocationAndAngles(gx, gy, gz, entity.rotationYaw, entity.rotationPitch);
	return true;
	}
return false;
}

public void navigateTo(Entity entity, double x, double y, double z, float yaw) 
{
if (world.provider.type == 1)
	{
	int structureRadius = 2;
	int sx = FastMath.floorToInt(entity.posX);
	int sy = FastMath.floorToInt(entity.posY) - 1;
	int sz = FastMath.floorToInt(entity.posZ);
	int xOffset = 1;
	int zOffset = 0;
	// Clears 5 by 5 columns: with xOffset 1 and zOffset 0, y0 is sx + zSide and y2 is sz - xSide;
	// layer sy - 1 becomes obsidian and the three layers above become air.
	for (int xSide = -structureRadius; xSide <= structureRadius; xSide++)
		{
		for (int zSide = -structureRadius; zSide <= structureRadius; zSide++)
			{
			for (int yOffset = -1; yOffset < 3; yOffset++)
				{
				int y0 = sx + zSide * xOffset + xSide * zOffset;
				int y1 = sy + yOffset;
				int y2 = sz + zSide * zOffset - xSide * xOffset;
				Block block;
				if (yOffset < 0)
					{
					block = Block.obsidian;
					}
				else 
					{
					block = Block.air;
					}
				world.setBlock(y0, y1, y2, block);
				}
			}
		}
	entity.setLocationAndAngles(sx, sy, sz, entity.rotationYaw, 0);
	entity.motionX = entity.motionY = entity.motionZ = 0;
	}
else 
	{
	if (!tryCachedPath(entity, x, y, z, yaw))
		{
		findPath(entity);
		// The failed first call cached nothing, so this call rescans and finds the frame findPath
		// just built.
		tryCachedPath(entity, x, y, z, yaw);
		}
	}
}

public void pruneCache(long counter) 
{
// Runs only on multiples of 100 and drops keys missing from pathCache or last accessed before
// counter - 600. Example: counter 1200 drops an entry accessed at 599 but keeps one at 600.
if (counter % 100 == 0)
	{
	long cutoff = counter - 600;
	for (Iterator iterator = cachedKeys.iterator(); iterator.hasNext();)
		{
		Long key = (Long) iterator.next();
		PathCacheEntry pathCacheEntry;
		if ((pathCacheEntry = (PathCacheEntry) pathCache.get(key)) == null || pathCacheEntry.lastAccess < cutoff)
			{
			iterator.remove();
			pathCache.remove(key);
			}
		}
	}
}
}
