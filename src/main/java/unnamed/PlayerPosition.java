package unnamed;

import java.io.IOException;

/**
 * Packet carrying a player's position, rotation and ground state.
 */
public final class PlayerPosition extends Packet2
{
    private static final String EMPTY = "";

    /** The x position to set the player to. */
    private double x;

    /** The y position to set the player to. */
    private double y;

    /** The z position to set the player to. */
    private double z;

    /** The yaw to set the player to. */
    private float yaw;

    /** The pitch to set the player to. */
    private float pitch;

    /** If the player is on the ground. */
    private boolean onGround;

    public PlayerPosition() { }

    public PlayerPosition(double xPos, double yPos, double zPos, float yawVal, float pitchVal, boolean onGroundVal)
    {
        this.x = xPos;
        this.y = yPos;
        this.z = zPos;
        this.yaw = yawVal;
        this.pitch = pitchVal;
        this.onGround = onGroundVal;
    }

    @Override
    public void readPacket(DataStream stream) throws IOException
    {
        this.x = stream.readDouble();
        this.y = stream.readDouble();
        this.z = stream.readDouble();
        this.yaw = stream.readFloat();
        this.pitch = stream.readFloat();
        this.onGround = stream.readBoolean();
    }

    @Override
    public void writePacket(DataStream stream) throws IOException
    {
        stream.writeDouble(this.x);
        stream.writeDouble(this.y);
        stream.writeDouble(this.z);
        stream.writeFloat(this.yaw);
        stream.writeFloat(this.pitch);
        stream.writeBoolean(this.onGround);
    }

    /**
     * Passes this Packet on to the ChunkListener2 for processing.
     */
    @Override
    public void handle(ChunkListener2 handler)
    {
        this.processPacket((ElementVisitor) handler);
    }

    public void processPacket(ElementVisitor handler)
    {
        handler.processPlayerPosition(this);
    }

    public double getX()
    {
        return this.x;
    }

    public double getY()
    {
        return this.y;
    }

    public double getZ()
    {
        return this.z;
    }

    public float getYaw()
    {
        return this.yaw;
    }

    public float getPitch()
    {
        return this.pitch;
    }

    public boolean isOnGround()
    {
        return this.onGround;
    }
}
