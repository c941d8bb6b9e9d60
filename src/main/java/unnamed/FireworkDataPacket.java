/*
 * Custom-payload packet carrying a channel name and up to 32766 bytes. write sends the name, a
 * short length and then the bytes. read takes a name of at most 20 characters and then the length,
 * and fills the payload only for lengths 1 to 32766, so a zero or negative length leaves payload
 * null. accept hands the packet to the listener's handleCustomPayload.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import java.io.IOException;

public final class FireworkDataPacket extends Packet2
{
    private int dataLength;
    private static final String emptyKey = "";
    private String name;
    private byte[] payload;
    
    public byte[] getPayload() {
        return this.payload;
    }
    
    public FireworkDataPacket(final String name, final ByteBuf data) {
        this(name, ByteBufUtil.getBytes(data));
    }
    
    public FireworkDataPacket(final String name_, final byte[] data) {
        this.name = name_;
        this.payload = data;
        if (data != null) {
            this.dataLength = data.length;
            // Payloads of 32767 bytes or more are rejected, so the length always fits the signed
            // short that write sends.
            if (this.dataLength >= 32767) {
                throw new IllegalArgumentException(MinHeap.decode(""));
            }
        }
    }
    
    public String getName() {
        return this.name;
    }
    
    public String getChannel() {
        return this.name;
    }
    
    public byte[] getData() {
        return this.payload;
    }
    
    @Override
    public void write(final DataStream buffer) throws IOException {
        buffer.writeString(this.name);
        // A null payload leaves dataLength at 0, so the receiver reads a length of 0 and no bytes.
        buffer.writeShort((short)this.dataLength);
        if (this.payload != null) {
            buffer.writeBytes(this.payload);
        }
    }
    
    public FireworkDataPacket() {
    }
    
    public void accept(final PacketListener packetListener) {
        packetListener.handleCustomPayload(this);
    }
    
    @Override
    public void read(final DataStream buffer) throws IOException {
        this.name = buffer.readString(20);
        this.dataLength = buffer.readShort();
        if (this.dataLength > 0 && this.dataLength < 32767) {
            this.payload = new byte[this.dataLength];
            buffer.readBytes(this.payload);
        }
    }
    
    @Override
    public void dispatch(final ChunkListener2 packetListener) {
        // The listener must also be a PacketListener, or the cast throws.
        this.accept((PacketListener)packetListener);
    }
}
