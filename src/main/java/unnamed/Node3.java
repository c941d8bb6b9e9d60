package unnamed;

public final class Node3
{
    /** The x coordinate of this path point */
    public final int x;
    /** The y coordinate of this path point */
    public final int y;
    /** The z coordinate of this path point */
    public final int z;
    /** A hash of the coordinates used to identify this point */
    private final int hash;
    /** The index of this point in the open heap; negative while it is not queued */
    public int heapIndex = -1;
    /** The distance from the starting point to this path point */
    public float cost;
    /** The cost of the path leading to this point. This is the priority used by MinHeap to create the queue. */
    public float totalCost;
    /** The squared distance between this point and the target */
    public float heuristic;
    /** The previous path point preceding this one */
    public Node3 parent;
    /** Whether this point has already been expanded by the search */
    public boolean closed;
    public static int computeHash(int x, int y, int z)
    {
        return y & 255 | (x & 32767) << 8 | (z & 32767) << 24 | (x < 0 ? Integer.MIN_VALUE : 0) | (z < 0 ? 32768 : 0);
    }
    @Override
	public boolean equals(Object obj)
    {
        if (!(obj instanceof Node3))
        {
            return false;
        }
        else
        {
            Node3 pathpoint = (Node3)obj;
            return this.hash == pathpoint.hash && this.x == pathpoint.x && this.y == pathpoint.y && this.z == pathpoint.z;
        }
    }

    public Node3(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.hash = computeHash(x, y, z);
    }

    public float distanceSqTo(Node3 other)
    {
        float f = (float)(other.x - this.x);
        float f1 = (float)(other.y - this.y);
        float f2 = (float)(other.z - this.z);
        return f * f + f1 * f1 + f2 * f2;
    }

    public float distanceTo(Node3 other)
    {
        float f = (float)(other.x - this.x);
        float f1 = (float)(other.y - this.y);
        float f2 = (float)(other.z - this.z);
        return FastMath.sqrtFloat(f * f + f1 * f1 + f2 * f2);
    }
    public boolean isQueued()
    {
        return heapIndex >= 0;
    }

    @Override
	public String toString()
    {
        return this.x + StatsReporter.unscramble("") + this.y + BlockPos2.decodeString("") + this.z;
    }

    @Override
	public int hashCode()
    {
        return this.hash;
    }

    /**
     * XORs the characters alternately with two keys, starting from the last character.
     */
    public static String decodeString(String encoded)
    {
        int length = encoded.length();
        char[] chars = new char[length];
        int alternateKey = (3 ^ 5) << 3 ^ 3;
        int key = 5;
        int i = length - 1;

        while (i >= 0)
        {
            chars[i] = (char)(encoded.charAt(i) ^ key);
            i--;

            if (i < 0)
            {
                break;
            }

            chars[i] = (char)(encoded.charAt(i) ^ alternateKey);
            i--;
        }

        return new String(chars);
    }
}
