/*
 * A packet that holds one integer. write sends it with writeByte, read fills it with readByte from
 * a DataStream, and accept dispatches it to an ElementVisitor through visitChild08.
 */
package unnamed;

import java.io.IOException;

public final class BytePacket extends Packet2 {
  private static final String EMPTY = "";

  private int value;

  public BytePacket() {
  }

  @Override
  public void write(DataStream buffer) throws IOException {
    buffer.writeByte(value);
  }

  @Override
  public void read(DataStream buffer) throws IOException {
    value = buffer.readByte();
  }

  public void accept(ElementVisitor handler) {
    handler.visitChild08(this);
  }

  public int getValue() {
    return value;
  }

  @Override
  public void handle(ChunkListener2 handler) {
	  // The listener passed in must also be an ElementVisitor, or this cast throws
	  // ClassCastException.
	  accept((ElementVisitor) handler);
  }

  public BytePacket(int value) {
    this.value = value;
  }
}
