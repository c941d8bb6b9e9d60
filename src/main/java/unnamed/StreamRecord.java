/*
 * Carries three ints and serializes them as a byte for type followed by two shorts, value then
 * length; read consumes the same order, reading type unsigned.
 */
package unnamed;

import java.io.IOException;

public final class StreamRecord extends Packet2
{
  private int type;
  private int value;
  private int length;

  public int getValue()
  {
    return this.value;
  }

  public int getLength()
  {
    return this.length;
  }

  public StreamRecord(int analyzer, int variable, int offset) {
    this.type = analyzer;
    this.value = variable;
    this.length = offset;
  }

  @Override
  public void accept(ChunkListener2 visitor)
  {
    // The cast throws ClassCastException if the visitor is not also an ElementVisitor.
    accept((ElementVisitor)visitor);
  }
  @Override
  public void write(DataStream codec) throws IOException {
    // read depends on this exact field order.
    codec.writeByte(this.type);
    codec.writeShort(this.value);
    codec.writeShort(this.length);
  }

  private static final String EMPTY = "";

  public int getType()
  {
    return this.type;
  }

  public StreamRecord() {
  }

  public void accept(ElementVisitor visitor) {
    visitor.visitChild30(this);
  }

  @Override
  public void read(DataStream codec) throws IOException {
    this.type = codec.readUnsignedByte();
    this.value = codec.readShort();
    this.length = codec.readShort();
  }
}
