/*
 * A server world that shares another world's data storage and scoreboard, wraps that world's info
 * in a read-only report, and writes nothing when asked to save.
 */
package unnamed;

public final class ConfiguredEntityType extends ServerWorld2 {


    public ConfiguredEntityType(GameServer registry, WorldStorage info, String id, int network, FrameInfo frameInfo, ServerWorld2 entityType, Profiler world) {
        super(registry, info, id, network, frameInfo, world);
        dataStorage = entityType.dataStorage;
        scoreboard = entityType.getScoreboard();
        worldInfo = new ReadOnlyStatusReport(entityType.getWorldInfo());
    }

    @Override
    public void saveWorld() throws DataException {
    }
}
