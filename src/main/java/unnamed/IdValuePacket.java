/*
 * Carries an int coordinate and a metadata value, written as an int followed by one byte and read
 * back in the same order. processPacket hands the packet to the handler, which must be an
 * ElementVisitor or the cast throws.
 */
package unnamed;

import java.io.IOException;

public final class IdValuePacket extends Packet2 {

   private static final String EMPTY = "";
   private int coordinate;
   private int metadata;


   public void handle(ElementVisitor visitor) {
      visitor.handleIdValue(this);
   }

   @Override
   public void writeData(PacketBuffer buffer) throws IOException {
      buffer.writeInt(this.coordinate);
      buffer.writeByte(this.metadata);
   }

   @Override
   public void readData(PacketBuffer buffer) throws IOException {
      this.coordinate = buffer.readInt();
      // Read as unsigned, so metadata comes back in the range 0-255.
      this.metadata = buffer.readUnsignedByte();
   }

   public IdValuePacket(int coordinate, ValueSource source) {
      this.coordinate = coordinate;
      this.metadata = source.getValue();
   }

   public IdValuePacket() {}

   public int getMetadata() {
      return this.metadata;
   }

   @Override
   public void processPacket(NetHandler handler) {
      this.handle((ElementVisitor)handler);
   }

   public int getCoordinate() {
      return this.coordinate;
   }
}
