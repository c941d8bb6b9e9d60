/*
 * Default methods route processGameProfile to handleLoginSuccess, visit to handleEncryptionRequest
 * and onUpdate to tick, so implementers supply only the two handlers and tick.
 */
package unnamed;

/** The server's listener while a client logs in: login start and encryption response. */
public interface LoginServerHandler extends ChunkListener2 {
  void handleLoginSuccess(GameProfilePacket2 packet);

  void handleEncryptionRequest(EncryptedPacket packet);

  default void processGameProfile(GameProfilePacket2 packet) {
    handleLoginSuccess(packet);
  }

  default void visit(EncryptedPacket packet) {
    handleEncryptionRequest(packet);
  }

  default void onUpdate() {
    tick();
  }
}
