package unnamed;

import java.io.IOException;

/** Client to server: the player swings an arm (animation type 1). */
public final class AnimationPacket extends Packet2 {
  private int entityId;
  private int animationType;

  public AnimationPacket() {
  }

  public AnimationPacket(int entityId, int animationType) {
    this.entityId = entityId;
    this.animationType = animationType;
  }

  @Override
  public void readData(DataStream stream) throws IOException {
    this.entityId = stream.readInt();
    this.animationType = stream.readByte();
  }

  @Override
  public void writeData(DataStream stream) throws IOException {
    stream.writeInt(this.entityId);
    stream.writeByte(this.animationType);
  }

  @Override
  public void handle(PacketListener listener) {
    listener.handleIncomingB(this);
  }

  public int getAnimationType() {
    return this.animationType;
  }
}
