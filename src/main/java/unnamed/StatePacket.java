/*
 * A network packet carrying a type, an x/level/z position and a rotation. writePacketData and
 * readPacketData must keep the same field order, and the empty constructor lets a packet be
 * created before readPacketData fills it.
 */
package unnamed;

import java.io.IOException;

public final class StatePacket extends Packet2
{
  private int type;
  private int x;
  private int level;
  private int z;
  private int rotation;
  
  public int getRotation()
  {
    return rotation;
  }

  @Override
  public void readPacketData(DataStream arg0) throws IOException
  {
    type = arg0.readUnsignedByte();
    x = arg0.readInt();
    level = arg0.readUnsignedByte();
    z = arg0.readInt();
    rotation = arg0.readUnsignedByte();
  }

  public StatePacket(int arg0, int arg1, int arg2, int arg3, int arg4)
  {
    type = arg0;
    x = arg1;
    level = arg2;
    z = arg3;
    rotation = arg4;
  }

  @Override
  public void processPacket(ChunkListener2 arg0)
  {
    // Casts the listener, so it must be a PacketListener or this throws ClassCastException.
    handle((PacketListener)arg0);
  }

  public void handle(PacketListener arg0)
  {
    arg0.handleIncomingH(this);
  }

  @Override
  public void writePacketData(DataStream arg0) throws IOException
  {
    // The packet is 11 bytes: byte, int, byte, int, byte. The byte fields keep only their low 8
    // bits and read back as 0..255, so a level of 300 arrives as 44.
    arg0.writeByte(type);
    arg0.writeInt(x);
    arg0.writeByte(level);
    arg0.writeInt(z);
    arg0.writeByte(rotation);
  }

  public int getZ()
  {
    return z;
  }

  public int getLevel()
  {
    return level;
  }

  public StatePacket()
  {
  }

  public int getX()
  {
    return x;
  }

  public int getType()
  {
    return type;
  }

  /**
   * getStatus, getY and getFace return type, level and rotation under other names.
   */
  public int getStatus()
  {
    return type;
  }

  public int getY()
  {
    return level;
  }

  public int getFace()
  {
    return rotation;
  }
}
