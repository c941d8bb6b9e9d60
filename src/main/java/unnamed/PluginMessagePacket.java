/*
 * Carries a name and a raw byte payload, written as a string, then an unsigned-short length, then
 * the bytes, and read back in the same order.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import java.io.IOException;

public final class PluginMessagePacket
        extends Packet2 {

    private String name;
    private byte[] data;
    private static final String EMPTY = "";

    public String getName() {
        return name;
    }

    public byte[] getData() {
        return data;
    }

    public PluginMessagePacket() {
    }

    public PluginMessagePacket(String name, byte[] data) {
        this.name = name;
        this.data = data;
        // Payloads of Short.MAX_VALUE bytes or more throw IllegalArgumentException.
        if (data.length >= Short.MAX_VALUE) {
            throw new IllegalArgumentException(PacketStrings.decode(""));
        }
    }

    public PluginMessagePacket(String name, ByteBuf data) {
        this(name, ByteBufUtil.getBytes(data));
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        // The name is read with a limit of 20, and the unsigned-short length, 0 to 65535, sizes
        // the array before readBytes fills it.
        name = buf.readString(20);
        data = new byte[buf.readUnsignedShort()];
        buf.readBytes(data);
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeString(name);
        buf.writeShort(data.length);
        buf.writeBytes(data);
    }

    @Override
    public void process(ChunkListener2 handler) {
        // The handler must also implement ElementVisitor, or the cast throws ClassCastException.
        handle((ElementVisitor) handler);
    }

    public void handle(ElementVisitor handler) {
        handler.handlePluginMessage(this);
    }
}
