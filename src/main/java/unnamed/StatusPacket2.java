/*
 * A packet holding an index, a level and an active flag, written and read in that fixed order and
 * dispatched through ElementVisitor.visitChild13.
 */
package unnamed;

import java.io.IOException;

public final class StatusPacket2 extends Packet2
{
  private int index;
  private short level;
  private boolean active;

  public StatusPacket2(int index, short level, boolean InGame)
  {
    this.index = index;
    this.level = level;
    this.active = InGame;
  }

  @Override
  public void read(DataStream stream) throws IOException
  {
    this.index = stream.readUnsignedByte();
    this.level = stream.readShort();
    this.active = stream.readBoolean();
  }

  @Override
  public String toString()
  {
    return String.format(VersionEntry.decode(""), new Object[] { Integer.valueOf(this.index), Short.valueOf(this.level), Boolean.valueOf(this.active) });
  }

  @Override
  public void accept(PacketVisitor visitor)
  {
    visit((ElementVisitor) visitor);
  }
  private static final String emptyString = "";
  public int getIndex() {
    return this.index;
  }

  public short getLevel() {
    return this.level;
  }

  public boolean isActive() {
    return this.active;
  }

  public void visit(ElementVisitor visitor)
  {
    visitor.visitChild13(this);
  }

  @Override
  public void write(DataStream stream) throws IOException
  {
    // Keep this order and these widths in step with read, or every field after a change is
    // misread.
    stream.writeByte(this.index);
    stream.writeShort(this.level);
    stream.writeBoolean(this.active);
  }

  public StatusPacket2()
  {
  }
}
