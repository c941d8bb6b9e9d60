package unnamed;

public final class FilteredSpawnEntry extends NearestTargetTask {
    private static final String EMPTY = "";

    private EntityBase target;

    public FilteredSpawnEntry(EntityBase entityBase, Class targetClass, int spawnChancePerTick, boolean regenPickupTime) {
        super(entityBase, targetClass, spawnChancePerTick, regenPickupTime);
        target = entityBase;
    }

    @Override
    public boolean isAlive() {
        if (!target.isOwned() && super.isAlive()) {
            return true;
        } else {
            return false;
        }
    }
}
