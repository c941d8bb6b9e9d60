/*
 * Searches a block grid for a walking route from an entity to a point or another entity, giving a
 * PathResult of Node3 points. findPathExact clears the shared open heap and node cache, builds
 * start, target and size nodes, then calls searchPath. searchPath polls the heap and expands each
 * node through collectNeighbors, which asks findSteppedNode about four sideways moves; both read
 * checkClearance codes to decide whether a cell can be entered, stepped onto or fallen through.
 * buildPath then turns the parent chain into an array. The heap, cache, scratch array and the
 * temporarily cleared allowDiagonal flag are instance state, so one instance runs one search at a
 * time.
 */
package unnamed;

public final class PathFinder
{
    /**
     * Uses the instance flags and passes allowDiagonal into the allowFences slot, so results
     * follow whatever value findPathExact has set for the current search.
     */
    public int checkClearance(Entity entity, int nodeX, int nodeY, int nodeZ, Node3 nodeA)
    {
        return checkClearance(entity, nodeX, nodeY, nodeZ, nodeA, allowDiagonal, canSwim, avoidWater);
    }

    private final Node3 getNode(int x, int y, int z)
    {
        // Nodes are keyed only by the packed coordinate hash. Because nodeCache is cleared per
        // search, each position yields one shared Node3, and its parent, cost and closed fields
        // hold that search's state.
        int i = Node3.computeHash(x, y, z);
        Node3 node;

        if ((node = (Node3)nodeCache.get(i)) == null)
        {
            node = new Node3(x, y, z);
            nodeCache.put(i, node);
        }

        return node;
    }

    /**
     * Classifies the space the entity would occupy at the given position: 1 when clear, 2 when clear but containing
     * water or trapdoors, 0 or a negative code when blocked.
     */
    public static int checkClearance(Entity entity, int x, int y, int z, Node3 entitySize, boolean allowFences, boolean canSwim, boolean avoidWater)
    {
        // Set when water or a trapdoor is seen in a cell that does not end the scan; it turns a
        // clear result of 1 into 2.
        int unpassable = 0;

        // Scans every cell of the box whose minimum corner is (x, y, z) and whose extent comes
        // from the size node's coordinates. It returns at the first blocking cell, so the code
        // reflects the first obstacle in X, Y, Z order.
        for (int X = x; X < x + entitySize.x; X++)
        {
            for (int Y = y; Y < y + entitySize.y; Y++)
            {
                for (int Z = z; Z < z + entitySize.z; Z++)
                {
                    BlockState tile;

                    if ((tile = entity.world.getBlockAt(X, Y, Z)).getMaterial() != Material2.air)
                    {
                        if (tile == JavaKeywordConstants.trapdoor)
                        {
                            unpassable = 1;
                        }
                        else if (tile == JavaKeywordConstants.water || tile == JavaKeywordConstants.flowingWater)
                        {
                            // With allowFences set, any water in the box is reported as -1, which
                            // findSteppedNode uses to reject a drop.
                            if (allowFences)
                            {
                                return -1;
                            }

                            unpassable = 1;
                        }
                        else if (!avoidWater && tile == JavaKeywordConstants.woodenDoor)
                        {
                            // A wooden door blocks outright with 0 whenever avoidWater is false.
                            return 0;
                        }

                        int blockId = tile.getRenderType();

                        // A render type 9 block is enterable only while the block at the entity's
                        // feet, or the one below it, also has render type 9; otherwise it gives
                        // -3, which also stops findSteppedNode from trying a step up.
                        if (entity.world.getBlockAt(X, Y, Z).getRenderType() == 9)
                        {
                            int i2 = FastMath.floorToInt(entity.posX);
                            int j2 = FastMath.floorToInt(entity.posY);
                            int k2 = FastMath.floorToInt(entity.posZ);

                            if (entity.world.getBlockAt(i2, j2, k2).getRenderType() != 9 && entity.world.getBlockAt(i2, j2 - 1, k2).getRenderType() != 9)
                            {
                                return -3;
                            }
                        }
                        else if (!tile.canPass(entity.world, X, Y, Z) && (!canSwim || tile != JavaKeywordConstants.woodenDoor))
                        {
                            // An impassable block with render type 11 or 32, or a fence gate,
                            // gives -3, and an impassable trapdoor gives -4; findSteppedNode will
                            // not try the higher cell for either code.
                            if (blockId == 11 || tile == JavaKeywordConstants.fenceGate || blockId == 32)
                            {
                                return -3;
                            }

                            if (tile == JavaKeywordConstants.trapdoor)
                            {
                                return -4;
                            }

                            Material2 material;

                            // Lava counts as passable only when handleLavaMovement returns true,
                            // and then the scan continues; otherwise the result is -2. Any other
                            // impassable material gives 0.
                            if ((material = tile.getMaterial()) == Material2.lava)
                            {
                                if (!entity.handleLavaMovement())
                                {
                                    return -2;
                                }
                            }
                            else
                            {
                                return 0;
                            }
                        }
                    }
                }
            }
        }

        if (unpassable != 0)
        {
            return 2;
        }
        else
        {
            return 1;
        }
    }

    /**
     * When true, a wooden door that fails canPass is not treated as blocking in checkClearance.
     */
    private boolean canSwim;
    /**
     * World scanned for water when the start node is lifted out of water; checkClearance reads
     * entity.world instead.
     */
    private WorldAccess level;
    /**
     * Scratch array holding the neighbours collected for the node currently being expanded.
     */
    private Node3[] neighbors;
    /**
     * Runs the search from start towards the target; falls back to the point closest to the target that was reached.
     */
    private PathResult searchPath(Entity entity, Node3 start, Node3 targetNode, Node3 s, float maxDistance)
    {
        // The start has zero cost, and its priority is its squared distance to the target. A start
        // 3 blocks east and 4 north of the target therefore begins with priority 9 + 16 = 25.
        start.cost = 0.0F;
        start.heuristic = start.distanceSqTo(targetNode);
        start.totalCost = start.heuristic;
        openQueue.clear();
        openQueue.add(start);
        // Keeps the dequeued node closest to the target, so a partial path can be returned when
        // the target is never reached.
        Node3 parent = start;

        while (!openQueue.isEmpty())
        {
            Node3 queued = openQueue.poll();

            if (queued.equals(targetNode))
            {
                return buildPath(start, targetNode);
            }

            if (queued.distanceSqTo(targetNode) < parent.distanceSqTo(targetNode))
            {
                parent = queued;
            }

            // Marked closed before its neighbours are gathered, so collectNeighbors skips it if a
            // neighbour lists it back.
            queued.closed = true;
            int neighborCount = collectNeighbors(entity, queued, s, targetNode, maxDistance);

            for (int neighborId = 0; neighborId < neighborCount; ++neighborId)
            {
                Node3 neighbor = neighbors[neighborId];
                // Step cost is the squared distance, so a sideways step with a two-block drop
                // costs 1 + 4 = 5.
                float cost = queued.cost + queued.distanceSqTo(neighbor);

                // A cheaper route to a node still in the heap rewires its parent and reprioritises
                // it through updateCost. A node not yet queued gets its totalCost before add,
                // because the heap orders by that field.
                if (!neighbor.isQueued() || cost < neighbor.cost)
                {
                    neighbor.parent = queued;
                    neighbor.cost = cost;
                    neighbor.heuristic = neighbor.distanceSqTo(targetNode);

                    if (neighbor.isQueued())
                    {
                        openQueue.updateCost(neighbor, neighbor.cost + neighbor.heuristic);
                    }
                    else
                    {
                        neighbor.totalCost = neighbor.cost + neighbor.heuristic;
                        openQueue.add(neighbor);
                    }
                }
            }
        }

        // If no dequeued node got closer than the start, null is returned rather than a one-point
        // path.
        if (parent == start)
        {
            return null;
        }
        else
        {
            return buildPath(start, parent);
        }
    }

    /**
     * For the given entity and target entity, return a path, or null if none can be found within the given radius.
     */
    public PathResult findPath(Entity entity, Entity targetEntity, float maxDistance)
    {
        return findPathExact(entity, targetEntity.posX, targetEntity.boundingBox.minY, targetEntity.posZ, maxDistance);
    }

    /**
     * Returns a path from the given entity to the given target point, or null if none can be found within the given
     * radius.
     */
    public PathResult findPath(Entity entity, int x, int y, int z, float maxDistance)
    {
        // Aims at the block centre. With width 0.6 and x 10, the target node x is floor(10.5 -
        // 0.3) = 10.
        return findPathExact(entity, (float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, maxDistance);
    }

    /**
     * A path method; executed to find a path from the given entity to a point.
     */
    private PathResult findPathExact(Entity entity, double x, double y, double z, float maxDistance)
    {
        PathFinder pathfind = this;
        // Clearing the cache drops every node from the previous search, together with its parent,
        // cost and closed state.
        pathfind.openQueue.clear();
        pathfind.nodeCache.clear();
        boolean allowFence = pathfind.allowDiagonal;
        FastMath.floorToInt(entity.boundingBox.minY + 0.5D);
        int i;

        // In water with checkSteps set, the start height climbs from the box bottom until the
        // block in the entity's column is no longer water. allowDiagonal is then cleared for this
        // search, which also stops checkClearance from returning -1 for water.
        if (pathfind.checkSteps && entity.isInWater())
        {
            i = (int)entity.boundingBox.minY;

            // Rise to the first block above the water before searching
            for (BlockState block = pathfind.level.getBlockAt(FastMath.floorToInt(entity.posX), i, FastMath.floorToInt(entity.posZ)); block == JavaKeywordConstants.water || block == JavaKeywordConstants.flowingWater; block = pathfind.level.getBlockAt(FastMath.floorToInt(entity.posX), i, FastMath.floorToInt(entity.posZ)))
            {
                ++i;
            }

            allowFence = pathfind.allowDiagonal;
            pathfind.allowDiagonal = false;
        }
        else
        {
            i = FastMath.floorToInt(entity.boundingBox.minY + 0.5D);
        }

        Node3 pathpoint = pathfind.getNode(FastMath.floorToInt(entity.boundingBox.minX), i, FastMath.floorToInt(entity.boundingBox.minZ));
        // Subtracting half the width lines the target node up with the start node, which uses the
        // bounding box minimum corner.
        Node3 pathpoint1 = pathfind.getNode(FastMath.floorToInt(x - (double)(entity.width / 2.0F)), FastMath.floorToInt(y), FastMath.floorToInt(z - (double)(entity.width / 2.0F)));
        Node3 s = new Node3(FastMath.floorFloat(entity.width + 1.0F), FastMath.floorFloat(entity.height + 1.0F), FastMath.floorFloat(entity.width + 1.0F));
        PathResult path = pathfind.searchPath(entity, pathpoint, pathpoint1, s, maxDistance);
        // Restores the flag saved before the water handling, so later searches see the configured
        // value.
        pathfind.allowDiagonal = allowFence;
        return path;
    }

    private IntMap nodeCache;
    /** Open set of the search, ordered by total cost */
    private MinHeap openQueue;
    private int collectNeighbors(Entity e, Node3 node, Node3 e2, Node3 dest, float maxDistance)
    {
        int i = 0;
        int j = 0;

        // If the cell above the current node is fully clear, neighbours may step up one block;
        // otherwise only level moves and drops are tried.
        if (checkClearance(e, node.x, node.y + 1, node.z, e2) == 1)
        {
            j = 1;
        }

        // Only the four axis moves are tried, in the order +z, -x, +x, -z, which is also their
        // order in the scratch array.
        Node3 neighbor = findSteppedNode(e, node.x, node.y, node.z + 1, e2, j);
        Node3 neighbor1 = findSteppedNode(e, node.x - 1, node.y, node.z, e2, j);
        Node3 neighbor2 = findSteppedNode(e, node.x + 1, node.y, node.z, e2, j);
        Node3 neighbor3 = findSteppedNode(e, node.x, node.y, node.z - 1, e2, j);

        // A neighbour is skipped if it is missing, closed, or at least maxDistance from the
        // target, measured as true distance rather than squared.
        if (neighbor != null && !neighbor.closed && neighbor.distanceTo(dest) < maxDistance)
        {
            neighbors[i++] = neighbor;
        }

        if (neighbor1 != null && !neighbor1.closed && neighbor1.distanceTo(dest) < maxDistance)
        {
            neighbors[i++] = neighbor1;
        }

        if (neighbor2 != null && !neighbor2.closed && neighbor2.distanceTo(dest) < maxDistance)
        {
            neighbors[i++] = neighbor2;
        }

        if (neighbor3 != null && !neighbor3.closed && neighbor3.distanceTo(dest) < maxDistance)
        {
            neighbors[i++] = neighbor3;
        }

        return i;
    }

    private PathResult buildPath(Node3 start, Node3 end)
    {
        // Counts the chain by following parents from the end node; the start node was fresh from
        // the cleared cache and closed first, so it has no parent and the walk stops there.
        int i = 1;
        Node3 node = end;

        while (node.parent != null)
        {
            node = node.parent;
            ++i;
        }

        Node3[] points = new Node3[i];
        --i;
        node = end;

        // Fills the array backwards so points[0] is the start. For start, a, end the count is 3
        // and the result is [start, a, end].
        for (points[i] = end; node.parent != null; points[i] = node)
        {
            node = node.parent;
            --i;
        }

        return new PathResult(points);
    }
    private boolean allowDiagonal;
    private boolean avoidWater;
    private boolean checkSteps;

    public PathFinder(WorldAccess world, boolean par2, boolean par3, boolean par4, boolean par5)
    {
        openQueue = new MinHeap();
        nodeCache = new IntMap();
        neighbors = new Node3[32];
        level = world;
        // The constructor flags map in order to avoidWater, canSwim, allowDiagonal and checkSteps.
        avoidWater = par2;
        canSwim = par3;
        allowDiagonal = par4;
        checkSteps = par5;
    }

    /**
     * Returns the walkable node in the given column, stepping up by the given height or dropping down towards the
     * ground, or null if there is none
     */
    private Node3 findSteppedNode(Entity e, int x, int y, int z, Node3 s, int height)
    {
        Node3 node = null;
        int j1;

        // Code 2 (water or a trapdoor inside) returns the node at once, with no step-up or fall
        // check.
        if ((j1 = checkClearance(e, x, y, z, s)) == 2)
        {
            return this.getNode(x, y, z);
        }
        else
        {
            if (j1 == 1)
            {
                node = this.getNode(x, y, z);
            }

            // A step up is tried only when the level cell is blocked, a step height was granted
            // and the code is not -3 or -4; the raised cell must be fully clear.
            if (node == null && height > 0 && j1 != -3 && j1 != -4 && checkClearance(e, x, y + height, z, s) == 1)
            {
                node = this.getNode(x, y + height, z);
                y += height;
            }

            if (node != null)
            {
                int l1 = 0;
                j1 = 0;

                // Lowers the node while the cell below is clear. With getMaxFallHeight of 3, up to
                // three blocks are dropped, and a fourth clear cell below returns null.
                while (y > 0)
                {
                    j1 = checkClearance(e, x, y - 1, z, s);

                    // With allowDiagonal set, water below makes the move invalid.
                    if (allowDiagonal && j1 == -1)
                    {
                        return null;
                    }

                    if (j1 != 1)
                    {
                        break;
                    }

                    if (l1++ >= e.getMaxFallHeight())
                    {
                        return null;
                    }

                    --y;

                    // When y reaches 0, getNode is skipped, so the node stays at y 1.
                    if (y > 0)
                    {
                        node = this.getNode(x, y, z);
                    }
                }

                // Landing above lava that the entity cannot handle rejects the move.
                if (j1 == -2)
                {
                    return null;
                }
                else
                {
                    return node;
                }
            }
            else
            {
                return node;
            }
        }
    }

    /**
     * XORs the characters alternately with two keys, starting from the last character.
     */
    public static String decodeString(String encoded)
    {
        int length = encoded.length();
        char[] chars = new char[length];
        int alternateKey = (3 ^ 5) << 3 ^ 4;
        int key = 5;
        // Positions alternate between the two keys starting from the last index, so in a
        // three-character string indices 2 and 0 use key and index 1 uses alternateKey.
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
