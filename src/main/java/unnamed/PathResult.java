/*
 * Holds a fixed array of path nodes, with a cursor (index) for the node to head for next and a
 * length that can be cut below the array's size. A follower reads the current node's position,
 * calls advance as it reaches the node, and stops when isFinished reports the cursor at or past
 * the length.
 */
package unnamed;

public final class PathResult {
    private final Node3[] points;
    private int index;
    /**
     * Starts as the array length; truncate lowers it, so later nodes are ignored by isFinished,
     * size and the last-node lookup.
     */
    private int length;

    public PathResult(Node3[] points) {
        this.points = points;
        this.length = points.length;
    }

    public boolean isFinished() {
        return this.index >= this.length;
    }

    public int size() {
        return this.length;
    }

    public Node3 getNode(int i) {
        return this.points[i];
    }

    /** The path's last point, or null for an empty path. */
    public Node3 getNode() {
        return this.length > 0 ? this.points[this.length - 1] : null;
    }

    public int getStartIndex() {
        return this.index;
    }

    // the nodes before i are passed: the entity heads for node i next
    public void removeNode(int i) {
        this.index = i;
    }

    public void truncate(int length) {
        this.length = length;
    }

    // the centre of the node for an entity of that width
    public Vec3 getNodePos(Entity entity, int i) {
        // Example: width 0.6 gives (int) 1.6 = 1 and an offset of 0.5, the middle of the block;
        // width 1.5 gives (int) 2.5 = 2 and an offset of 1.0.
        double offset = (int) (entity.width + 1.0F) * 0.5D;
        return new Vec3(null, this.points[i].x + offset, this.points[i].y, this.points[i].z + offset);
    }

    public Vec3 getCurrentPos(Entity entity) {
        return this.getNodePos(entity, this.index);
    }

    public Vec3 getPosition(Entity entity) {
        return this.getCurrentPos(entity);
    }

    public void advance() {
        ++this.index;
    }

    /** Whether the path ends in the block column of the given position. */
    public boolean isDestinationSame(Vec3 position) {
        Node3 end = this.getNode();
        return end != null && end.x == (int) position.x && end.z == (int) position.z;
    }

    public boolean isSameAs(PathResult other) {
        // Compares the whole arrays node by node, by x, y and z; the cursor and any truncated
        // length play no part.
        if (other == null || other.points.length != this.points.length) {
            return false;
        }
        for (int i = 0; i < this.points.length; ++i) {
            if (this.points[i].x != other.points[i].x || this.points[i].y != other.points[i].y || this.points[i].z != other.points[i].z) {
                return false;
            }
        }
        return true;
    }
}
