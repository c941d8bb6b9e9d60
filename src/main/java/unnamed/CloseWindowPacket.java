package unnamed;

import java.io.IOException;

/** Client to server: the player closed a window. */
public final class CloseWindowPacket extends Packet2 {
  private int windowId;

  public CloseWindowPacket() {
  }

  public CloseWindowPacket(int windowId) {
    this.windowId = windowId;
  }

  @Override
  public void readData(DataStream stream) throws IOException {
    this.windowId = stream.readByte();
  }

  @Override
  public void writeData(DataStream stream) throws IOException {
    stream.writeByte(this.windowId);
  }

  @Override
  public void handle(PacketListener listener) {
    listener.handleIncomingM(this);
  }

  public int getWindowId() {
    return this.windowId;
  }
}
