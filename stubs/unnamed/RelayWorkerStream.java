package unnamed;

/**
 * Stand-in for the absent game server's world of another dimension: a world that shares its save and settings
 * with the overworld it is made after. Here it is a world of its own dimension over the same storage.
 */
public class RelayWorkerStream extends ServerWorld2 {
  public final ServerWorld2 parent;

  public RelayWorkerStream(GameServer server, WorldStorage storage, String name, int dimension, FrameInfo settings, ServerWorld2 parent, Profiler profiler) {
    super(server, storage, name, dimension, settings, profiler);
    this.parent = parent;
  }
}
