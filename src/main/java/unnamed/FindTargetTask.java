/*
 * Steers a mob toward the nearest mob of its own class whose fuse state is non-negative. isAlive
 * searches for and records the target, and isActive keeps it while it lives and stays 3 to 16
 * blocks away. onStart and postRender reissue a navigation request every 10 calls, and onFinish
 * drops the target. isActive and postRender rely on isAlive having set target first.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class FindTargetTask extends ParticleBase {

    public CreeperLikeMob owner;

    public CreeperLikeMob target;

    public double range;

    private int tickCounter;

    private static final String EMPTY = "";

    public FindTargetTask( final CreeperLikeMob owner, final double range ) {
        this.owner = owner;
        this.range = range;
    }

    @Override
    public boolean isAlive() {
        if ( this.owner.getFuseState() >= 0) {
            return false;
        }

        // The search box grows the owner's bounding box by 8 horizontally and 4 vertically. The
        // owner fails the fuse check below, because isAlive has already returned if the owner's
        // state was non-negative.
        final List allCreepers = this.owner.world.getEntitiesOfClass(this.owner.getClass(), this.owner.boundingBox.expand(8.0, 4.0, 8.0));

        CreeperLikeMob nearest = null;
        double nearestDist = Double.MAX_VALUE;

        for ( final Iterator iterator = allCreepers.iterator(); iterator.hasNext(); ) {
            final CreeperLikeMob entity = (CreeperLikeMob)iterator.next();

            if (entity.getFuseState() >= 0) {
                final double dist = this.owner.distanceSq(entity);

                // Ties do not skip, so a later entity at equal distance replaces the earlier one.
                if (dist > nearestDist) {
                    continue;
                }

                nearestDist = dist;
                nearest = entity;
            }
        }

        if (nearest == null) {
            return false;
        }

        // 9.0 is 3 squared, so a candidate closer than 3 blocks is not pursued.
        if (nearestDist < 9.0) {
            return false;
        }

        this.target = nearest;

        return true;
    }

    @Override
    public boolean isActive() {
        if ( ! this.target.isAlive()) {
            return false;
        }

        final double nearestDist = this.owner.distanceSq(this.target);

        if (nearestDist >= 9.0 && nearestDist <= 256.0) {
            return true;
        }

        return false;
    }

    @Override
    public void onStart() {
        this.tickCounter = 0;
    }

    @Override
    public void postRender() {
        // onStart zeroes the counter, so the first call navigates at once and then every 10th call
        // does.
        if ( --this.tickCounter <= 0 ) {
            this.tickCounter = 10;
            this.owner.getNavigator().tryMoveToEntity(this.target, this.range);
        }
    }

    @Override
    public void onFinish() {
        this.target = null;
    }
}
