/*
 * Packet carrying one tile's position, layer, flags, health and visibility. writeTo and readFrom
 * use the same field order: int x, int y, one layer byte, int flags, int health, boolean visible.
 * Both methods must change together. accept passes the packet to the handler, which must also be
 * an ElementVisitor, through visitTileRecord.
 */
package unnamed;

import java.io.IOException;

public final class TileRecord extends Packet2 {
    private int x;
    private int y;
    private int layer;
    private int flags;
    private int health;
    private boolean visible;
    private static final String EMPTY_TEXT = "";

    public void acceptVisitor(ElementVisitor visitor) {
        visitor.visitTileRecord(this);
    }

    @Override
    public void accept(ChunkListener2 handler) {
        // The cast throws ClassCastException for a handler that is not an ElementVisitor.
        this.acceptVisitor((ElementVisitor) handler);
    }

    public int getLayer() {
        return this.layer;
    }

    public int getY() {
        return this.y;
    }

    public int getX() {
        return this.x;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public TileRecord(int x, int y, int layer, int flags, int health, boolean visible) {
        this.x = x;
        this.y = y;
        this.layer = layer;
        this.flags = flags;
        this.health = health;
        this.visible = visible;
    }

    @Override
    public void writeTo(DataStream out) throws IOException {
        out.writeInt(this.x);
        out.writeInt(this.y);
        // Only the low 8 bits of layer are sent, and readFrom masks them back into 0 to 255, so
        // layer 300 arrives as 44.
        out.writeByte(this.layer & 255);
        out.writeInt(this.flags);
        out.writeInt(this.health);
        out.writeBoolean(this.visible);
    }

    public int getHealth() {
        return this.health;
    }

    @Override
    public void readFrom(DataStream in) throws IOException {
        this.x = in.readInt();
        this.y = in.readInt();
        this.layer = in.readByte() & 255;
        this.flags = in.readInt();
        this.health = in.readInt();
        this.visible = in.readBoolean();
    }

    public int getFlags() {
        return this.flags;
    }

    /**
     * Leaves every field zero or false until readFrom fills it in.
     */
    public TileRecord() {
    }
}
