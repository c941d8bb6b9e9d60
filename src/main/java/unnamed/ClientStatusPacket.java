package unnamed;

import java.io.IOException;

/** Client to server: a status request such as respawn or statistics. */
public final class ClientStatusPacket extends Packet2 {
  private int status;

  public ClientStatusPacket() {
  }

  public ClientStatusPacket(int status) {
    this.status = status;
  }

  @Override
  public void readData(DataStream stream) throws IOException {
    this.status = stream.readByte();
  }

  @Override
  public void writeData(DataStream stream) throws IOException {
    stream.writeByte(this.status);
  }

  @Override
  public void handle(PacketListener listener) {
    listener.handleIncomingD(this);
  }

  public int getStatus() {
    return this.status;
  }
}
