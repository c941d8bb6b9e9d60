package unnamed;

/**
 * Stand-in for the absent game client's play-state listener, the client side of a joined world.
 * It keeps the connection and sends what the client's screens hand it; the client that would take
 * the world's packets in and draw them is not here, so a world packet that arrives is not handled.
 */
public class ClientLoginListener implements ChunkListener2 {
  private final GameContext game;
  private final InputScreen parent;
  private final NetworkConnection connection;

  public ClientLoginListener(GameContext game, InputScreen parent, NetworkConnection connection) {
    this.game = game;
    this.parent = parent;
    this.connection = connection;
  }

  public void sendPacket(Packet2 packet) {
    connection.sendPacket(packet);
  }

  public void update() {
    connection.flush();
  }

  @Override
  public void onNeighborChanged(Protocol previous, Protocol next) {
  }

  @Override
  public void onChunkLoaded(TreeNode reason) {
    game.displayScreen(parent);
  }

  @Override
  public void onUpdate() {
  }
}
