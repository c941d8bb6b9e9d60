/*
 * A packet that carries one block position as three ints. write and read use the same x, y, z
 * order, which the two ends need to agree on. handle passes the packet to the handler as an
 * ElementVisitor, which gets it through visitCoordinates.
 */
package unnamed;

import java.io.IOException;

public final class Coordinates extends Packet2 {
    private int x;
    private static final String EMPTY = "";
    private int y;
    private int z;

    @Override
    public void handle(NetHandler handler) {
        // The cast assumes every handler for this packet also implements ElementVisitor; any other
        // handler throws ClassCastException.
        accept((ElementVisitor)handler);
    }

    @Override
    public void read(DataStream iMessageSerializer) throws IOException {
        this.x = iMessageSerializer.readInt();
        this.y = iMessageSerializer.readInt();
        this.z = iMessageSerializer.readInt();
    }

    public int getZ() {
        return this.z;
    }

    @Override
    public boolean isFlagged() {
        return false;
    }

    public void accept(ElementVisitor packetDataVisitor) {
        packetDataVisitor.visitCoordinates(this);
    }

    public int getX() {
        return this.x;
    }

    @Override
    public void write(DataStream iMessageSerializer) throws IOException {
        iMessageSerializer.writeInt(this.x);
        iMessageSerializer.writeInt(this.y);
        iMessageSerializer.writeInt(this.z);
    }

    public Coordinates(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * The empty constructor leaves fields at zero until read fills them.
     */
    public Coordinates() {
    }

    @Override
    public String toDebugString() {
        return String.format(Pair.unscramble(EMPTY), this.x, this.y, this.z);
    }

    public int getY() {
        return this.y;
    }
}
