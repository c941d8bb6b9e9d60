/*
 * Carries a level and a scale value, sent on the wire as one byte followed by one float and handed
 * to the listener's handleStatus.
 */
package unnamed;

import java.io.IOException;

public final class StatusPacket4 extends Packet2 {

    private int level;
    private static final String EMPTY = "";
    /**
     * Four slots, of which the middle two are null.
     */
    public static final String[] SCALE_NAMES = new String[]{PacketText.decodeString(""), null, null, GameText.decodeString("")};
    private float scale;

    public void dispatch(ElementVisitor listener) {
        listener.handleStatus(this);
    }

    @Override
    public void readFields(PacketBuffer buffer) throws IOException {
        // The read order must match writeFields, byte then float, and the byte comes back as 0 to
        // 255.
        this.level = buffer.readUnsignedByte();
        this.scale = buffer.readFloat();
    }

    public int getLevel() {
        return this.level;
    }

    public float getScale() {
        return this.scale;
    }

    @Override
    public void visitPacket(PacketListener listener) {
        // The listener must be an ElementVisitor, or the cast throws ClassCastException.
        this.dispatch((ElementVisitor) listener);
    }

    public StatusPacket4() {
    }

    public StatusPacket4(int level, float scale) {
        this.level = level;
        this.scale = scale;
    }

    @Override
    public void writeFields(PacketBuffer buffer) throws IOException {
        // Only the low 8 bits of level are sent, so 300 arrives as 44.
        buffer.writeByte(this.level);
        buffer.writeFloat(this.scale);
    }
}
