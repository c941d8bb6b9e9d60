package unnamed;

/**
 * Stand-in for the absent game server's world of a demo game: the integrated server runs it in place of the
 * overworld when the game is a demo. Here it is the overworld with the settings of a plain world.
 */
public class LegacyWorkerStream extends ServerWorld2 {
  public LegacyWorkerStream(GameServer server, WorldStorage storage, String name, int dimension, Profiler profiler) {
    // The world's seed is the name's hash code.
    super(server, storage, name, dimension, new FrameInfo(name.hashCode(), Kind.NONE, true, false, TokenKind.VALUES[0]), profiler);
  }
}
