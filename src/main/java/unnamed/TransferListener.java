/*
 * Adds callbacks for status, connect and failure to ChunkListener2; the two default methods route
 * the generic onUpdate and visit calls to onConnect and onStatusChanged, so implementors write
 * only the specific ones.
 */
package unnamed;

/** Listens to a server's status answers while it is pinged for the server list. */
public interface TransferListener extends ChunkListener2 {
  void onStatusChanged(LongValue pong);

  void onConnect();

  void onFailure(TransferResult result);

  default void onUpdate() {
    onConnect();
  }

  void onChunkLoaded(TreeNode reason);

  default void visit(LongValue pong) {
    onStatusChanged(pong);
  }
}
