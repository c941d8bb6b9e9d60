/*
 * Packet carrying an entity's id, fixed-point position, angles and an optional clamped velocity.
 * The entity constructor encodes these values, and writeTo and readFrom send and receive them in
 * the same field order. handle passes the packet to the listener through visitChild47 after
 * casting the listener to ElementVisitor. The three short velocity fields travel only when
 * extraCount is positive, so both directions must keep that test identical.
 */
package unnamed;

import java.io.IOException;

public final class PoseData extends Packet2
{
    private static final String emptyString = "";
    private int type;
    private int flags;
    private int rotX;
    private int rotZ;
    private int offsetY;
    private int rotY;
    private int yawStep;
    private int extraCount;
    private int offsetX;
    private int offsetW;
    private int offsetZ;

    public PoseData()
    {
    }

    @Override
    public void handle( final ChunkListener2 listener)
    {
        // The listener must also be an ElementVisitor, or this cast throws ClassCastException.
        applyTo((ElementVisitor) listener);
    }

    public void setOffsetZ( final int value)
    {
        offsetZ = value;
    }

    public void setOffsetX( final int value)
    {
        offsetX = value;
    }

    public int getRotZ()
    {
        return rotZ;
    }

    public int getRotY()
    {
        return rotY;
    }

    public int getExtraCount()
    {
        return extraCount;
    }

    @Override
    public void readFrom( final DataStream stream) throws IOException
    {
        type = stream.readVarInt();
        flags = stream.readByte();
        rotX = stream.readInt();
        rotZ = stream.readInt();
        offsetY = stream.readInt();
        rotY = stream.readByte();
        yawStep = stream.readByte();
        extraCount = stream.readInt();
        // Uses the same condition as writeTo; if the two ever differed, every later read would be
        // shifted against the bytes the writer sent.
        if (extraCount > 0)
        {
            offsetX = stream.readShort();
            offsetW =stream.readShort();
            offsetZ = stream.readShort();
        }
    }

    public void applyTo( final ElementVisitor visitor)
    {
        visitor.visitChild47(this);
    }

    public int getOffsetX()
    {
        return offsetX;
    }

    public PoseData(final Entity entity, final int newFlags)
    {
        this(entity, newFlags, 0);
    }

    public int getOffsetY()
    {
        return offsetY;
    }

    public int getOffsetZ()
    {
        return offsetZ;
    }

    public int getRotX()
    {
        return rotX;
    }

    @Override
    public String describe()
    {
        // Divides by 32 to undo the fixed-point scaling applied in the entity constructor, turning
        // the stored values back into position units.
        return String.format(ValueAssertions.decodeString(""), type, flags, rotX / 32.0f, rotZ / 32.0f, offsetY / 32.0f);
    }

    public int getYawStep()
    {
        return yawStep;
    }

    @Override
    public void writeTo( final DataStream stream) throws IOException
    {
        stream.writeVarInt(type);
        stream.writeByte(flags);
        stream.writeInt(rotX);
        stream.writeInt(rotZ);
        stream.writeInt(offsetY);
        stream.writeByte(rotY);
        stream.writeByte(yawStep);
        stream.writeInt(extraCount);
        
        if (extraCount > 0)
        {
            stream.writeShort(offsetX);
            stream.writeShort(offsetW);
            stream.writeShort(offsetZ);
        }
    }

    public void setExtraCount( final int value)
    {
        extraCount=value;
    }

    public int getType()
    {
        return type;
    }

    public int getOffsetW()
    {
        return offsetW;
    }

    public void setRotZ( final int value)
    {
        rotZ = value;
    }

    public void setOffsetW( final int value)
    {
        offsetW = value;
    }

    public void setOffsetY( final int value)
    {
        offsetY = value;
    }

    public void setRotX( final int value)
    {
        rotX = value;
    }

    public PoseData(final Entity entity, final int newFlags, final int newExtraCount)
    {
        type = entity.getEntityId();
        // Positions are scaled by 32 and floored, so a posX of 10.5 becomes 336 and -0.01 becomes
        // -1; rotX, rotZ and offsetY hold x, y and z in that order.
        rotX = FastMath.floorToInt(entity.posX * 32.0);
        rotZ = FastMath.floorToInt(entity.posY * 32.0);
        offsetY = FastMath.floorToInt(entity.posZ * 32.0);
        // Angles map 360 degrees onto 256 steps, so a pitch or yaw of 90 gives 64.
        rotY = FastMath.floorFloatToInt(entity.rotationPitch * 256.0F / 360.0F);
        yawStep = FastMath.floorFloatToInt(entity.rotationYaw * 256.0F / 360.0F);
        flags = newFlags;
        extraCount = newExtraCount;
        
        if (extraCount > 0)
        {
            double motionX = entity.motionX;
            double motionY = entity.motionY;
            double motionZ = entity.motionZ;
            // 3.9 times 8000 is 31200, so the clamped components stay within the signed 16-bit
            // range of a short, -32768 to 32767.
            double limit = 3.9;
            
            // Clamp each component to the range [-limit, limit].
            if (motionX < -limit)
            {
                motionX = -limit;
            }
            if (motionY < -limit)
            {
                motionY = -limit;
            }
            if (motionZ < -limit)
            {
                motionZ = -limit;
            }
            if (motionX > limit)
            {
                motionX = limit;
            }
            if (motionY > limit)
            {
                motionY = limit;
            }
            if (motionZ > limit)
            {
                motionZ = limit;
            }
            // A motion of 0.5 becomes 4000; the cast truncates toward zero, so -0.00001 becomes 0.
            offsetX = (int) (motionX * 8000);
            offsetW = (int) (motionY * 8000);
            offsetZ = (int) (motionZ * 8000);
        }
    }

    public int getFlags()
    {
        return flags;
    }
}
