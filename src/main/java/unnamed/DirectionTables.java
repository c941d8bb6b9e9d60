/*
 * Fixed lookup tables for four horizontal directions indexed 0 to 3, plus a helper that turns a
 * horizontal displacement into one of those indices. nextDir and prevDir turn an index one step
 * forward or back, and oppositeDir adds two modulo four. The aliases declared after the static
 * block run after it, so they receive the already-built arrays as shared references, not copies.
 */
package unnamed;

public final class DirectionTables
{
private static final String emptyTag = "";
public static final int[] dirX;
public static final int[] dirZ;
public static final String[] dirNames;
public static final int[] oppositeDir;
public static final int[] prevDir;
public static final int[] nextDir;
public static final int[] sideDirA;
public static final int[] sideDirB;
public static final int[][] neighbours;

static
{
sideDirA = new int[] 
{
	3, 4, 2, 5
};
oppositeDir = new int[]
{
	2, 3, 0, 1
};
prevDir = new int[] 
{
	3, 0, 1, 2
};
sideDirB = new int[] 
{
	-1, -1, 2, 0, 1, 3
};
nextDir = new int[] 
{
	1, 2, 3, 0
};
neighbours = new int[][] 
{
	{0, 1, 3, 2, 5, 4}, {0, 1, 5, 4, 2, 3}, {0, 1, 2, 3, 4, 5}, {0, 1, 4, 5, 3, 2}
};
dirNames = new String[] 
{
	TextCodec.unscramble(""), NameCodec.unscramble(""), TextCodec.unscramble(""), NameCodec.unscramble("")
};
dirX = new int[] 
{
	0, -1, 0, 1
};
dirZ = new int[] 
{
	1, 0, -1, 0
};
}

public static final int[] offsetX = dirX;
public static final int[] offsetZ = dirZ;
public static final int[] opposite = oppositeDir;
public static final int[] FENCE_FACING = oppositeDir;

public static int getMovementDirection(double dx, double dz)
{
return dominantDirection(dx, dz);
}

/**
 * Compares magnitudes after casting to float, and a tie goes to the z branch. Example: dx 3, dz -2
 * returns 1; dx 0, dz 0 returns 0.
 */
public static int dominantDirection(double dx, double dz) 
{
if (FastMath.absFloat((float) dx) > FastMath.absFloat((float) dz))
	{
	if (dx > 0)
		{
		return 1;
		}
	else 
		{
		return 3;
		}
	}
else 
	{
	if (dz > 0)
		{
		return 2;
		}
	else 
		{
		return 0;
		}
	}
}
}
