/*
 * Packet carrying a version, a style, a size and four names. write sends them in that fixed order
 * and read takes them back in the same order. Handling uses double dispatch: visit casts the
 * visitor to ClientPacketHandler, and accept passes this packet to its handle method.
 */
package unnamed;

import java.io.IOException;

public final class FontMetadata extends Packet2 {
    private int style;
    private String[] names;
    private int version;
    private int size;
    private static final String fileSuffix = "";

    @Override
    public void visit(ChunkListener2 visitor) {
        accept((ClientPacketHandler) visitor);
    }

    public int getStyle() {
        return this.style;
    }

    public int getSize() {
        return this.size;
    }

    public FontMetadata(int version, int style, int size, String[] array) {
        this.version = version;
        this.style = style;
        this.size = size;
        // Copies only the first four entries, so array needs at least four elements; any extra
        // ones are ignored.
        this.names = new String[]{array[0], array[1], array[2], array[3]};
    }

    public int getVersion() {
        return this.version;
    }

    public void accept(ClientPacketHandler visitor) {
        visitor.handle(this);
    }

    public String[] getNames() {
        return this.names;
    }

    @Override
    public void write(PacketBuffer ph) throws IOException {
        ph.writeInt(this.version);
        // Style goes on the wire as a short, which matches readShort in read.
        ph.writeShort(this.style);
        ph.writeInt(this.size);
        for (int qh = 0; qh < 4; qh++) {
            ph.writeString(this.names[qh]);
        }
    }

    public FontMetadata() {
    }

    @Override
    public void read(PacketBuffer ph) throws IOException {
        this.version = ph.readInt();
        this.style = ph.readShort();
        this.size = ph.readInt();
        this.names = new String[4];
        for (int qh = 0; qh < 4; qh++) {
            this.names[qh] = ph.readString(15);
        }
    }
}
