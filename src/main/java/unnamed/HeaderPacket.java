/*
 * Packet holding an id, level, timestamp, slot, flags and a BlockState. readFrom and writeTo must
 * keep the same field order (int, short, int, unsigned byte, unsigned byte, var-int block id), or
 * a written packet would not read back. Dispatch goes through accept, which hands the packet to
 * the visitor's visitChild32.
 */
package unnamed;

import java.io.IOException;

public final class HeaderPacket extends Packet2 {
  public BlockState getHeader() {
    return this.header;
  }
  
  public HeaderPacket() {}
  
  public int getSlot() {
    return this.slot;
  }
  
  @Override
  public void readFrom(DataStream paramFriendlyByteBuf)
    throws IOException {
    this.id = paramFriendlyByteBuf.readInt();
    // readShort sign-extends, so level round-trips only within -32768..32767.
    this.level = paramFriendlyByteBuf.readShort();
    this.timestamp = paramFriendlyByteBuf.readInt();
    // Unsigned reads give 0..255; writeByte keeps only the low 8 bits, so a slot of 300 is written
    // and read back as 44.
    this.slot = paramFriendlyByteBuf.readUnsignedByte();
    this.flags = paramFriendlyByteBuf.readUnsignedByte();
    // Masking keeps 12 bits, ids 0..4095; an id of 4097 reads as 1.
    this.header = BlockState.fromId(paramFriendlyByteBuf.readVarInt() & 0xFFF);
  }
  
  private static final String EMPTY = "";
  private int id;
  private BlockState header;
  private int flags;
  private int level;
  private int timestamp;
  private int slot;
  
  public int getLevel() {
    return this.level;
  }
  
  public int getId() {
    return this.id;
  }
  
  public int getTimestamp() {
    return this.timestamp;
  }
  
  public void accept(ElementVisitor paramPacketVisitor) {
    paramPacketVisitor.visitChild32(this);
  }
  
  @Override
  public void writeTo(DataStream paramFriendlyByteBuf)
    throws IOException {
    paramFriendlyByteBuf.writeInt(this.id);
    paramFriendlyByteBuf.writeShort(this.level);
    paramFriendlyByteBuf.writeInt(this.timestamp);
    paramFriendlyByteBuf.writeByte(this.slot);
    paramFriendlyByteBuf.writeByte(this.flags);
    paramFriendlyByteBuf.writeVarInt(BlockState.getId(this.header) & 0xFFF);
  }
  
  @Override
  public void accept(ChunkListener2 paramClientGamePacketListener) {
    // The listener is cast, so it must also implement ElementVisitor or a ClassCastException is
    // thrown.
    accept((ElementVisitor) paramClientGamePacketListener);
  }
  
  public int getFlags() {
    return this.flags;
  }
  
  /**
   * Argument order differs from field order: BlockState is fourth, slot fifth and flags sixth.
   */
  public HeaderPacket(int paramInt1, int paramInt2, int paramInt3, BlockState paramBlockState, int paramInt4, int paramInt5) {
    this.id = paramInt1;
    this.level = paramInt2;
    this.timestamp = paramInt3;
    this.slot = paramInt4;
    this.flags = paramInt5;
    this.header = paramBlockState;
  }
}
