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
};
oppositeDir = new int[]
{
};
prevDir = new int[] 
{
};
sideDirB = new int[] 
{
};
nextDir = new int[] 
{
};
neighbours = new int[][] 
{
};
dirNames = new String[] 
{
	TextCodec.unscramble(""), NameCodec.unscramble(""), TextCodec.unscramble(""), NameCodec.unscramble("")
};
dirX = new int[] 
{
};
dirZ = new int[] 
{
};
}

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
