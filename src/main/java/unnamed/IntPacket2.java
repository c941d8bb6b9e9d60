/*
 * Packet whose wire form is a single int, read by readFields and written by writeFields in the
 * same format. handle forwards to an ElementVisitor through accept, and buildMessage treats the
 * value as an entity index in a world. The byte fields and the enabled flag are not part of the
 * serialized form.
 */
package unnamed;

import java.io.IOException;

public class IntPacket2 extends Packet2 {
   public byte typeCode;
   public byte lengthByte;
   private static final String prefix = "";
   public byte flagByte;
   public byte sizeByte;
   public int value;
   public boolean enabled;
   public byte extraByte;

   public byte getTypeCode() {
      return this.typeCode;
   }

   public byte getFlagByte() {
      return this.flagByte;
   }

   public byte getExtraByte() {
      return this.extraByte;
   }

   @Override
   public String toString() {
      return PacketStrings.decode("") + super.toString();
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public IntPacket2() {
   }

   public void accept(ElementVisitor element) {
      element.visitChild45(this);
   }

   @Override
   public String describe() {
      return String.format(FormatStrings.decode(""), new Object[]{Integer.valueOf(this.value)});
   }

   public IntPacket2(int value) {
      this.value = value;
   }

   /**
    * Returns whatever the world maps to this index; the value is used unchanged.
    */
   public Entity buildMessage(World2 world) {
      return world.getEntityByIndex(this.value);
   }

   @Override
   public void readFields(DataStream stream) throws IOException {
      this.value = stream.readInt();
   }

   @Override
   public void handle(ChunkListener2 abstractPacketHandler) {
      // The handler must also be an ElementVisitor, or the cast throws ClassCastException.
      this.accept((ElementVisitor) abstractPacketHandler);
   }

   public byte getLengthByte() {
      return this.lengthByte;
   }

   public byte getSizeByte() {
      return this.sizeByte;
   }

   @Override
   public void writeFields(DataStream stream) throws IOException {
      stream.writeInt(this.value);
   }
}
