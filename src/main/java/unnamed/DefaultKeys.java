/*
 * Finds 2D paths over a list of Box2 areas. Each search rewrites the cost state kept inside the
 * boxes, so two searches on one instance must not overlap.
 */
package unnamed;

import java.util.ArrayList;

// a navigation mesh: walkable boxes linked through the midpoints of their shared borders
public class DefaultKeys {
    /**
     * The list is raw, and get casts each element to Box2.
     */
    private final ArrayList spaces;

    public DefaultKeys(ArrayList spaces) {
        this.spaces = spaces;
    }

    public int count() {
        return this.spaces.size();
    }

    public Box2 get(int index) {
        return (Box2) this.spaces.get(index);
    }

    /**
     * Scans the list in order; where boxes overlap, the earliest one in the list wins.
     */
    public Box2 findSpace(float x, float y) {
        for (int i = 0; i < this.spaces.size(); ++i) {
            if (this.get(i).contains(x, y)) {
                return this.get(i);
            }
        }
        return null;
    }

    // costs flood out from the goal's box; the path then follows the cheapest links from the start's box.
    // With optimize, a point is dropped when the straight line past it stays inside the mesh.
    public ValueList findPath(float startX, float startY, float goalX, float goalY, boolean optimize) {
        Box2 source = this.findSpace(startX, startY);
        Box2 target = this.findSpace(goalX, goalY);
        if (source == null || target == null) {
            return null;
        }
        // Clears what the previous search left in each box before new costs spread.
        for (int i = 0; i < this.spaces.size(); ++i) {
            this.get(i).reset();
        }
        target.relax(source, goalX, goalY, 0.0F);
        // A best cost still at Float.MAX_VALUE is taken to mean the start was never reached.
        if (source.getBestCost() == Float.MAX_VALUE) {
            return null;
        }
        ValueList path = new ValueList();
        // Node4 takes y before x.
        path.add(new Node4(startY, startX, null));
        if (!source.route(target, path)) {
            return null;
        }
        path.add(new Node4(goalY, goalX, null));
        if (optimize) {
            // After a removal i stays put, so the new neighbour is tested against the same
            // predecessor. For A, B, C, D with A to C clear, B goes and A to D is tried next. The
            // endpoints stay.
            for (int i = 1; i < path.size() - 1; ) {
                if (this.isClear(path.getX(i - 1), path.getY(i - 1), path.getX(i + 1), path.getY(i + 1))) {
                    path.removeAt(i);
                } else {
                    ++i;
                }
            }
        }
        return path;
    }

    private boolean isClear(float fromX, float fromY, float toX, float toY) {
        float length = (float) Math.hypot(toX - fromX, toY - fromY);
        // Samples every 0.1 units with at least one step, both ends included. A length of 0.35
        // gives 3 steps, sampled at t = 0, 1/3, 2/3 and 1.
        int steps = Math.max(1, (int) (length / 0.1F));
        for (int step = 0; step <= steps; ++step) {
            float t = (float) step / steps;
            if (this.findSpace(fromX + (toX - fromX) * t, fromY + (toY - fromY) * t) == null) {
                return false;
            }
        }
        return true;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }
}
