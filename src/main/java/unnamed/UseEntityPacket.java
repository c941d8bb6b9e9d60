package unnamed;

import java.io.IOException;

/** Client to server: the player uses or attacks an entity. */
public final class UseEntityPacket extends Packet2 {
  private int entityId;
  private UseAction action;

  public UseEntityPacket() {
  }

  public UseEntityPacket(int entityId, UseAction action) {
    this.entityId = entityId;
    this.action = action;
  }

  @Override
  public void readData(DataStream stream) throws IOException {
    this.entityId = stream.readInt();
    this.action = UseAction.values()[stream.readByte()];
  }

  @Override
  public void writeData(DataStream stream) throws IOException {
    stream.writeInt(this.entityId);
    stream.writeByte(this.action.ordinal());
  }

  @Override
  public void handle(PacketListener listener) {
    listener.handleIncomingA(this);
  }

  public Entity getEntity(World2 world) {
    return world.getEntityByIndex(this.entityId);
  }

  public UseAction getAction() {
    return this.action;
  }
}
