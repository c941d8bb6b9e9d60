/*
 * A block position with its owning navigator and a last-access tick, which cache hits refresh and
 * pruning compares.
 */
package unnamed;

public final class PathCacheEntry extends Point3D
{
private static final String emptyTag = "";
public final PathNavigator owner;
public long lastAccess;

public PathCacheEntry(PathNavigator owner0, int x, int y, int z, long lastAccess0) 
{
super(x, y, z);
owner = owner0;
lastAccess = lastAccess0;
}
}
