/*
 * Holds a numeric type and a byte payload, written to a DataStream as a var-int type, a 16-bit
 * length and the raw bytes, and read back in that same order; visitors reach it through
 * visitChild17.
 */
package unnamed;

import java.io.IOException;

public final class Packet extends Packet2 {
  private int type;
  private static final String EMPTY_TEXT = "";
  private byte[] payload;

  public Packet() {
  }

  @Override
  public void read(DataStream stream) throws IOException {
    type = stream.readVarInt();
    // The length is read unsigned, giving a payload of 0 to 65535 bytes.
    payload = new byte[stream.readUnsignedShort()];

    stream.readBytes(payload);
  }

  @Override
  public void write(DataStream stream) throws IOException {
    stream.writeVarInt(type);
    stream.writeShort(payload.length);
    stream.writeBytes(payload);
  }

  public void accept(PacketVisitor visitor) {
    visitor.visitChild17(this);
  }

  @Override
  public String describe() {
    return String.format(StringDecoder.decode(EMPTY_TEXT), type, payload.length);
  }

  public Packet(int type, byte[] payload) {
    this.type = type;
    this.payload = payload;
  }

  @Override
  public void acceptVisitor(ElementVisitor visitor) {
    // Any visitor that is not a PacketVisitor fails this cast.
    accept((PacketVisitor) visitor);
  }

  public int getType() {
    return type;
  }

  public byte[] getPayload() {
    return payload;
  }
}
