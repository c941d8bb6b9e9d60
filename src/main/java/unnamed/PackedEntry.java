/*
 * Network message carrying an unsigned byte, a short and an item stack. write emits them in that
 * order and read consumes them in that same order. dispatch casts the handler to MessageVisitor
 * and calls visitPacked, so a handler that does not implement that interface fails with
 * ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class PackedEntry extends Packet2 {

   private static final String EMPTY = "";
   private int packedByte;
   private ItemStack2 link;
   private int shortValue;


   @Override
   public void read(PacketBuffer limit) throws IOException {
      // The field order must match write, or every later field is read from the wrong bytes.
      this.packedByte = limit.readUnsignedByte();
      this.shortValue = limit.readShort();
      this.link = limit.readItemStack();
   }

   public PackedEntry(int packed, int short1, ItemStack2 link) {
      this.packedByte = packed;
      this.shortValue = short1;
      this.link = link == null?null:link.copy();
   }

   public ItemStack2 getLink() {
      return this.link;
   }

   @Override
   public void write(PacketBuffer limit) throws IOException {
      limit.writeByte(this.packedByte);
      limit.writeShort(this.shortValue);
      limit.writeItemStack(this.link);
   }

   /**
    * Empty form for the reading side, which fills the fields afterwards through read.
    */
   public PackedEntry() {
   }

   public int getShortValue() {
      return this.shortValue;
   }

   public void accept(MessageVisitor handler) {
      handler.visitPacked(this);
   }

   public int getByteValue() {
      return this.packedByte;
   }

   @Override
   public void dispatch(NetHandler handler) {
      this.accept((MessageVisitor)handler);
   }
}
