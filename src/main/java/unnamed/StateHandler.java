/*
 * Listener for a connection's handshake stage: it switches the connection to a LoginHandler2 when
 * login is requested, rejects the status protocol, and forwards each slot packet's item to the
 * connection.
 */
package unnamed;

import org.apache.commons.lang3.Validate;

public final class StateHandler implements StateListener {
   private final GameServer owner;
   private static final String EMPTY_TEXT = "";
   private final NetworkConnection connection;

   @Override
   public void setState(Protocol previous, Protocol next) {
      // validState throws IllegalStateException for any protocol other than LOGIN or STATUS, so
      // only the two cases below ever run.
      Validate.validState(next == Protocol.LOGIN || next == Protocol.STATUS, (new StringBuilder(SaveData.decodeString(""))).append(next).toString(), new Object[0]);
      switch(next) {
      case LOGIN:
         this.connection.setPacketListener(new LoginHandler2(this.owner, this.connection));
         break;
      case STATUS:
         throw new UnsupportedOperationException(ConfigHolder.decodeString(""));
      default:
         break;
      }

   }

   @Override
   public void onAttach(TreeNode node) {
   }

   @Override
   public void handleEvent(SetSlotPacket packet) {
      // Sends the packet's item, not the packet itself.
      this.connection.send(packet.getItem());
   }

   @Override
   public void onDetach() {
   }

   public StateHandler(GameServer owner, NetworkConnection connection) {
      this.owner = owner;
      this.connection = connection;
   }
}
