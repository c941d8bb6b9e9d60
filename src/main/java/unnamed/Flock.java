/*
 * Tracks a group of Probe members, keeping a running sum of their origins from which it derives a
 * center and a radius of at least 32. update must be called each tick once a world is set. Each
 * call drops members whose origin block is no longer JavaKeywordConstants.GRASS or whose extentY
 * is more than 1200 ticks old, expires stale PathMark targets, recounts Villager and
 * HostileMobEntity2 entities in a box around the center on a schedule, and rarely spawns a hostile
 * mob. Per-player scores live in a name-sorted map clamped to -30..10, and findClosest picks among
 * players at or below -15. save and load move the whole state to and from a CompoundTag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public final class Flock {

    private static final String EMPTY = "";

    /**
     * Probe members in insertion order; every addition or removal must also adjust memberSum, or
     * the center drifts.
     */
    private final List members = new ArrayList();

    /**
     * Null after the no-argument constructor until setWorld is called, and most methods
     * dereference it.
     */
    private World2 world;

    /**
     * Set to the extentY of the most recently added probe; getAge measures from it.
     */
    private int lastSeen;
    /**
     * The tick last passed to update, or the loaded one, used as the current time by every
     * timestamp comparison here.
     */
    private int tick;

    /**
     * Derived only in recomputeCenter: 0 when there are no members, otherwise at least 32.
     */
    private int radius;
    private final Point3D center = new Point3D(0, 0, 0);

    private List pathMarks = new ArrayList();
    /**
     * Player name to score, iterated in name order and clamped by addCount; cleared whenever a
     * villager count comes back 0.
     */
    private TreeMap counts = new TreeMap();
    /**
     * Tick of the last markReset; canReset reads 0 as never reset, so a reset marked at tick 0
     * reads the same way.
     */
    private int lastReset;
    /**
     * Villager entities in the box at the last updateNearbyCount; update derives the hostile-mob
     * limit from it.
     */
    private int count;

    /**
     * Hostile mobs in the box, recounted every 30 ticks and bumped at once when update spawns one.
     */
    private int births;

    /**
     * Players without an entry score 0.
     */
    public int getCount(String playerName) {
        Integer value = (Integer) this.counts.get(playerName);
        if (value != null)
            return value.intValue();
        return 0;
    }

    public boolean isDepleted(String playerName) {
        return getCount(playerName) <= -15;
    }

    /**
     * Needs a solid block under the base point, then a clear width by height by depth box rising
     * from cy.
     */
    private boolean isAreaFree(int cx, int cy, int cz, int width, int height,
            int depth) {
        if (!World2.isSolidAt(world, cx, cy - 1, cz))
            return false;
        // The box is centered on x and z by truncation, e.g. width 2 covers cx-1 and cx, width 3
        // covers cx-1 to cx+1.
        int startX = cx - width / 2;
        int startZ = cz - depth / 2;
        for (int x = startX; x < (startX + width); x++) {
            for (int y = cy; y < (cy + height); y++) {
                for (int z = startZ; z < (startZ + depth); z++) {
                    if (world.getBlockAt(x, y, z).isSolid())
                        return false;
                }
            }
        }
        return true;
    }

    /**
     * Stores and returns the clamped sum, e.g. a score of -25 plus -10 gives -35, saved as -30.
     */
    public int addCount(String playerName, int count) {
        int newCount = FastMath.clampInt(getCount(playerName) + count, -30, 10);
        counts.put(playerName, newCount);
        return newCount;
    }

    public int getRadius() {
        return radius;
    }

    public void markReset() {
        lastReset = tick;
    }

    /**
     * Scans only players known in counts and depleted; players the world cannot find are skipped,
     * and null means none qualified.
     */
    public PlayerEntity findClosest(Creature3 m) {
        double bestDist = Double.MAX_VALUE;
        PlayerEntity bestPlayer = null;
        Iterator i = counts.keySet().iterator();
        while (i.hasNext()) {
            String playerName = (String) i.next();
            if (isDepleted(playerName)) {
                PlayerEntity player = world.getPlayer(playerName);
                if (player != null) {
                    double distance = player.distanceTo(m);
                    // With <=, a tie goes to the player later in name order.
                    if (distance <= bestDist) {
                        bestPlayer = player;
                        bestDist = distance;
                    }
                }
            }
        }
        return bestPlayer;
    }

    private void removeStale() {
        Iterator i = pathMarks.iterator();
        while (i.hasNext()) {
            PathMark pathMark = (PathMark) i.next();
            // The absolute difference also expires a mark whose lastTick lies more than 300 ticks
            // ahead of tick.
            if (!pathMark.target.isValid()
                    || Math.abs(tick - pathMark.lastTick) > 300)
                i.remove();
        }
    }

    /**
     * Compares squared distances to every member regardless of radius; on ties the earlier member
     * wins, and an empty flock gives null.
     */
    public Probe findNearestProbe(int cx, int cy, int cz) {
        Probe nearest = null;
        int nearestDistance = 0x7fffffff;

        Iterator i = members.iterator();
        while (i.hasNext()) {
            Probe probe = (Probe) i.next();
            int distance = probe.distanceSquared(cx, cy, cz);
            if (distance < nearestDistance) {
                nearest = probe;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    /**
     * Center and memberSum are written directly, so load can restore them without recomputing from
     * the probes.
     */
    public void save(CompoundTag tag) {
        tag.putInt(TextureUploader.decodeString(EMPTY), count);
        tag.putInt(NbtKeysB.decodeString(EMPTY), radius);
        tag.putInt(TextureUploader.decodeString(EMPTY), births);
        tag.putInt(NbtKeysB.decodeString(EMPTY), lastSeen);
        tag.putInt(TextureUploader.decodeString(EMPTY), tick);
        tag.putInt(NbtKeysB.decodeString(EMPTY), lastReset);

        tag.putInt(TextureUploader.decodeString(EMPTY), center.x);
        tag.putInt(NbtKeysB.decodeString(EMPTY), center.y);
        tag.putInt(TextureUploader.decodeString(EMPTY), center.z);
        tag.putInt(NbtKeysB.decodeString(EMPTY), memberSum.x);
        tag.putInt(TextureUploader.decodeString(EMPTY), memberSum.y);
        tag.putInt(NbtKeysB.decodeString(EMPTY), memberSum.z);

        // Six integers per probe, one compound per member in list order.
        final ListTag probeTag = new ListTag();
        Iterator i = members.iterator();
        while (i.hasNext()) {
            Probe probe = (Probe) i.next();
            CompoundTag tag2 = new CompoundTag();
            tag2.putInt(TextureUploader.decodeString(EMPTY), probe.originX);
            tag2.putInt(NbtKeysB.decodeString(EMPTY), probe.originY);
            tag2.putInt(TextureUploader.decodeString(EMPTY), probe.originZ);
            tag2.putInt(NbtKeysB.decodeString(EMPTY), probe.extentX);
            tag2.putInt(TextureUploader.decodeString(EMPTY), probe.extentZ);
            tag2.putInt(NbtKeysB.decodeString(EMPTY), probe.extentY);
            probeTag.add(tag2);
        }
        tag.putList(TextureUploader.decodeString(EMPTY), probeTag);

        // One compound per scored player holding the name and its score.
        final ListTag pointsTag = new ListTag();
        i = counts.keySet().iterator();
        while (i.hasNext()) {
            String name = (String) i.next();
            CompoundTag tag2 = new CompoundTag();
            tag2.putString(NbtKeysB.decodeString(EMPTY), name);
            tag2.putInt(TextureUploader.decodeString(EMPTY),
                    ((Integer) counts.get(name)).intValue());
            pointsTag.add(tag2);
        }
        tag.putList(NbtKeysB.decodeString(EMPTY), pointsTag);
    }

    /**
     * Checks the block at the probe origin itself, compared by reference against
     * JavaKeywordConstants.GRASS.
     */
    private boolean isFertile(int cx, int cy, int cz) {
        if (world.getBlockAt(cx, cy, cz) == JavaKeywordConstants.GRASS)
            return true;
        return false;
    }

    /**
     * Returns the closest registered target, the later mark on ties, or null when no marks exist.
     */
    public Creature3 nearestTarget(Creature3 m) {
        double bestDistance = Double.MAX_VALUE;
        PathMark bestPathMark = null;
        int i = 0;
        while (i < pathMarks.size()) {
            PathMark pathMark = (PathMark) this.pathMarks.get(i);
            double distance = pathMark.target.distanceTo(m);
            if (distance <= bestDistance) {
                bestPathMark = pathMark;
                bestDistance = distance;
            }
            i++;
        }
        if (bestPathMark != null)
            return bestPathMark.target;
        return null;
    }

    /** Decodes a string by XOR-ing its characters, alternating two keys from the end. */
    public static String decodeString(String s) {
        int unusedKey = 3 << 3 ^ (2 ^ 5);
        int length = s.length();
        char[] chars = new char[length];
        int oddKey = (2 ^ 5) << 3 ^ 5;
        // Walking back from the last index, the last character always takes evenKey and the one
        // before it oddKey, so a character's key depends on its distance from the end, not on its
        // index; e.g. length 3 gives indices 2, 1, 0 the keys even, odd, even.
        int i = length - 1;
        int evenKey = 2 ^ 5;
        while (i >= 0) {
            chars[i] = (char) (s.charAt(i) ^ evenKey);
            i--;
            if (i < 0)
                break;
            chars[i] = (char) (s.charAt(i) ^ oddKey);
            i--;
        }
        return new String(chars);
    }

    /**
     * Members are pruned and the center recomputed first, so the counting boxes and the spawn
     * search below use the updated center and radius.
     */
    public void update(int currentTick) {
        this.tick = currentTick;
        updateMembers();
        removeStale();

        if (currentTick % 20 == 0)
            updateNearbyCount();
        if (currentTick % 30 == 0)
            recountBirths();

        // E.g. 25 villagers give a limit of 2, so a spawn needs fewer than 2 hostile mobs, more
        // than 20 members and a 1-in-7000 roll.
        int hostileLimit = count / 10;
        if (births < hostileLimit && members.size() > 20
                && world.rand.nextInt(7000) == 0) {
            // Looks for a 2 by 4 by 2 clear space near the center.
            Vec3 spawn = findSpawnSpot(
                    FastMath.floorToInt(center.x),
                    FastMath.floorToInt(center.y),
                    FastMath.floorToInt(center.z), 2, 4, 2);
            if (spawn != null) {
                HostileMobEntity2 mob = new HostileMobEntity2(world);
                mob.setPosition(spawn.x, spawn.y, spawn.z);
                world.spawnEntity(mob);
                // Counted at once so further spawns see it before the next 30-tick recount.
                births++;
            }
        }
    }

    /**
     * The box spans radius blocks each way horizontally and 4 blocks each way vertically around
     * the center.
     */
    private void updateNearbyCount() {
        count = world.getEntitiesOfClass(Villager.class,
                BoundingBox.getThreadInstance().setBounds(center.x - radius,
                        center.y - 4, center.z - radius, center.x + radius,
                        center.y + 4, center.z + radius)).size();
        // With no villagers nearby, every player's score is forgotten, not just zeroed.
        if (count == 0)
            counts.clear();
    }

    /**
     * Same as findNearestProbe, so it ignores the radius.
     */
    public Probe getProbe(int cx, int cy, int cz) {
        return findNearestProbe(cx, cy, cz);
    }

    /** Return a probe at a given location, or null if there isnt one. */
    public Probe getProbeAt(int cx, int cy, int cz) {
        // Points farther than radius are rejected before scanning; a point exactly on the radius
        // still passes here, unlike isWithinRadius.
        if (center.squaredDistance(cx, cy, cz) > radius * radius)
            return null;

        Iterator i = members.iterator();
        while (i.hasNext()) {
            Probe probe = (Probe) i.next();
            // The first member with matching x and z and a y within 1 is returned.
            if (probe.originX == cx && probe.originZ == cz
                    && Math.abs(probe.originY - cy) <= 1)
                return probe;
        }
        return null;
    }

    /**
     * True when no reset is recorded or at least 3600 ticks have passed since markReset.
     */
    public boolean canReset() {
        if (lastReset == 0 || (tick - lastReset) >= 3600)
            return true;
        return false;
    }

    /**
     * Prefers nearby members with the fewest hits; only when none are within 16 blocks does the
     * closest distant member win.
     */
    public Probe findBestProbe(int cx, int cy, int cz) {
        Probe bestProbe = null;
        int bestScore = 0x7fffffff;
        Iterator i = members.iterator();
        while (i.hasNext()) {
            Probe probe = (Probe) i.next();

            int score;
            int distance = probe.distanceSquared(cx, cy, cz);
            // Within 16 blocks (256 squared) the score is getHits; beyond it, e.g. 17 blocks gives
            // 289 times 1000 = 289000, so any nearby member with fewer hits wins.
            if (distance > 256) {
                score = distance * 1000;
            } else {
                score = probe.getHits();
            }

            if (score < bestScore) {
                bestScore = score;
                bestProbe = probe;
            }
        }
        return bestProbe;
    }

    /**
     * Appends to members and counts without clearing them, so it is meant for a fresh Flock.
     */
    public void load(CompoundTag tag) {
        count = tag.getInt(TextureUploader.decodeString(EMPTY));
        radius = tag.getInt(NbtKeysB.decodeString(EMPTY));
        births = tag.getInt(TextureUploader.decodeString(EMPTY));
        lastSeen = tag.getInt(NbtKeysB.decodeString(EMPTY));
        tick = tag.getInt(TextureUploader.decodeString(EMPTY));
        lastReset = tag.getInt(NbtKeysB.decodeString(EMPTY));

        center.x = tag.getInt(TextureUploader.decodeString(EMPTY));
        center.y = tag.getInt(NbtKeysB.decodeString(EMPTY));
        center.z = tag.getInt(TextureUploader.decodeString(EMPTY));
        memberSum.x = tag.getInt(NbtKeysB.decodeString(EMPTY));
        memberSum.y = tag.getInt(TextureUploader.decodeString(EMPTY));
        memberSum.z = tag.getInt(NbtKeysB.decodeString(EMPTY));

        final ListTag prboeTag = tag.getList(TextureUploader
                .decodeString(EMPTY), 10);
        int i = 0;
        while (i < prboeTag.size()) {
            CompoundTag tag2 = prboeTag.getCompoundTag(i);
            Probe probe = new Probe(tag2.getInt(NbtKeysB.decodeString(EMPTY)),
                    tag2.getInt(TextureUploader.decodeString(EMPTY)), tag2
                            .getInt(NbtKeysB.decodeString(EMPTY)), tag2
                            .getInt(TextureUploader.decodeString(EMPTY)), tag2
                            .getInt(NbtKeysB.decodeString(EMPTY)), tag2
                            .getInt(TextureUploader.decodeString(EMPTY)));
            // Probes are added straight to the list, not through addMember, so the loaded
            // memberSum and center stay as saved.
            members.add(probe);
            i++;
        }

        final ListTag pointsTag = tag.getList(NbtKeysB.decodeString(EMPTY), 10);
        i = 0;
        while (i < pointsTag.size()) {
            CompoundTag tag2 = pointsTag.getCompoundTag(i);
            // A repeated name overwrites its earlier score.
            counts.put(tag2.getString(TextureUploader.decodeString(EMPTY)), tag2
                    .getInt(NbtKeysB.decodeString(EMPTY)));
            i++;
        }
    }

    public int getCountValue() {
        return count;
    }

    /**
     * Must be called before update or any lookup when the no-argument constructor was used.
     */
    public void setWorld(World2 world) {
        this.world = world;
    }

    /**
     * Makes up to 10 random tries and returns null if none is inside the radius with a clear spot.
     */
    private Vec3 findSpawnSpot(int centerX, int centerY, int centerZ,
            int width, int height, int depth) {
        int i = 0;
        while (i < 10) {
            // Offsets are -8..7 on x and z and -3..2 on y.
            int cx = centerX + (world.rand.nextInt(16) - 8);
            int cy = centerY + (world.rand.nextInt(6) - 3);
            int cz = centerZ + (world.rand.nextInt(16) - 8);
            if (isWithinRadius(cx, cy, cz)
                    && isAreaFree(cx, cy, cz, width, height, depth))
                return Vec3.create(cx, cy, cz);
            ++i;
        }
        return null;
    }

    /**
     * Ticks since the last added member's extentY; negative if that value lies ahead of tick.
     */
    public int getAge() {
        return tick - lastSeen;
    }

    /**
     * Changing values of existing keys is not a structural change to the TreeMap, so iterating its
     * keySet while addCount puts is allowed.
     */
    public void addCounts(int points) {
        Iterator i = counts.keySet().iterator();
        while (i.hasNext()) {
            String name = (String) i.next();
            addCount(name, points);
        }
    }

    /**
     * The live list; adding or removing through it bypasses memberSum and the center.
     */
    public List getMembers() {
        return members;
    }

    private void recountBirths() {
        this.births = world.getEntitiesOfClass(HostileMobEntity2.class,
                BoundingBox.getThreadInstance().setBounds(center.x - radius,
                        center.y - 4, center.z - radius, center.x + radius,
                        center.y + 4, center.z + radius)).size();
    }

    /**
     * The live point, so changes by callers move the flock's center.
     */
    public Point3D getCenter() {
        return center;
    }

    /**
     * Removes expired members, keeping memberSum in step, and recomputes the center once if
     * anything left.
     */
    private void updateMembers() {
        boolean changed = false;
        // One roll per call resets every member together, about once in 50 updates.
        boolean resetHome = world.rand.nextInt(50) == 0;
        Iterator i = members.iterator();
        while (i.hasNext()) {
            Probe probe = (Probe) i.next();
            if (resetHome)
                probe.reset();
            // extentY acts as a timestamp: a member expires 1200 ticks after it, or at once when
            // its origin is not grass.
            if (!isFertile(probe.originX, probe.originY, probe.originZ)
                    || Math.abs(tick - probe.extentY) > 1200) {
                memberSum.x -= probe.originX;
                memberSum.y -= probe.originY;
                memberSum.z -= probe.originZ;
                changed = true;
                probe.enabled = true;
                i.remove();
            }
        }
        if (changed)
            recomputeCenter();
    }

    public int getMemberCount() {
        return members.size();
    }

    /**
     * Targets are matched by identity; a known target only gets its lastTick refreshed, so no
     * duplicate marks arise.
     */
    public void addTarget(Creature3 m) {
        Iterator i = pathMarks.iterator();
        while (i.hasNext()) {
            PathMark pathMark = (PathMark) i.next();
            if (pathMark.target == m) {
                pathMark.lastTick = tick;
                return;
            }
        }
        pathMarks.add(new PathMark(this, m, tick));
    }

    /**
     * Strictly inside: a point exactly radius away is outside.
     */
    public boolean isWithinRadius(int cx, int cy, int cz) {
        return center.squaredDistance(cx, cy, cz) < radius * radius;
    }

    public boolean isEmpty() {
        return members.isEmpty();
    }

    public Flock(World2 world) {
        this.world = world;
    }

    public Flock() {
    }

    /**
     * Adds the origin to memberSum and recomputes the center and radius right away.
     */
    public void addMember(Probe probe) {
        members.add(probe);
        memberSum.x += probe.originX;
        memberSum.y += probe.originY;
        memberSum.z += probe.originZ;
        recomputeCenter();
        lastSeen = probe.extentY;
    }

    /**
     * Center is the mean member origin; radius reaches the farthest member plus one block.
     */
    private void recomputeCenter() {
        int count = members.size();
        if (count == 0) {
            center.setCoords(0, 0, 0);
            radius = 0;
        } else {
            // Integer division truncates toward zero, e.g. a sum of -5 over 2 members gives -2.
            center.setCoords(memberSum.x / count, memberSum.y / count,
                    memberSum.z / count);
            int squaredRadius = 0;
            Iterator i = members.iterator();
            while (i.hasNext()) {
                Probe probe = (Probe) i.next();
                squaredRadius = Math.max(probe.distanceSquared(center.x,
                        center.y, center.z), squaredRadius);
            }
            // E.g. members at x 0 and x 100 give center 50, 2500 squared, radius 51; a single
            // member gives the floor of 32.
            radius = Math.max(32, (int) Math.sqrt(squaredRadius) + 1);
        }
    }

    /**
     * Running sum of member origins, adjusted by addMember and updateMembers and saved with the
     * flock.
     */
    private final Point3D memberSum = new Point3D(0, 0, 0);
}
