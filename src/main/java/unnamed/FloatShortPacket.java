/*
 * Carries a float and two ints over the network, written as a float followed by two shorts. It
 * dispatches itself to a handler's handleFloatShortPacket method.
 */
package unnamed;

import java.io.IOException;

public final class FloatShortPacket extends Packet2 {
    private static final String emptyString = "";
    private float scale;
    private int width;
    private int height;

    public FloatShortPacket() {
    }

    public FloatShortPacket(float f, int i, int j) {
        this.scale = f;
        this.width = i;
        this.height = j;
    }

    @Override
    public void read(PacketBuffer buffer) throws IOException {
        this.scale = buffer.readFloat();
        // Height is read before width, which matches the order write uses. Both travel as shorts,
        // so only their low 16 bits cross the wire.
        this.height = buffer.readShort();
        this.width = buffer.readShort();
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException {
        buffer.writeFloat(this.scale);
        buffer.writeShort(this.height);
        buffer.writeShort(this.width);
    }

    public void accept(ElementVisitor handler) {
        handler.handleFloatShortPacket(this);
    }

    public float getScale() {
        return this.scale;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    @Override
    public void process(NetHandler netHandler) {
        // The handler passed in must implement ElementVisitor, or the cast throws
        // ClassCastException.
        this.accept((ElementVisitor)netHandler);
    }
}
