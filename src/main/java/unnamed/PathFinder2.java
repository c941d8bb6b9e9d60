/*
 * All four entry points share find. The two without a target pass no direction, and the other two
 * pass a horizontal bias vector. For a creature, each try must pass isWithinRange and is ranked by
 * scoreAt. For any other entity, every surviving try scores 0, so the first one wins.
 */
package unnamed;

import java.util.Random;

/** Picks a random block position near an entity that it may walk to, best scored of ten tries. */
public final class PathFinder2 {

    /**
     * findNearest and findRandomTarget search identically, with no direction bias.
     */
    public static Vec3 findNearest(EntityBase entity, int horizontal, int vertical) {
        return find(entity, horizontal, vertical, null);
    }

    public static Vec3 findRandomTarget(EntityBase entity, int horizontal, int vertical) {
        return find(entity, horizontal, vertical, null);
    }

    /** A position on the side of the entity that faces the given point. */
    public static Vec3 findPath(EntityBase entity, int horizontal, int vertical, Vec3 towards) {
        return find(entity, horizontal, vertical, Vec3.create(towards.x - entity.posX, towards.y - entity.posY, towards.z - entity.posZ));
    }

    /** A position on the side of the entity that faces away from the given point. */
    public static Vec3 findAwayFrom(EntityBase entity, int horizontal, int vertical, Vec3 from) {
        return find(entity, horizontal, vertical, Vec3.create(entity.posX - from.x, entity.posY - from.y, entity.posZ - from.z));
    }

    private static Vec3 find(EntityBase entity, int horizontal, int vertical, Vec3 direction) {
        Random random = entity.getRandom();
        AbstractCreatureEntity creature = entity instanceof AbstractCreatureEntity ? (AbstractCreatureEntity) entity : null;
        boolean found = false;
        int bestX = 0;
        int bestY = 0;
        int bestZ = 0;
        float bestScore = -99999.0F;
        for (int i = 0; i < 10; ++i) {
            // horizontal = 3 gives nextInt(7) − 3, so offsets run from −3 to 3. Both radii must be
            // at least 0, otherwise nextInt gets a non-positive bound and throws.
            int dx = random.nextInt(2 * horizontal + 1) - horizontal;
            int dy = random.nextInt(2 * vertical + 1) - vertical;
            int dz = random.nextInt(2 * horizontal + 1) - horizontal;
            // Rejects offsets pointing against the direction in the horizontal plane, that is,
            // with a negative dot product. Perpendicular offsets are kept, and direction.y is
            // ignored.
            if (direction != null && dx * direction.x + dz * direction.z < 0.0D) {
                continue;
            }
            int x = dx + MathHelper.floorToInt(entity.posX);
            int y = dy + MathHelper.floorToInt(entity.posY);
            int z = dz + MathHelper.floorToInt(entity.posZ);
            if (creature != null && !creature.isWithinRange(x, y, z)) {
                continue;
            }
            float score = creature == null ? 0.0F : creature.scoreAt(x, y, z);
            // The comparison is strict, so ties keep the earlier try; any score above −99999
            // replaces the starting value.
            if (score > bestScore) {
                bestScore = score;
                bestX = x;
                bestY = y;
                bestZ = z;
                found = true;
            }
        }
        // Returns null when all ten tries were rejected.
        return found ? Vec3.create(bestX, bestY, bestZ) : null;
    }
}
