/*
 * Packet carrying an entity id, a flag byte and a position stored as fixed-point integers at 1/32
 * block. The entity constructor fills it, writeData and readData serialize the fields in one fixed
 * order, and describe turns the coordinates back into block units.
 */
package unnamed;

import java.io.IOException;

public final class EntityPositionData extends Packet2 {
    private static final String EMPTY = "";
    private int y;
    private int flag;
    private int type;
    private int x;
    private int z;

    public int getY() {
        return this.y;
    }

    public int getType() {
        return this.type;
    }

    public void dispatch(ElementVisitor visitor) {
        visitor.visitChild20(this);
    }

    public int getX() {
        return this.x;
    }

    public EntityPositionData(Entity entity) {
        this.type = entity.getEntityId();
        // Coordinates are scaled by 32 and floored, e.g. posX 10.5 becomes 336 and -0.01 becomes
        // -1.
        this.x = FastMath.floorToInt(entity.posX * 32.0D);
        this.y = FastMath.floorToInt(entity.posY * 32.0D);
        this.z = FastMath.floorToInt(entity.posZ * 32.0D);
        // The flag is 1 only for lightning bolts and stays 0 otherwise.
        if (entity instanceof LightningBolt) {
            this.flag = 1;
        }

    }

    @Override
    public void accept(ChunkListener2 handler) {
        // The handler must also be an ElementVisitor, or the cast throws ClassCastException.
        this.dispatch((ElementVisitor)handler);
    }

    public EntityPositionData() {
    }

    @Override
    public void writeData(DataStream out) throws IOException {
        // The field order here must match readData exactly, or every later field is read from the
        // wrong bytes.
        out.writeVarInt(this.type);
        out.writeByte(this.flag);
        out.writeInt(this.x);
        out.writeInt(this.y);
        out.writeInt(this.z);
    }

    public int getFlag() {
        return this.flag;
    }

    @Override
    public void readData(DataStream in) throws IOException {
        this.type = in.readVarInt();
        this.flag = in.readByte();
        this.x = in.readInt();
        this.y = in.readInt();
        this.z = in.readInt();
    }

    public int getZ() {
        return this.z;
    }

    @Override
    public String describe() {
        return String.format(PacketFormats.decode(""), this.type, this.flag, (float)this.x / 32.0F, (float)this.y / 32.0F, (float)this.z / 32.0F);
    }
}
