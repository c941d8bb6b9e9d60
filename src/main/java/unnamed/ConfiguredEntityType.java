package unnamed;

public final class ConfiguredEntityType extends EntityTypeBase {


    public ConfiguredEntityType(Registry registry, EntityTypeInfo info, String id, int network, FrameInfo frameInfo, EntityTypeBase entityType, Serializer world) {
        super(registry, info, id, network, frameInfo, world);
        spawnGroup = entityType.spawnGroup;
        behaviors = entityType.getBehaviors();
        stats = new StatsHolder(entityType.getStats());
    }

    @Override
    public void saveWorld() throws DataException {
    }
}
