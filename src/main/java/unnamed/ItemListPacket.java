/*
 * Carries a version number and a list of named, weighted entries, converting it to and from a
 * DataStream. Each entry holds profiles with a UUID, a scale and a slot. The sender builds entries
 * from AttributeInstance objects with the two-argument constructor and calls write. The receiver
 * uses the no-argument constructor followed by read. handle passes the packet to a listener that
 * must also be an ElementVisitor.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class ItemListPacket extends Packet2 {
    private static final String EMPTY = "";
    private int version;
    /**
     * Holds ItemEntry objects. read appends here without clearing, and getEntries returns this
     * same list rather than a copy.
     */
    private final List entries = new ArrayList();

    @Override
    public void write(DataStream stream) throws IOException {
        stream.writeInt(this.version);
        stream.writeInt(this.entries.size());
        Iterator entryItr = this.entries.iterator();
        while(entryItr.hasNext()) {
            ItemEntry entry = (ItemEntry)entryItr.next();
            stream.writeString(entry.getName());
            stream.writeDouble(entry.getWeight());
            stream.writeShort(entry.getItems().size());
            Iterator itemItr = entry.getItems().iterator();

            while(itemItr.hasNext()) {
                Profile profile = (Profile)itemItr.next();
                // Most significant bits go first; read passes the two longs to the UUID
                // constructor in that same order.
                stream.writeLong(profile.getUuid().getMostSignificantBits());
                stream.writeLong(profile.getUuid().getLeastSignificantBits());
                stream.writeDouble(profile.getScale());
                stream.writeByte(profile.getSlot());
            }
        }
    }

    @Override
    public void read(DataStream stream) throws IOException {
        this.version = stream.readInt();
        int size = stream.readInt();

        for(int i = 0; i < size; ++i) {
            // 64 is the limit handed to readString for the name; write passes no limit.
            String name = stream.readString(64);
            double weight = stream.readDouble();
            ArrayList items = new ArrayList();
            // readShort is signed, so a negative count makes the inner loop run zero times.
            short itemCount = stream.readShort();

            for(int j = 0; j < itemCount; ++j) {
                UUID uuid = new UUID(stream.readLong(), stream.readLong());
                // The key is not part of the wire layout; every profile gets the value from
                // decodeText instead of a field from the stream.
                String key = ScriptException.decodeText("");
                double scale = stream.readDouble();
                byte slot = stream.readByte();
                items.add(new Profile(uuid, key, scale, slot));
            }

            // The anonymous entry captures name, weight and items, which is why each must stay
            // effectively final.
            this.entries.add(new ItemEntry() {
                private static final String EMPTY = "";

                public Collection getItems() {
                    return (Collection)items;
                }

                public double getWeight() {
                    return weight;
                }

                public String getName() {
                    return name;
                }
            });
        }

    }

    public void accept(ElementVisitor visitor) {
        visitor.visitItemList(this);
    }

    /**
     * Each source element must be an AttributeInstance, otherwise the cast throws
     * ClassCastException. An entry keeps whatever collection node.getItems() returns instead of
     * building its own list.
     */
    public ItemListPacket(int version, Collection source) {
        this.version = version;
        Iterator sourceItr = source.iterator();

        while(sourceItr.hasNext()) {
            AttributeInstance node = (AttributeInstance)sourceItr.next();
            List list = this.entries;
            String name = node.getProfile().getName();
            double weight = node.getWeight();
            Collection items = node.getItems();
            list.add(new ItemEntry() {
                private static final String EMPTY = "";

                public Collection getItems() {
                    return items;
                }

                public double getWeight() {
                    return weight;
                }

                public String getName() {
                    return name;
                }
            });
        }

    }

    @Override
    public void handle(ChunkListener2 listener) {
        // Throws ClassCastException if the listener does not implement ElementVisitor.
        this.accept((ElementVisitor)listener);
    }

    public ItemListPacket() {
    }

    public List getEntries() {
        return this.entries;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * Read-only view of one entry; both the constructor and read supply it as an anonymous class
     * over captured values.
     */
    private interface ItemEntry {
        Collection getItems();

        double getWeight();

        String getName();
    }
}
