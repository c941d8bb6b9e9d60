package unnamed;

import java.io.IOException;

/**
 * Carries an entity id, a fixed-point position and a short value.
 */
public final class EntityPosition extends Packet2 {

    /* Id of the entity. */
    private int entityType;

    /* Position in 1/32 units. */
    private int x, y, z;

    /* Short value taken from the entity. */
    private int metadata;

    public EntityPosition(Chicken entity) {
        this.entityType = entity.getEntityId();
        this.x = MathHelper.floorToInt(entity.posX * 32.0);
        this.y = MathHelper.floorToInt(entity.posY * 32.0);
        this.z = MathHelper.floorToInt(entity.posZ * 32.0);
        this.metadata = entity.getSize();
    }

    public EntityPosition() {
        // NOP
    }

    /**
     * Get the id of the entity.
     * @return Id of the entity.
     */
    public int getEntityType() { return entityType; }

    /**
     * Get the x position in 1/32 units.
     * @return X.
     */
    public int getX() { return x; }

    /**
     * Get the y position in 1/32 units.
     * @return Y.
     */
    public int getY() { return y; }

    /**
     * Get the z position in 1/32 units.
     * @return Z.
     */
    public int getZ() { return z; }

    /**
     * Get the short value taken from the entity.
     * @return Meta data.
     */
    public int getMetadata() { return metadata; }

    @Override
    public void handle(PacketListener listener) { accept((StatusVisitor)listener);}

    public void accept(StatusVisitor visitor){
        visitor.visitEntityPosition(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void read(DataStream in) throws IOException {
        entityType = in.readVarInt();
        x = in.readInt();
        y = in.readInt();
        z = in.readInt();
        metadata = in.readShort();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(DataStream out) throws IOException {
        out.writeVarInt(entityType);
        out.writeInt(x);
        out.writeInt(y);
        out.writeInt(z);
        out.writeShort(metadata);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String describe() {
        return String.format(StatusLogger.decodeString(""),
            entityType, metadata, x / 32.0F, y / 32.0F, z / 32.0F);
    }


}
