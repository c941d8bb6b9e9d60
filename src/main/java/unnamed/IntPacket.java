/*
 * A packet carrying one integer that is read and written as a short, and that passes itself to a
 * PacketListener's handleIncomingT when visited.
 */
package unnamed;

import java.io.IOException;

public final class IntPacket extends Packet2 {
   private int value;
   private static final String EMPTY = "";

   @Override
   public void read(DataStream inputByteStream) throws IOException {
      this.value = inputByteStream.readShort();
   }

   public void accept(PacketListener iNetHandler) {
      iNetHandler.handleIncomingT(this);
   }

   @Override
   public void visit(ChunkListener2 iHandshakeListener) {
      // The handshake listener is cast to PacketListener, so a listener of any other type throws
      // ClassCastException.
      this.accept((PacketListener)iHandshakeListener);
   }

   public int getValue() {
      return this.value;
   }

   /**
    * Returns the same field as getValue.
    */
   public int getSlot() {
      return this.value;
   }

   @Override
   public void write(DataStream outputByteStream) throws IOException {
      outputByteStream.writeShort(this.value);
   }

   public IntPacket() {
   }

   public IntPacket(int value) {
      this.value = value;
   }
}
