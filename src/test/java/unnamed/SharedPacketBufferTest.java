/*
 * Checks packet byte encoding: variable-length ints and strings written and read back on one Netty
 * buffer, and Packet2 subclasses that override one spelling of a method and are reached through
 * another. Within a test the writes and reads share the buffer, so reads must come in the order of
 * the writes.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class SharedPacketBufferTest {
  @Test
  void varIntsAndStringsRoundTrip() throws IOException {
    ByteBuf bytes = Unpooled.buffer();
    DataStream stream = new DataStream(bytes);
    stream.writeVarInt(300);
    stream.writeVarInt(-1);
    stream.writeString("h\u00e9llo");
    assertEquals(2, PacketBuffer.computeVarIntSize(300));
    // -1 is encoded as its unsigned 32-bit pattern, which needs five 7-bit groups.
    assertEquals(5, DataStream.computeVarIntSize(-1));
    // 300 is 0x12C: its low seven bits, 0x2C, with the continuation bit set give 0xAC, and the
    // remaining 300 >> 7 = 2 gives 0x02.
    assertEquals((byte) 0xAC, bytes.getByte(0));
    assertEquals((byte) 0x02, bytes.getByte(1));
    assertEquals(300, stream.readVarInt());
    assertEquals(-1, stream.readVarInt());
    assertEquals("h\u00e9llo", stream.readString(16));
    assertEquals(0, stream.readableBytes());
  }

  @Test
  void stringsLongerThanTheLimitAreRefused() throws IOException {
    PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
    buffer.writeString("seventeen letters");
    // The string has 17 characters, one past the limit of 16, so reading refuses it with an
    // IOException.
    assertThrows(IOException.class, () -> buffer.readString(16));
  }

  /**
   * Overrides writeFields, readPacketData and isUrgent, while the test calls write, read and
   * isPriority, which must reach these overrides.
   */
  static final class ByteArrays extends Packet2 {
    byte[] data;

    @Override
    public void writeFields(DataStream stream) {
      writeByteArray(stream, data);
    }

    @Override
    public void readPacketData(DataStream stream) throws IOException {
      data = readByteArray(stream);
    }

    @Override
    public boolean isUrgent() {
      return true;
    }
  }

  @Test
  void packetsAnswerThroughTheSpellingTheyOverride() throws IOException {
    ByteArrays sent = new ByteArrays();
    sent.data = new byte[] {1, 2, 3};
    DataStream stream = new DataStream(Unpooled.buffer());
    sent.write(stream);
    ByteArrays received = new ByteArrays();
    received.read(stream);
    assertArrayEquals(new byte[] {1, 2, 3}, received.data);
    assertTrue(received.isPriority());
  }

  static final class Visited extends Packet2 {
    final List<Object> seen = new ArrayList<>();

    @Override
    public void acceptVisitor(ElementVisitor visitor) {
      seen.add(visitor);
    }
  }

  @Test
  void aPacketIsHandedOnceToTheHandlerTypeItOverrides() {
    // The proxy implements both interfaces and answers null to every call, so handle can pass it
    // on as the ElementVisitor that Visited overrides for.
    Object listener = Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {NetHandler.class, ElementVisitor.class}, (proxy, method, args) -> null);
    Visited packet = new Visited();
    packet.handle((NetHandler) listener);
    // The list holds exactly one entry, the proxy itself, so the packet reached acceptVisitor
    // once.
    assertEquals(List.of(listener), packet.seen);
  }
}
