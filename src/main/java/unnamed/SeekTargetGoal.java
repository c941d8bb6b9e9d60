/*
 * A goal for a tamed AnimalEntity that walks to the nearest qualifying block in a 16-by-16 area at
 * its own height and sneaks on top of it. isAlive is the start test and picks the target. onStart
 * sends the host there and sets a time limit, and postRender runs each tick. isActive decides
 * whether the goal continues, and onFinish clears the sneak.
 */
package unnamed;

public final class SeekTargetGoal extends ParticleBase {

    private static final String EMPTY = "";

    public SeekTargetGoal(AnimalEntity creature, double speed) {
        this.host = creature;
        this.speed = speed;
        this.setLayer(5);
    }

    /**
     * A block qualifies if it is an unpowered REDSTONE_WIRE tile, air, or a bed whose metadata
     * lacks the side flag.
     */
    private boolean isUnsafeAt(World2 world, int x, int y, int z) {
        BlockState blockId1 = world.getBlockAt(x, y, z);
        int metadata = world.getMetadata(x, y, z);
        if (blockId1 == Block.REDSTONE_WIRE) {
            RedstoneWire5 tilentityenchantmenttable = (RedstoneWire5) world.getTile(x, y, z);
            return tilentityenchantmenttable.power < 1;
        } else {
            if (blockId1 == Block.AIR) {
                return true;
            }
            if (blockId1 == Block.bed && !RedstoneWire6.hasSideFlag(metadata)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isAlive() {
        // Starts only for a tamed, non-sneaking host, and then on about 0.65% of checks, before
        // the area scan runs.
        if (!host.isTamed() || host.isSneaking() || host.getRandom().nextDouble() > 0.0065F) {
            return false;
        }
        if (!findTargetPosition()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onStart() {
        host.getNavigator().moveTo((float) targetX + 0.5D, targetY + 1, (float) targetZ + 0.5D, speed);
        ticks = 0;
        stuckTicks = 0;
        // The limit ranges from 1200 to 3598 ticks: the inner bound is 1200 to 2399, and the outer
        // draw is 0 to one less than that.
        maxTicks = host.getRandom().nextInt(host.getRandom().nextInt(1200) + 1200) + 1200;
        host.getLookHelper().setLooking(false);
    }

    private boolean findTargetPosition() {
        int y = (int) host.posY;
        // Sentinel larger than any squared distance in the scan; if it is still unchanged, no
        // target was found.
        double minDistance = 0x7fffffff;
        int x = (int) host.posX - 8;

        do {
            if (x >= host.posX + 8D) {
                break;
            }

            int z = (int) host.posZ - 8;
            do {
                if (z >= host.posZ + 8D) {
                    break;
                }

                // Needs air above, since the host stands at targetY + 1.
                if (isUnsafeAt(host.world, x, y, z) && host.world
                        .isAirAt(x, y + 1, z)) {
                    double distance = host.distanceSqTo(x, y, z);
                    if (distance < minDistance) {
                        minDistance = distance;
                        targetX = x;
                        targetY = y;
                        targetZ = z;
                    }
                }

                z++;
            } while (true);

            x++;
        } while (true);

        if (minDistance < 0x7fffffff) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void postRender() {
        ticks++;
        host.getLookHelper().setLooking(false);
        // Measures to the block corner, not the centre the navigator aims for. Beyond squared
        // distance 1 the host keeps walking and counts toward the 60-tick stuck limit, while
        // sneaking in place counts it back down.
        if (host.distanceSqTo(targetX, targetY + 1, targetZ) > 1.0D) {
            host.setSneaking(false);
            host.getNavigator().moveTo((float) targetX + 0.5D, targetY + 1, (float) targetZ + 0.5D, speed);
            stuckTicks++;
        } else if (!host.isSneaking()) {
            host.setSneaking(true);
        } else {
            stuckTicks--;
        }
    }

    @Override
    public boolean isActive() {
        // Also stops as soon as the target block no longer qualifies.
        return ticks <= maxTicks && stuckTicks <= 60 && isUnsafeAt(host.world, targetX, targetY, targetZ);
    }

    @Override
    public void onFinish() {
        host.setSneaking(false);
    }

    private final AnimalEntity host;
    private final double speed;
    private int stuckTicks;
    private int ticks;
    private int maxTicks;
    private int targetX;
    private int targetY;
    private int targetZ;
}
