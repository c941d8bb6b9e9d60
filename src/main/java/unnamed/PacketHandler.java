/*
 * Answers status traffic on a connection: each LongValue is echoed back with the same value, each
 * KeepAlivePacket gets a TransferResult holding the server's current state, and a switch to any
 * protocol other than STATUS throws UnsupportedOperationException.
 */
package unnamed;

public class PacketHandler implements ReporterListener {
   private static final String EMPTY = "";
   private final GameServer source;
   private final NetworkConnection connection;

   @Override
   public void onNeighborChanged(Protocol direction, Protocol value) {
      if(value != Protocol.STATUS) {
         throw new UnsupportedOperationException(DefaultKeys.decodeString("") + value);
      }
   }

   @Override
   public void onChunkLoaded(TreeNode chunk) {
   }

   @Override
   public void handleOutgoing(LongValue request) {
      this.connection.sendPacket(new LongValue(request.getValue()));
   }

   @Override
   public void handleIncoming(KeepAlivePacket event) {
      this.connection.sendPacket(new TransferResult(this.source.getState()));
   }

   @Override
   public void onUpdate() {
   }

   public PacketHandler(GameServer source, NetworkConnection connection) {
      this.source = source;
      this.connection = connection;
   }
}
