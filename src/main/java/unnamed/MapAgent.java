/*
 * Keeps an entity walking along a path that the world computes from four flags: canSwim, jumping,
 * running and canOpenDoors, passed to findPath in that order. setPath and the moveTo overloads
 * store a PathResult together with a speed and a snapshot of the entity's position. tick advances
 * a counter, lets smoothPath skip nodes when the entity can navigate, then gives the current node
 * to the entity's move helper. smoothPath clears the path if the entity moved less than 1.5 blocks
 * in a window of over 100 ticks. Many public methods are aliases that clear the path, test
 * isPathDone or write one of the flag fields.
 */
package unnamed;

public final class MapAgent {
  /**
   * The active path; null means no path, and every done-style query returns true for null or a
   * finished path.
   */
  private PathResult path;
  private World2 world;
  private boolean jumping;
  private boolean canOpenDoors;
  private EntityBase entity;
  private double speed;
  private boolean running;
  /**
   * Its value, not the speed field, is what getSpeed returns and what findPath receives.
   */
  private AttributeInstance rangeAttribute;
  /**
   * Snapshot for stuck detection; setPath and smoothPath overwrite its x, y and z in place and
   * reset lastRecalcTick with it.
   */
  private Vec3 lastPos;
  private int lastRecalcTick;
  private int tickCount;
  /**
   * When true, setPath cuts the stored path at the first node inside a solid block.
   */
  private boolean sneaking;
  private boolean canSwim;
  private static final String CLASS_ID = "CL_00001627";

  public MapAgent(EntityBase entity, World2 world) {
    this.lastPos = Vec3.create(0.0D, 0.0D, 0.0D);
    // canSwim starts true; every other flag starts false by Java default.
    this.canSwim = true;
    this.entity = entity;
    this.world = world;
    this.rangeAttribute = entity.getAttribute(ItemDataLoader.wallMaterial);
  }

  public PathResult getPathTarget() {
    return this.path;
  }

  public void setCanOpenDoors(boolean canOpenDoors) {
    this.canOpenDoors = canOpenDoors;
  }

  public boolean isPathDone() {
    return this.path == null || this.path.isFinished();
  }

  public void setSpeed(double speed) {
    this.speed = speed;
  }

  /**
   * Writes the sneaking flag, which controls pruning in setPath.
   */
  public void setEnabled(boolean enabled) {
    this.setSneaking(enabled);
  }

  public void setSneaking(boolean sneaking) {
    this.sneaking = sneaking;
  }

  public void setJumping(boolean jumping) {
    this.jumping = jumping;
  }

  public boolean isJumping() {
    return this.jumping;
  }

  public void setRunning(boolean running) {
    this.running = running;
  }

  public boolean isRunning() {
    return this.running;
  }

  public void setCanSwim(boolean canSwim) {
    this.canSwim = canSwim;
  }

  public void clearPath() {
    this.path = null;
  }

  public void stop() {
    this.clearPath();
  }

  public void reset() {
    this.clearPath();
  }

  public void stopPath() {
    this.clearPath();
  }

  public boolean hasPath() {
    return !this.noPath();
  }

  public boolean noPath() {
    return this.isPathDone();
  }

  public boolean hasNoPath() {
    return this.isPathDone();
  }

  public boolean isDone() {
    return this.isPathDone();
  }

  public boolean isIdle() {
    return this.isPathDone();
  }

  public boolean isEmpty() {
    return this.isPathDone();
  }

  public boolean tryMoveTo(double x, double y, double z, double speed) {
    return this.moveTo(x, y, z, speed);
  }

  public boolean setPath(double x, double y, double z, double speed) {
    return this.tryMoveTo(x, y, z, speed);
  }

  public boolean tryMoveToEntity(Entity target, double speed) {
    return this.moveTo(target, speed);
  }

  public PathResult findResult(double x, double y, double z) {
    return this.getPathToPos(x, y, z);
  }

  /** The closed-door flag (breaking doors), under the names the village goals use. */
  public boolean isLocked() {
    return this.jumping;
  }

  /**
   * setLocked, setPaused and setBreakDoors all write the jumping field, so the last call wins.
   */
  public void setLocked(boolean locked) {
    this.jumping = locked;
  }

  public void setPaused(boolean paused) {
    this.jumping = paused;
  }

  /** The open-door flag. */
  public void setPrioritized(boolean prioritized) {
    this.canSwim = prioritized;
  }

  /**
   * Writes the running flag that findPath receives third.
   */
  public void setAvoidsWater(boolean avoidsWater) {
    this.running = avoidsWater;
  }

  public void setBreakDoors(boolean breakDoors) {
    this.jumping = breakDoors;
  }

  public PathResult getPathToPos(double x, double y, double z) {
    // Returns null while canNavigate is false, for example when the entity is in the air and not
    // in water or lava.
    if (!this.canNavigate()) {
      return null;
    }
    // x and z are floored but y is truncated by the cast, so y = -0.5 gives 0 where floor would
    // give -1.
    return this.world.findPath(this.entity, FastMath.floorToInt(x), (int) y,
        FastMath.floorToInt(z), this.getSpeed(), this.canSwim, this.jumping,
        this.running, this.canOpenDoors);
  }

  public PathResult getPathToEntity(Entity target) {
    if (!this.canNavigate()) {
      return null;
    }
    return this.world.findPath(this.entity, target, this.getSpeed(), this.canSwim,
        this.jumping, this.running, this.canOpenDoors);
  }

  public float getSpeed() {
    return (float) this.rangeAttribute.getValue();
  }

  public boolean moveTo(Entity target, double speed) {
    PathResult nextPath = this.getPathToEntity(target);
    // A null result returns false and leaves the current path in place, unlike setPath(null),
    // which clears it.
    return nextPath != null ? this.setPath(nextPath, speed) : false;
  }

  public boolean moveTo(double x, double y, double z, double speed) {
    PathResult nextPath = this.getPathToPos(FastMath.floorToInt(x), (int) y,
        FastMath.floorToInt(z));
    // A null path is passed through, so an unreachable position clears the current path.
    return this.setPath(nextPath, speed);
  }

  public boolean moveTo(PathResult nextPath, double speed) {
    return this.setPath(nextPath, speed);
  }

  public boolean setPath(PathResult nextPath, double speed) {
    if (nextPath == null) {
      this.path = null;
      return false;
    }
    // An equivalent path keeps the existing object and whatever state it holds, instead of
    // replacing it.
    if (!nextPath.isSameAs(this.path)) {
      this.path = nextPath;
    }
    // Pruning runs on the stored path, whether it is new or kept.
    if (this.sneaking) {
      this.pruneBlockedNodes();
    }
    // An empty path stays stored but returns false, and speed and the position snapshot are not
    // updated.
    if (this.path.size() == 0) {
      return false;
    }
    this.speed = speed;
    Vec3 pos = this.getEntityPosition();
    // Restarting the snapshot gives the new path a full 100-tick window before the stuck check in
    // smoothPath.
    this.lastRecalcTick = this.tickCount;
    this.lastPos.x = pos.x;
    this.lastPos.y = pos.y;
    this.lastPos.z = pos.z;
    return true;
  }

  private void pruneBlockedNodes() {
    // Pruning happens only when the block at the entity's rounded feet level is not solid; it
    // passes the index before the first solid node to truncate.
    if (!this.world.isBlockSolid(FastMath.floorToInt(this.entity.posX),
        (int) (this.entity.boundingBox.minY + 0.5D), FastMath.floorToInt(this.entity.posZ))) {
      for (int i = 0; i < this.path.size(); ++i) {
        Node3 node = this.path.getNode(i);
        if (this.world.isBlockSolid(node.x, node.y, node.z)) {
          this.path.truncate(i - 1);
          return;
        }
      }
    }
  }

  private Vec3 getEntityPosition() {
    // The y value comes from getEntityFloorY, not posY, and the vector comes from the world's
    // pool.
    return this.world.getVecPool().getVec(this.entity.posX, this.getEntityFloorY(),
        this.entity.posZ);
  }

  // Rises through up to 16 blocks of WATER above the entity to find its effective level.
  private int getEntityFloorY() {
    // The climb applies only when in water with canOpenDoors set. A water column from minY to
    // minY+2 returns minY+3, the first non-water block. If the 17 blocks from minY to minY+16 are
    // all water, count reaches 17 and minY is returned.
    if (this.entity.isInWater() && this.canOpenDoors) {
      int y = (int) this.entity.boundingBox.minY;
      BlockState state = this.world.getBlockAt(FastMath.floorToInt(this.entity.posX), y,
          FastMath.floorToInt(this.entity.posZ));
      int count = 0;
      while (state == JavaKeywordConstants.WATER) {
        ++y;
        state = this.world.getBlockAt(FastMath.floorToInt(this.entity.posX), y,
            FastMath.floorToInt(this.entity.posZ));
        ++count;
        if (count > 16) {
          return (int) this.entity.boundingBox.minY;
        }
      }
      return y;
    }
    // Adding 0.5 rounds a positive minY to the nearest block: 64.5 gives 65, 64.4 gives 64.
    return (int) (this.entity.boundingBox.minY + 0.5D);
  }

  private boolean canNavigate() {
    // && binds tighter than ||, so onGround alone is enough.
    return this.entity.onGround || this.canOpenDoors && this.canPathThrough();
  }

  private boolean canPathThrough() {
    return this.entity.isInWater() || this.entity.handleLavaMovement();
  }

  public void tick() {
    // The counter advances even with no path, and the stuck timer in smoothPath measures against
    // it.
    ++this.tickCount;
    if (!this.isPathDone()) {
      if (this.canNavigate()) {
        // Smoothing can clear the path, so isPathDone is tested again below.
        this.smoothPath();
      }
      Vec3 target;
      // getCurrentPos may return null, and then no move order is given this tick.
      if (!this.isPathDone() && (target = this.path.getCurrentPos(this.entity)) != null) {
        this.entity.getMoveHelper().setMoveTo(target.x, target.y, target.z, this.speed);
      }
    }
  }

  // Advances past nodes on the current level that are already close or directly reachable.
  private void smoothPath() {
    Vec3 pos = this.getEntityPosition();
    // pathLength becomes the index of the first node whose y differs from the entity's level. With
    // the entity at 64 and nodes 64, 64, 65 from the start, it is start + 2. If every node is
    // level, it stays the full size.
    int pathLength = this.path.size();
    int firstIndex = this.path.getStartIndex();
    int index = firstIndex;
    while (index < this.path.size()) {
      Node3 node = this.path.getNode(index);
      if (node.y != (int) pos.y) {
        pathLength = index;
        break;
      }
      ++index;
    }
    // Squared threshold of one body width, for example width 0.6 gives 0.36.
    float minDistance = this.entity.width * this.entity.width;
    for (int rangeCheckIndex = this.path.getStartIndex(); rangeCheckIndex < pathLength;
         ++rangeCheckIndex) {
      if (pos.squaredDistanceTo(this.path.getNodePos(this.entity, rangeCheckIndex)) < minDistance) {
        // Passes the following index to removeNode when a level node is within one body width.
        this.path.removeNode(rangeCheckIndex + 1);
      }
    }
    // The sampled box is the width rounded up on both horizontal axes and the integer height plus
    // one in vertical clearance.
    int bodyWidth = FastMath.ceilToInt(this.entity.width);
    int bodyDepth = (int) this.entity.height + 1;
    int gridSize = bodyWidth;
    int raycastIndex = pathLength - 1;
    // Scans from the farthest level node back toward the start, and calls removeNode for only the
    // first one with a passable straight line, so at most one per tick.
    while (raycastIndex >= this.path.getStartIndex()) {
      if (this.traceLine(pos, this.path.getNodePos(this.entity, raycastIndex), bodyWidth,
          bodyDepth, gridSize)) {
        this.path.removeNode(raycastIndex);
        break;
      }
      --raycastIndex;
    }
    // 2.25 is 1.5 squared. After more than 100 ticks, moving under 1.5 blocks clears the path, and
    // the snapshot is refreshed either way.
    if (this.tickCount - this.lastRecalcTick > 100) {
      if (pos.squaredDistanceTo(this.lastPos) < 2.25D) {
        this.clearPath();
      }
      this.lastRecalcTick = this.tickCount;
      this.lastPos.x = pos.x;
      this.lastPos.y = pos.y;
      this.lastPos.z = pos.z;
    }
  }

  private boolean isAreaClear(int centerX, int y, int startZ, int width, int height,
      int depth, Vec3 reference, double dirX, double dirZ) {
    for (int sx = centerX; sx < centerX + width; ++sx) {
      for (int sy = y; sy < y + height; ++sy) {
        for (int sz = startZ; sz < startZ + depth; ++sz) {
          // Only cells whose centres lie on or ahead of the reference along the direction (dot
          // product at least 0) are tested, so blocks behind the entity never block the line.
          boolean towardTarget =
              (sx + 0.5D - reference.x) * dirX + (sz + 0.5D - reference.z) * dirZ
                  >= 0.0D;
          if (towardTarget && !this.world.getBlockAt(sx, sy, sz).canPass(this.world,
              sx, sy, sz)) {
            return false;
          }
        }
      }
    }
    return true;
  }

  private boolean isPassable(int worldX, int y, int worldZ, int width, int height,
      int depth, Vec3 reference, double dirX, double dirZ) {
    // Integer halving centres the box, so width 3 at worldX gives worldX-1 to worldX+1.
    int startX = worldX - width / 2;
    int startZ = worldZ - depth / 2;
    if (!this.isAreaClear(startX, y, startZ, width, height, depth, reference, dirX, dirZ)) {
      return false;
    }
    // Second pass over the same footprint, one layer below the body, with the same ahead-only
    // filter.
    for (int x = startX; x < startX + width; ++x) {
      for (int z = startZ; z < startZ + depth; ++z) {
        boolean towardTarget = (x + 0.5D - reference.x) * dirX
            + (z + 0.5D - reference.z) * dirZ >= 0.0D;
        if (towardTarget) {
          // Checks the layer under the body for lava, fences, and water the entity is not already in.
          Material2 material = this.world.getBlockAt(x, y - 1, z).getMaterial();
          if (material == Material2.LAVA) {
            return false;
          }
          if (material == Material2.WATER && !this.entity.isInWater()) {
            return false;
          }
          if (material == Material2.FENCE) {
            return false;
          }
        }
      }
    }
    return true;
  }

  // Walks the grid cells between start and end on the XZ plane, checking each step is passable.
  private boolean traceLine(Vec3 start, Vec3 end, int width, int height, int depth) {
    int blockX = FastMath.floorToInt(start.x);
    int blockZ = FastMath.floorToInt(start.z);
    double deltaX = end.x - start.x;
    double deltaZ = end.z - start.z;
    double lengthSquared = deltaX * deltaX + deltaZ * deltaZ;
    // A near-zero horizontal length (under 1e-4 blocks) is reported as not traceable.
    if (lengthSquared < 1.0E-8D) {
      return false;
    }
    double invLength = 1.0D / Math.sqrt(lengthSquared);
    double dirX = deltaX * invLength;
    double dirZ = deltaZ * invLength;
    // The starting cell is checked with a box 2 wider on each axis, for example width 1 becomes 3
    // by 3; later steps use the original size.
    int sampleWidth = width + 2;
    int sampleDepth = depth + 2;
    if (!this.isPassable(blockX, (int) start.y, blockZ, sampleWidth, height,
        sampleDepth, start, dirX, dirZ)) {
      return false;
    }
    sampleWidth -= 2;
    sampleDepth -= 2;
    // Ray distance to cross one whole cell on each axis; if dirX is 0, this is infinite and the
    // walk only steps in Z.
    double stepXDistance = 1.0D / Math.abs(dirX);
    double stepZDistance = 1.0D / Math.abs(dirZ);
    // Ray distance to the first cell boundary; start.x = 10.3 moving in +x gives (10 - 10.3 + 1) /
    // dirX = 0.7 / dirX.
    double nextX = blockX * 1 - start.x;
    double nextZ = blockZ * 1 - start.z;
    if (dirX >= 0.0D) {
      ++nextX;
    }
    if (dirZ >= 0.0D) {
      ++nextZ;
    }
    nextX /= dirX;
    nextZ /= dirZ;
    int stepX = dirX < 0.0D ? -1 : 1;
    int stepZ = dirZ < 0.0D ? -1 : 1;
    int endBlockX = FastMath.floorToInt(end.x);
    int endBlockZ = FastMath.floorToInt(end.z);
    int remainingX = endBlockX - blockX;
    int remainingZ = endBlockZ - blockZ;
    // Each step moves along the axis whose next boundary is nearer, until both remaining counts
    // reach zero in their step direction.
    while (remainingX * stepX > 0 || remainingZ * stepZ > 0) {
      if (nextX < nextZ) {
        nextX += stepXDistance;
        blockX += stepX;
        remainingX = endBlockX - blockX;
      } else {
        nextZ += stepZDistance;
        blockZ += stepZ;
        remainingZ = endBlockZ - blockZ;
      }
      // Every stepped cell is checked at start's y level only.
      if (!this.isPassable(blockX, (int) start.y, blockZ, sampleWidth,
          height, sampleDepth, start, dirX, dirZ)) {
        return false;
      }
    }
    return true;
  }

  // Decodes a string by XOR-ing characters from the end with two alternating keys.
  public static String decodeString(String value) {
    int mask = 3 << 3 ^ (2 ^ 5);
    int length = value.length();
    char[] output = new char[length];
    int secondMask = 5 << 4 ^ 3 << 1;
    int index = length - 1;
    int thirdMask = 5 << 3;
    while (index >= 0) {
      output[index] = ((char) (value.charAt(index) ^ thirdMask));
      --index;
      if (index < 0) {
        break;
      }
      output[index] = ((char) (value.charAt(index) ^ secondMask));
      --index;
    }
    return new String(output);
  }

  /**
   * decode and unscramble return the argument unchanged.
   */
  public static String decode(String text) {
    return text;
  }

  public static String unscramble(String text) {
    return text;
  }
}
