package unnamed;

import java.io.IOException;

/** Client to server: use of the held item on a block face (direction 255: no block). */
public final class PlacementPacket extends Packet2 {
  private int x;
  private int y;
  private int z;
  private int direction;
  private ItemStack2 heldStack;
  private float hitX;
  private float hitY;
  private float hitZ;

  public PlacementPacket() {
  }

  public PlacementPacket(int x, int y, int z, int direction, ItemStack2 heldStack, float hitX, float hitY, float hitZ) {
    this.x = x;
    this.y = y;
    this.z = z;
    this.direction = direction;
    this.heldStack = heldStack;
    this.hitX = hitX;
    this.hitY = hitY;
    this.hitZ = hitZ;
  }

  @Override
  public void readData(DataStream stream) throws IOException {
    this.x = stream.readInt();
    this.y = stream.readUnsignedByte();
    this.z = stream.readInt();
    this.direction = stream.readUnsignedByte();
    this.heldStack = stream.readItemStack();
    this.hitX = stream.readUnsignedByte() / 16.0F;
    this.hitY = stream.readUnsignedByte() / 16.0F;
    this.hitZ = stream.readUnsignedByte() / 16.0F;
  }

  @Override
  public void writeData(DataStream stream) throws IOException {
    stream.writeInt(this.x);
    stream.writeByte(this.y);
    stream.writeInt(this.z);
    stream.writeByte(this.direction);
    stream.writeItemStack(this.heldStack);
    stream.writeByte((int) (this.hitX * 16.0F));
    stream.writeByte((int) (this.hitY * 16.0F));
    stream.writeByte((int) (this.hitZ * 16.0F));
  }

  @Override
  public void handle(PacketListener listener) {
    ((MessageVisitor) listener).handleBlockPlacement(this);
  }

  public int getX() {
    return this.x;
  }

  public int getY() {
    return this.y;
  }

  public int getZ() {
    return this.z;
  }

  public int getDirection() {
    return this.direction;
  }

  public ItemStack2 getHeldStack() {
    return this.heldStack;
  }

  public float getHitX() {
    return this.hitX;
  }

  public float getHitY() {
    return this.hitY;
  }

  public float getHitZ() {
    return this.hitZ;
  }
}
