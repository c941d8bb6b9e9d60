package unnamed;

import java.io.IOException;

/** Client to server: sneak, sprint, leave bed or horse-jump actions. */
public final class EntityActionPacket extends Packet2 {
  private int entityId;
  private int action;
  private int jumpBoost;

  public EntityActionPacket() {
  }

  public EntityActionPacket(int entityId, int action, int jumpBoost) {
    this.entityId = entityId;
    this.action = action;
    this.jumpBoost = jumpBoost;
  }

  @Override
  public void readData(DataStream stream) throws IOException {
    this.entityId = stream.readInt();
    this.action = stream.readByte();
    this.jumpBoost = stream.readInt();
  }

  @Override
  public void writeData(DataStream stream) throws IOException {
    stream.writeInt(this.entityId);
    stream.writeByte(this.action);
    stream.writeInt(this.jumpBoost);
  }

  @Override
  public void handle(PacketListener listener) {
    listener.handleIncomingL(this);
  }

  public int getAction() {
    return this.action;
  }

  public int getJumpBoost() {
    return this.jumpBoost;
  }
}
