package unnamed;

import java.io.IOException;

public final class IdValuePacket extends Packet2 {

   private static final String EMPTY = "";
   private int coordinate;
   private int metadata;


   public void handle(ElementVisitor var1) {
      var1.handleIdValue(this);
   }

   @Override
   public void writeData(PacketBuffer var1) throws IOException {
      var1.writeInt(this.coordinate);
      var1.writeByte(this.metadata);
   }

   @Override
   public void readData(PacketBuffer var1) throws IOException {
      this.coordinate = var1.readInt();
      this.metadata = var1.readUnsignedByte();
   }

   public IdValuePacket(int var1, ValueSource var2) {
      this.coordinate = var1;
      this.metadata = var2.getValue();
   }

   public IdValuePacket() {}

   public int getMetadata() {
      return this.metadata;
   }

   @Override
   public void processPacket(NetHandler var1) {
      this.handle((ElementVisitor)var1);
   }

   public int getCoordinate() {
      return this.coordinate;
   }
}
