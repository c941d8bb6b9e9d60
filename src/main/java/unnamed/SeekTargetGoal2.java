/*
 * Makes a villager walk toward the nearest eligible villager nearby, or toward a point from
 * PathFinder2.findNearest when none qualifies. isAlive passes only when the villager's cooldown is
 * negative and a 1-in-400 roll succeeds, choosing the target while it checks. onStart sets seeking
 * if a target was found and starts a 1000-call counter that isActive reports on. postRender counts
 * it down while moving. onFinish clears seeking and the target.
 */
package unnamed;

import java.util.List;

public final class SeekTargetGoal2 extends ParticleBase
{
    private Villager animal;
    private Creature3 target;
    private double speed;
    private int cooldown;
    private static final String EMPTY_TEXT_ALT = "";
    
    public SeekTargetGoal2(final Villager animal, final double speed) {
        this.animal = animal;
        this.speed = speed;
        setLayer(1);
    }
    
    @Override
    public void onFinish() {
        this.animal.setSeeking(false);
        this.target = null;
    }
    
    @Override
    public boolean isActive() {
        return this.cooldown > 0;
    }
    
    @Override
    public void postRender() {
        --this.cooldown;
        if (this.target != null) {
            // Keeps requesting a path until the target is within 2 blocks, a squared distance of
            // 4.
            if (this.animal.distanceSqTo(this.target) > 4.0) {
                this.animal.getNavigator().moveTo(this.target, this.speed);
            }
        }
        else if (this.animal.getNavigator().isDone()) {
            final Vec3 pathTarget = PathFinder2.findNearest(this.animal, 16, 3);
            if (pathTarget == null) {
                return;
            }
            this.animal.getNavigator().moveTo(pathTarget.x, pathTarget.y, pathTarget.z, this.speed);
        }
    }
    
    @Override
    public boolean isAlive() {
        if (this.animal.getCooldown() >= 0) {
            return false;
        }
        if (this.animal.getRandom().nextInt(400) != 0) {
            return false;
        }
        // Searches a box grown by 6 horizontally and 3 vertically around the villager.
        final List nearby = this.animal.world.getEntitiesOfClass(Villager.class, this.animal.boundingBox.expand(6.0, 3.0, 6.0));
        double bestDist = Double.MAX_VALUE;
        for (final Object entry : nearby) {
            final Villager other = (Villager)entry;
            // Skips itself, busy villagers and any villager whose cooldown is zero or more.
            if (other == this.animal || other.isBusy() || other.getCooldown() >= 0) {
                continue;
            }
            final double dist = other.distanceSqTo(this.animal);
            // Only strictly farther entries are skipped, so among equal distances the last one
            // seen becomes the target.
            if (dist > bestDist) {
                continue;
            }
            bestDist = dist;
            this.target = other;
        }
        if (this.target == null) {
            // Only checks that a wander point exists; postRender asks for a fresh point whenever
            // the navigator is done.
            final Vec3 pathTarget = PathFinder2.findNearest(this.animal, 16, 3);
            if (pathTarget == null) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public void onStart() {
        if (this.target != null) {
            this.animal.setSeeking(true);
        }
        this.cooldown = 1000;
    }
}
