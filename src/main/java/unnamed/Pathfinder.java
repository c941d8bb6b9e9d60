/*
 * Goal that walks a creature to the nearest member of the flock at its position that it has not
 * reached recently. isAlive picks that target into best and plans a path into result. onStart
 * follows the path at the stored speed, and isActive keeps going until the path ends or the
 * creature is close. onFinish remembers the target in visited, a short memory trimmed by
 * pruneVisited.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Pathfinder extends ParticleBase {
	private double distance;
	private AbstractCreatureEntity creature;
	private boolean avoidDoors;
	private List visited;
	private PathResult result;
	private Probe best;
	private static final String EMPTY = "";

	/**
	 * Matches on origin coordinates rather than object identity, so a different Probe at the same
	 * position still counts as visited.
	 */
	private boolean isVisited (Probe clue) {
		Iterator iterator;

		iterator = visited.iterator();
		Probe clue2;
		do {
			if (!iterator.hasNext()) {
				return false;
			}
		} while ((clue.originX != (clue2 = (Probe) iterator.next()).originX)
				|| (clue.originY != clue2.originY)
				|| (clue.originZ != clue2.originZ));

		return true;
	}

	@Override
	public void onStart() {
		creature.getNavigator().moveTo(result, distance);
	}

	@Override
	public void onFinish() {
		if (creature.getNavigator().isPathDone()
				|| (creature.distanceSq(best.originX, best.originY, best.originZ) < 16.0D)) {
			visited.add(best);
		}

	}

	public Pathfinder(AbstractCreatureEntity creature, double walkSpeed, boolean avoidDoors) {
		visited = new ArrayList();
		this.creature = creature;
		distance = walkSpeed;
		this.avoidDoors = avoidDoors;
		setLayer(1);
	}

	private Probe pickClosest (Flock group) {
		int threshold;
		Iterator iterator;
		Probe probe;
		Probe found;
		int distance;

		found = null;
		threshold = Integer.MAX_VALUE;
		iterator = group.getMembers().iterator();
		
		// nearest probe that has not been visited recently
		while (iterator.hasNext()) {
			// Strict < keeps the first of equally close probes. The visited scan runs only for
			// closer ones, and null comes back if none qualify.
			if ((distance = (probe = (Probe) iterator.next())
					.distanceSquared(MathHelper.floorToInt(creature.posX),
							MathHelper.floorToInt(creature.posY),
							MathHelper.floorToInt(creature.posZ))) < threshold
					&& !isVisited(probe)) {
				found = probe;
				threshold = distance;
			}
		}

		return found;
	}

	@Override
	public boolean isAlive () {
		Flock group;
		boolean wasBlocked;
		Vec3 point;

		pruneVisited();
		if (avoidDoors && creature.world.isDaytime()) {
			return false;
		}

		if (((group = creature.world.sharedData.getFlock(
				MathHelper.floorToInt(creature.posX),
				MathHelper.floorToInt(creature.posY),
				MathHelper.floorToInt(creature.posZ), 0)) == null)
				|| ((best = this.pickClosest(group)) == null)) {
			return false;
		}

		// The lock is cleared only for the query and then restored, leaving the navigator's
		// setting as it was.
		wasBlocked = creature.getNavigator().isLocked();
		creature.getNavigator().setLocked(false);
		result = creature.getNavigator().findResult(best.originX, best.originY,
				best.originZ);
		creature.getNavigator().setLocked(wasBlocked);
		if (result != null) {
			return true;
		}

		// If no direct path exists, PathFinder2 supplies an intermediate point toward the target,
		// and a path to that point is tried.
		if ((point = PathFinder2.findPath(creature, 10, 7, creature.world
				.getVec3Pool().getVec3(best.originX, best.originY,
						best.originZ))) == null) {
			return false;
		}

		creature.getNavigator().setLocked(false);
		result = creature.getNavigator().findResult(point.x, point.y, point.z);
		creature.getNavigator().setLocked(wasBlocked);
		if (result != null) {
			return true;
		}

		return false;
	}

	@Override
	public boolean isActive () {
		float mag;
		
		if (creature.getNavigator().isPathDone()) {
			return false;
		}
		
		// Needs best from a successful isAlive. A creature of width 0.6 keeps going while
		// distanceSq is above 4.6 squared, 21.16.
		if (creature.distanceSq(best.originX, best.originY, best.originZ) > (mag = creature.width + 4.0F)
				* mag) {
			return true;
		}

		return false;
	}

	private void pruneVisited() {
		// Drops only the oldest entry, and at most one per isAlive call.
		if (visited.size() > 15) {
			visited.remove(0);
		}

	}
}
