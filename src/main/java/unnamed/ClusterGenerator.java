/*
 * command that scatters targets over a square around a center. execute reads the center,
 * separation, radius and a grouping flag, then gathers targets from selectors or player names.
 * clusterGroup makes one random point per target, or one per group when the flag is set, spreads
 * them apart with relaxPoints, and then averageNearestDistance moves each target onto its point
 * and measures the spacing. countDistinctTypes and averageNearestDistance group targets the same
 * way, so the number of points equals the number of groups and each group gets one point. every
 * target is placed in the world of the first target.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

// command that spreads the given targets at random spots around a center point
public final class ClusterGenerator extends ArgumentParser
{
    private static final String emptyKey = "";

    @Override
    public String getName(CommandSender sender)
    {
        return DataException.decodeString(emptyKey);
    }

    @Override
    public String getUsage()
    {
        return Shape.decryptString("");
    }

    @Override
    public int getPriority()
    {
        return 2;
    }

    // counts the distinct name lookups of the players, with all non-players sharing one group
    private int countDistinctTypes(List arg0)
    {
        // the HashSet holds one null element, so all non-player targets count once together; e.g.
        // two players with distinct lookups plus three animals give 3.
        HashSet<Component2> distinctTypes = Sets.newHashSet();
        for (Iterator iterator = arg0.iterator(); iterator.hasNext();)
        {
            Creature3 entity = (Creature3)iterator.next();
            if (entity instanceof PlayerEntity)
            {
                distinctTypes.add(entity.getCommandSenderFor());
            }
            else
            {
                distinctTypes.add((Component2)null);
            }
        }
        return distinctTypes.size();
    }

    @Override
    public void execute(CommandSender arg0, String[] arg1)
    {
        int argumentIndex = 0;

        // five fixed arguments plus at least one target argument are needed, so fewer than 6 fails
        // before anything is parsed.
        if (arg1.length < 6)
        {
            throw new FormattedException2(DataException.decodeString(emptyKey));
        }
        final double centerX = parseRelativeDouble(arg0, Double.NaN, arg1[argumentIndex++]);
        // the second coordinate is horizontal and averageNearestDistance later uses it as the z
        // position; height comes from the terrain instead.
        final double centerY = parseRelativeDouble(arg0, Double.NaN, arg1[argumentIndex++]);
        final double separation = parseDoubleBounded(arg0, arg1[argumentIndex++], 0.0);
        // radius is parsed with separation + 1.0 passed as its bound, e.g. separation 2 gives 3.
        final double radius = parseDoubleBounded(arg0, arg1[argumentIndex++], separation + 1.0);
        final boolean distinguishPlayers = parseBoolean(arg0, arg1[argumentIndex++]);

        List targets = Lists.newArrayList();
        while (argumentIndex < arg1.length)
        {
            final String argument = arg1[argumentIndex++];
            // an argument accepted by ArgumentParser2 is expanded to all its matches, and any
            // other argument is looked up as an exact player name; either way a miss throws, so
            // one bad argument stops the whole command.
            if (ArgumentParser2.isValid(argument))
            {
                Player2[] targetCandidates = ArgumentParser2.findMatches(arg0, argument);
                if (targetCandidates == null || targetCandidates.length == 0)
                {
                    throw new FormattedException2();
                }

                Collections.addAll(targets, targetCandidates);
            }
            else
            {
                Player2 target = GameServer.getInstance().getPlayerList().getPlayer(argument);
                if (target == null)
                {
                    throw new FormattedException2();
                }

                targets.add(target);
            }
        }

        // at least one target is required
        if (targets.isEmpty())
        {
            throw new FormattedException2();
        }
        arg0.sendMessage(new TranslatableText(Shape.decryptString("") + (distinguishPlayers ? DataException.decodeString("") : Shape.decryptString("")), targets.size(), Double.valueOf(radius), Double.valueOf(centerX), Double.valueOf(centerY), Double.valueOf(separation)));
        // the world is taken from the first target and used for every target.
        clusterGroup(arg0, targets, new Point(centerX, centerY), separation, radius, ((Creature3)targets.get(0)).world, distinguishPlayers);
    }

    // places the targets around the center and reports the result
    private void clusterGroup(CommandSender arg0, List arg1, Point arg2, double arg3, double arg4, World2 arg5, boolean arg6)
    {
        final Random random = new Random();

        // the bounds form a square whose side is twice the radius, e.g. center (100, 50) and
        // radius 10 give x 90..110 and a second axis of 40..60.
        final double minX = arg2.posX - arg4;
        final double minY = arg2.posY - arg4;
        final double maxX = arg2.posX + arg4;
        final double maxY = arg2.posY + arg4;

        // with grouping, one point is made per group instead of per target.
        final Point[] points = createPoints(random, arg6 ? countDistinctTypes(arg1) : arg1.size(), minX, minY, maxX, maxY);

        final int iterationCount = relaxPoints(arg2, arg3, arg5, random, minX, minY, maxX, maxY, points, arg6);
        final double averageDistance = averageNearestDistance(arg1, arg5, points, arg6);
        notifyListeners(arg0, Shape.decryptString("") + (arg6 ? DataException.decodeString("") : Shape.decryptString("")), points.length, Double.valueOf(arg2.posX), Double.valueOf(arg2.posY));
        // with one point there is no other point, so averageDistance stays Double.MAX_VALUE and
        // the spacing message is skipped.
        if (points.length > 1)
        {
            arg0.sendMessage(new TranslatableText(DataException.decodeString("") + (arg6 ? Shape.decryptString("") : DataException.decodeString("")), String.format(Shape.decryptString(""), Double.valueOf(averageDistance)), iterationCount));
        }
    }

    // creates n points in a 2D area
    private Point[] createPoints(Random arg0, int arg1, double arg2, double arg3, double arg4, double arg5)
    {
        final Point[] points = new Point[arg1];
        for (int index = 0; index < points.length; ++index)
        {
            final Point point = new Point();
            point.randomize(arg0, arg2, arg3, arg4, arg5);
            points[index] = point;
        }
        return points;
    }

    // pushes the points apart until none is closer than the separation, all lie within the bounds
    // and all are on open ground; returns the number of iterations used
    private int relaxPoints(Point arg0, double arg1, World2 arg2, Random arg3, double arg4, double arg5, double arg6, double arg7, Point[] arg8, boolean ignore)
    {
        final int maxRelaxIterationCount = 10000;
        int attemptIndex = 0;
        boolean retry = true;
        // holds the smallest pairwise distance seen in the latest pass and is reported if the pass
        // limit is reached; with one point it stays Float.MAX_VALUE.
        double unexpectedSeparation = Float.MAX_VALUE;
        while (attemptIndex < maxRelaxIterationCount && retry)
        {
            retry = false;
            unexpectedSeparation = Float.MAX_VALUE;
            for (int pointIndex = 0; pointIndex < arg8.length; ++pointIndex)
            {
                // points are moved in place, so later points in the same pass see the new
                // positions of earlier ones.
                final Point point = arg8[pointIndex];
                int neighborCount = 0;
                Point direction = new Point();

                // sum the offsets to all neighbors closer than the separation
                for (int neighborIndex = 0; neighborIndex < arg8.length; ++neighborIndex)
                {
                    if (pointIndex == neighborIndex)
                    {
                        continue;
                    }

                    final Point neighbor = arg8[neighborIndex];
                    double distance = point.distanceTo(neighbor);
                    unexpectedSeparation = Math.min(distance, unexpectedSeparation);

                    if (distance < arg1)
                    {
                        ++neighborCount;
                        direction.posX += (neighbor.posX - point.posX);
                        direction.posY += (neighbor.posY - point.posY);
                    }
                }

                if (neighborCount > 0)
                {
                    retry = true;
                    // averaging and then normalizing moves a crowded point exactly one unit away
                    // from the mean of its close neighbors; e.g. point (0,0) with neighbors (1,0)
                    // and (0,1) averages to (0.5,0.5), normalizes to about (0.71,0.71), and the
                    // point moves to about (-0.71,-0.71).
                    direction.posX /= neighborCount;
                    direction.posY /= neighborCount;
                    final double length = direction.length();
                    if (length > 0)
                    {
                        direction.normalize();
                        point.subtract(direction);
                    }
                    else
                    {
                        // the offsets cancel out, e.g. two points on the same spot, so start over at a random spot
                        point.randomize(arg3, arg4, arg5, arg6, arg7);
                    }

                }
                // a point pushed outside the square is clamped back and the pass counts as
                // changed, so another pass checks it again.
                if (point.clampToBounds(arg4, arg5, arg6, arg7))
                {
                    retry = true;
                }
            }

            // once nothing had to move, move the points that are not on open ground
            if (!retry)
            {
                for (Point point : arg8)
                {
                    if (!point.isOpen(arg2))
                    {
                        point.randomize(arg3, arg4, arg5, arg6, arg7);
                        retry = true;
                    }

                }
            }
            ++attemptIndex;
        }
        // reaching the pass limit raises an error with the point count, the center and the
        // smallest distance seen.
        if (attemptIndex >= maxRelaxIterationCount)
        {
            throw new FormattedException(DataException.decodeString("") + (ignore ? Shape.decryptString("") : DataException.decodeString("")), arg8.length, Double.valueOf(arg0.posX), Double.valueOf(arg0.posY), String.format(Shape.decryptString(""), Double.valueOf(unexpectedSeparation)));
        }
        return attemptIndex;
    }

    // moves each target onto its point and returns the average distance from a point to its nearest other point
    private double averageNearestDistance(List arg0, World2 arg1, Point[] arg2, boolean ignore)
    {
        double totalHighestDistance = 0.0;

        int pointIndex = 0;
        HashMap<Component2, Point> n = Maps.newHashMap();

        for (int entityIndex = 0; entityIndex < arg0.size(); ++entityIndex)
        {
            Creature3 entity = (Creature3)arg0.get(entityIndex);
            // without grouping each target takes the next point in order, matching the one point
            // per target made earlier.
            Point point = ignore ? null: arg2[pointIndex++];

            if (ignore)
            {
                // the key follows countDistinctTypes, so the first target of each group claims a
                // fresh point and later members share it.
                final Component2 key = entity instanceof PlayerEntity ? entity.getCommandSenderFor() : null;
                if (!n.containsKey(key))
                {
                    n.put(key, arg2[pointIndex++]);
                }
                point = n.get(key);
            }

            // coordinates are floored and moved to the block center, e.g. 3.7 becomes 3.5, and the
            // height is the first space above the topmost non-air block.
            entity.setPosition((float)FastMath.floorToInt(point.posX) + 0.5f, point.getTileIndex(arg1), FastMath.floorToInt(point.posY) + 0.5);

            double distance = Double.MAX_VALUE;

            for (int pointIndex2 = 0; pointIndex2 < arg2.length; ++pointIndex2)
            {
                // the comparison is by identity, so a point shared by grouped targets is not
                // measured against itself, but two distinct points on the same spot still give 0.
                if (point != arg2[pointIndex2])
                {
                    distance = Math.min(point.distanceTo(arg2[pointIndex2]), distance);
                }
            }
            totalHighestDistance += distance;
        }
        // the sum is over targets, not points, so a shared group point counts once for each
        // member.
        return totalHighestDistance / arg0.size();
    }
}
