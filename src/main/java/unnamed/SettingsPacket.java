/*
 * Network message whose wire form is a single byte for the sneaking flag: write emits 1 or 0, and
 * read treats any nonzero byte as true. handle routes the packet to a MessageVisitor through
 * accept. The movement and health fields are plain public values reached through accessors and do
 * not cross the stream.
 */
package unnamed;

import java.io.IOException;

public class SettingsPacket extends Packet2
{
    public boolean sneaking;
    public boolean sprinting;
    private static final String __OBFID = "";
    public float speed;
    public double yaw;
    public double pitch;
    public double health;
    public double maxHealth;
    public boolean onGround;
    public float fallDistance;

    public void setSprinting(boolean sprinting)
    {
        this.sprinting = sprinting;
    }

    public double getHealth()
    {
        return health;
    }

    public double getMaxHealth()
    {
        return maxHealth;
    }

    public boolean isSneaking()
    {
        return sneaking;
    }

    public boolean isOnGround()
    {
        return onGround;
    }

    public SettingsPacket(boolean sneaking)
    {
        this.sneaking = sneaking;
    }

    public float getSpeed()
    {
        return speed;
    }

    public double getYaw()
    {
        return yaw;
    }

    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public void read(DataStream buffer) throws IOException
    {
        // Any nonzero byte reads as true, so both the 1 produced by write and, for example, a 2
        // give a sneaking packet.
        this.sneaking = buffer.readUnsignedByte() != 0;
    }

    public double getPitch()
    {
        return pitch;
    }

    public SettingsPacket() {}

    public boolean isSprinting()
    {
        return this.sprinting;
    }

    public float getFallDistance()
    {
        return fallDistance;
    }

    /**
     * Passes this packet on to the visitor for processing.
     */
    public void accept(MessageVisitor visitor)
    {
        visitor.visit(this);
    }

    /**
     * Passes this packet on to the handler for processing.
     */
    @Override
    public void handle(ChunkListener2 handler)
    {
        // The handler must also be a MessageVisitor, or the cast throws ClassCastException.
        this.accept((MessageVisitor)handler);
    }

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(DataStream buffer) throws IOException
    {
        buffer.writeByte(this.sneaking ? 1 : 0);
    }
}
