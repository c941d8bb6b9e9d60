package unnamed;

import java.io.IOException;

/** Client to server: the text to complete. */
public final class TabCompleteRequest extends Packet2 {
  private String text;

  public TabCompleteRequest() {
  }

  public TabCompleteRequest(String text) {
    this.text = text;
  }

  @Override
  public void readData(DataStream stream) throws IOException {
    this.text = stream.readString(32767);
  }

  @Override
  public void writeData(DataStream stream) throws IOException {
    stream.writeString(this.text);
  }

  @Override
  public void handle(PacketListener listener) {
    listener.handleIncomingQ(this);
  }

  public String getText() {
    return this.text;
  }
}
