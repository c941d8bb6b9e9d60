package unnamed;

/**
 * Stand-in for the absent integrated server's player list: the player list of the game server the client runs
 * for its own player. It adds nothing to the list it stands for.
 */
public class ServerHandler extends PlayerList {
  public ServerHandler(GameServer server) {
    super(server);
  }
}
