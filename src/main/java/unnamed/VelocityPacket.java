/*
 * Carries an entity id and its three motion components as a network packet. The constructors clamp
 * each component to ±3.9 and store it as a fixed-point int scaled by 8000, so 3.9 becomes 31200.
 * writeData and readData move the id as an int and each component as a short, always in the order
 * id, X, Y, Z, so both sides must keep that order. handle casts the handler to ElementVisitor and
 * passes the packet to visitChild05, and getDescription divides by 8000 again to show the motion
 * as floats.
 */
package unnamed;

import java.io.IOException;

public final class VelocityPacket extends Packet2
{
    private static final String EMPTY_TEXT = "";

    private int entityId;

    private int motionY;

    private int motionX;

    private int motionZ;

    public VelocityPacket()
    {
    }

    public VelocityPacket(Entity entity)
    {
        // The entity's current motion fields go through the same clamping and scaling as the
        // explicit constructor.
        this(entity.getEntityId(), entity.motionX, entity.motionY, entity.motionZ);
    }

    public VelocityPacket(int entityId, double motionX, double motionY, double motionZ)
    {
        this.entityId = entityId;
        double arbitraryLimit = 3.9D;

        // Clamping keeps the scaled values inside short range for writeData: 3.9 × 8000 = 31200,
        // below 32767; a motion of 5.0 is clamped to 3.9 and stored as 31200.
        if (motionX < -arbitraryLimit) motionX = -arbitraryLimit;
        if (motionY < -arbitraryLimit) motionY = -arbitraryLimit;
        if (motionZ < -arbitraryLimit) motionZ = -arbitraryLimit;
        if (motionX > arbitraryLimit) motionX = arbitraryLimit;
        if (motionY > arbitraryLimit) motionY = arbitraryLimit;
        if (motionZ > arbitraryLimit) motionZ = arbitraryLimit;

        // The cast truncates toward zero, so 0.12345 × 8000 = 987.6 is stored as 987.
        this.motionX = (int)(motionX * 8000.0D);
        this.motionY = (int)(motionY * 8000.0D);
        this.motionZ = (int)(motionZ * 8000.0D);
    }

    /**
     * Reads the packet data from the data stream.
     */
    @Override
    public void readData(DataStream in) throws IOException
    {
        this.entityId = in.readInt();
        // readShort sign-extends, so a negative value such as -31200 comes back with its sign.
        this.motionX = in.readShort();
        this.motionY = in.readShort();
        this.motionZ = in.readShort();
    }

    /**
     * Writes the packet data to the data stream.
     */
    @Override
    public void writeData(DataStream out) throws IOException
    {
        out.writeInt(this.entityId);
        out.writeShort(this.motionX);
        out.writeShort(this.motionY);
        out.writeShort(this.motionZ);
    }

    /**
     * Passes this Packet on to the handler for processing.
     */
    @Override
    public void handle(ChunkListener2 handler)
    {
        // The cast throws ClassCastException when the handler does not also implement
        // ElementVisitor.
        dispatch((ElementVisitor) handler);
    }

    public void dispatch(ElementVisitor handler)
    {
        handler.visitChild05(this);
    }

    public int getEntityId()
    {
        return this.entityId;
    }

    public int getMotionX()
    {
        return this.motionX;
    }

    public int getMotionY()
    {
        return this.motionY;
    }

    public int getMotionZ()
    {
        return this.motionZ;
    }

    @Override
    public String getDescription()
    {
        return String.format(StatusLogger.decodeString(""), new Object[] {Integer.valueOf(this.entityId), Float.valueOf((float)this.motionX / 8000.0F), Float.valueOf((float)this.motionY / 8000.0F), Float.valueOf((float)this.motionZ / 8000.0F)});
    }
}
