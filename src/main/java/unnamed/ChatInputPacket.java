package unnamed;

import java.io.IOException;

/** Client to server: a chat line or command. */
public final class ChatInputPacket extends Packet2 {
  private String message;

  public ChatInputPacket() {
  }

  public ChatInputPacket(String message) {
    this.message = message;
  }

  @Override
  public void readData(DataStream stream) throws IOException {
    this.message = stream.readString(100);
  }

  @Override
  public void writeData(DataStream stream) throws IOException {
    stream.writeString(this.message);
  }

  @Override
  public void handle(PacketListener listener) {
    listener.handleIncomingP(this);
  }

  public String getMessage() {
    return this.message;
  }
}
