package unnamed;

/**
 * Stand-in for the absent game server's block interaction of a player in a demo game. The host would end the
 * demo after its time; the stand-in interacts as in a full game.
 */
public class DemoInteraction extends DefaultInteraction {
  public DemoInteraction(ServerWorld2 world) {
    super(world);
  }
}
