/*
 * Network packet that carries a particle record made of an entity id, a type name and four
 * integers. It is built either from an ItemEnumTile or empty, and an empty one is then filled by
 * readFrom. write and readFrom use the same field order (var-int id, string, then four ints), and
 * the two must stay matched. handle passes the packet to the handler's visitParticleSnapshot.
 */
package unnamed;

import java.io.IOException;

public final class ParticleSnapshot extends Packet2 {

    private int entityId;
    private String typeName;
    private int flags;
    private int count;
    private int lifeTicks;
    private int ageTicks;
    private static final String emptyString = "";

    public int getAgeTicks() {
        return ageTicks;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * Copies posX, posY, posZ and rotation into flags, count, lifeTicks and ageTicks respectively,
     * and takes the type name from the tile's art.
     */
    public ParticleSnapshot(ItemEnumTile itemenum) {
        entityId = itemenum.getEntityId();
        flags = itemenum.posX;
        count = itemenum.posY;
        lifeTicks = itemenum.posZ;
        ageTicks = itemenum.rotation;
        typeName = itemenum.art.type;
    }

    public int getLifeTicks() {
        return lifeTicks;
    }

    public ParticleSnapshot() {
    }

    @Override
    public String toDebugString() {
        // Formats five of the six fields and leaves out ageTicks.
        return String.format(BreakSound.decode(""), new Object[] {
            Integer.valueOf(entityId), typeName, Integer.valueOf(flags), Integer.valueOf(count), Integer.valueOf(lifeTicks)
        });
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public void write(DataStream datastream) throws IOException {
        datastream.writeVarInt(entityId);
        datastream.writeString(typeName);
        datastream.writeInt(flags);
        datastream.writeInt(count);
        datastream.writeInt(lifeTicks);
        datastream.writeInt(ageTicks);
    }

    @Override
    public void readFrom(DataStream datastream) throws IOException {
        entityId = datastream.readVarInt();
        typeName = datastream.readString(ParticleSnapshot$1.STRING_TYPE);
        flags = datastream.readInt();
        count = datastream.readInt();
        lifeTicks = datastream.readInt();
        ageTicks = datastream.readInt();
    }

    @Override
    public void handle(ChunkListener2 netplayhandler) {
        // The handler must also be an ElementVisitor, otherwise the cast throws
        // ClassCastException.
        accept((ElementVisitor)netplayhandler);
    }

    public int getEntityId() {
        return entityId;
    }

    public void accept(ElementVisitor netplayhandler) {
        netplayhandler.visitParticleSnapshot(this);
    }

    public int getCount() {
        return count;
    }
}
