/*
 * mutable 2D point used by the cluster command: posX and posY are horizontal coordinates, and the
 * second one stands for the world z axis when blocks are queried. randomize, subtract, normalize
 * and clampToBounds move the point in place, while getTileIndex and isOpen read the world column
 * under it.
 */
package unnamed;

import java.util.Random;

// a point on the horizontal plane
public final class Point
{
    public double posX;
    public double posY;
    private static final String emptyText = "";

    public Point(double arg0, double arg1)
    {
        posX = arg0;
        posY = arg1;
    }

    public Point()
    {

    }

    public void normalize()
    {
        // a zero length divides by zero and gives non-finite coordinates, so callers must check
        // the length first, as relaxPoints does.
        final double length = length();
        posX /= length;
        posY /= length;
    }

    public void subtract(Point arg0)
    {
        posX -= arg0.posX;
        posY -= arg0.posY;
    }

    public void randomize(Random arg0, double startX, double startY, double stopX, double stopY)
    {
        posX = FastMath.randomInRange(arg0, startX, stopX);
        posY = FastMath.randomInRange(arg0, startY, stopY);
    }

    public boolean clampToBounds(double startX, double startY, double stopX, double stopY)
    {
        // returns whether either coordinate changed, e.g. (5, 12) in bounds 0..10 becomes (5, 10)
        // and returns true.
        boolean ret = false;
        if (posX < startX)
        {
            posX = startX;
            ret = true;
        }
        else if (posX > stopX)
        {
            posX = stopX;
            ret = true;
        }
        if (posY < startY)
        {
            posY = startY;
            ret = true;
        }
        else if (posY > stopY)
        {
            posY = stopY;
            ret = true;
        }
        return ret;
    }


    public int getTileIndex(World2 arg0)
    {
        final int roundPosX = FastMath.floorToInt(posX);
        final int roundPosY = FastMath.floorToInt(posY);
        final int maxPosY = 256;
        // scans from height 256 down to 1, so height 0 is never checked, and a column of only air
        // returns 257.
        for (int index = maxPosY; index > 0; --index)
        {
            if (arg0.getAccessAt(roundPosX, index, roundPosY).getMaterial() != Material2.AIR)
            {
                return index + 1;
            }
        }
        return maxPosY + 1;
    }

    public double distanceTo(Point arg0)
    {
        final double dx = posX - arg0.posX;
        final double dy = posY - arg0.posY;

        return Math.sqrt(dx * dx + dy * dy);
    }

    // checks the material of the top block: open unless it is a liquid or a plant
    public boolean isOpen(World2 arg0)
    {
        final int flooredPosX = FastMath.floorToInt(posX);
        final int flooredPosY = FastMath.floorToInt(posY);
        final int maxPosY = getTileIndex(arg0);
        if (maxPosY <= 0)
        {
            return false;
        }
        // the block checked is the one just below the returned height, which is the topmost
        // non-air block found.
        final Material2 material = arg0.getAccessAt(flooredPosX, maxPosY - 1, flooredPosY).getMaterial();
        if (!material.isLiquid() && material != Material2.PLANT)
        {
            return true;
        }
        return false;
    }

    // returns the distance of this point from the origin
    public float length()
    {
        return FastMath.sqrtDouble(posX * posX + posY * posY);
    }
}
