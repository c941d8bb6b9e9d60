/*
 * Target-selection goal that reports alive only while its creature is unowned and the inherited
 * check also passes.
 */
package unnamed;

public final class FilteredSpawnEntry extends NearestTargetGoal {
    private static final String EMPTY = "";

    private EntityBase target;

    public FilteredSpawnEntry(AbstractCreatureEntity entityBase, Class targetClass, int spawnChancePerTick, boolean regenPickupTime) {
        super(entityBase, targetClass, spawnChancePerTick, regenPickupTime);
        target = entityBase;
    }

    @Override
    public boolean isAlive() {
        // isOwned is read from the creature passed to the constructor.
        if (!target.isOwned() && super.isAlive()) {
            return true;
        } else {
            return false;
        }
    }
}
