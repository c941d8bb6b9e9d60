/*
 * On the wire the message is a JSON string converted through TreeNode.ADAPTER, followed by one
 * boolean; readData must consume the fields in the same order that writeData writes them.
 */
package unnamed;

import java.io.IOException;

/** Server to client: a chat line, either a player's chat or a message from the server itself. */
public final class ChatPacket extends Packet2 {
  private TreeNode message;
  private boolean chat;

  public ChatPacket() {
  }

  public ChatPacket(TreeNode message) {
    this(message, false);
  }

  public ChatPacket(TreeNode message, boolean chat) {
    this.message = message;
    this.chat = chat;
  }

  public TreeNode getMessage() {
    return this.message;
  }

  /**
   * The stored flag is inverted here: a packet built with chat false, which is what the
   * one-argument constructor uses, reports itself as a system message.
   */
  public boolean isSystemMessage() {
    return !this.chat;
  }

  @Override
  public void readData(DataStream stream) throws IOException {
    // 32767 is passed to readString as the length limit for the JSON text.
    this.message = TreeNode.ADAPTER.fromJson(stream.readString(32767));
    this.chat = stream.readBoolean();
  }

  @Override
  public void writeData(DataStream stream) throws IOException {
    stream.writeString(TreeNode.ADAPTER.toJson(this.message));
    stream.writeBoolean(this.chat);
  }
}
