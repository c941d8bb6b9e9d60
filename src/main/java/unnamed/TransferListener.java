package unnamed;

/** Listens to a server's status answers while it is pinged for the server list. */
public interface TransferListener {
  void onStatusChanged(LongValue pong);

  void onConnect();

  void onChunkLoaded(TreeNode reason);

  default void visit(LongValue pong) {
    onStatusChanged(pong);
  }
}
