/*
 * Packet carrying a name, a boolean flag and a count. write and read use the same field order:
 * string, boolean, short. The no-argument constructor builds an empty instance for read to fill,
 * and dispatch goes to a visitor.
 */
package unnamed;

import java.io.IOException;

public final class SaveEntry extends Packet2 {
    private boolean sendable;
    private int count;
    private static final String emptyKey;
    private String name;

    static {
        emptyKey = "";
    }

    @Override
    public void write(DataStream stream) throws IOException {
        stream.writeString(this.name);
        stream.writeBoolean(this.sendable);
        // The count goes out through writeShort and comes back through readShort, so it is carried
        // as a short.
        stream.writeShort(this.count);
    }

    public void acceptVisitor(ElementVisitor visitor) {
        visitor.visitChild02(this);
    }

    @Override
    public void accept(ChunkListener2 listener) {
        // The listener must be an ElementVisitor or this cast throws ClassCastException.
        this.acceptVisitor((ElementVisitor)listener);
    }

    public SaveEntry(String string, boolean bl, int n) {
        this.name = string;
        this.sendable = bl;
        this.count = n;
    }

    @Override
    public void read(DataStream stream) throws IOException {
        // 16 is passed to readString as its limit on the name.
        this.name = stream.readString(16);
        this.sendable = stream.readBoolean();
        this.count = stream.readShort();
    }

    public int getCount() {
        return this.count;
    }

    public boolean isSendable() {
        return this.sendable;
    }

    public String getName() {
        return this.name;
    }

    public SaveEntry() {
    }
}
