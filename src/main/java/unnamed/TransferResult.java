/*
 * Carries one SettingsData as a JSON string: writeData serialises it with a shared Gson and
 * readData parses a string back into a new SettingsData. The Gson instance has an adapter
 * registered for TreeNode, so text nodes inside the data are written and read through that
 * adapter. Handling passes the packet to a TransferListener's onFailure.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

/** The status response: the server's status for the server list, sent as JSON. */
public final class TransferResult extends Packet2 {
  /**
   * Registered as a hierarchy adapter, it also covers every subclass of TreeNode, not just
   * TreeNode itself.
   */
  private static final Gson GSON = new GsonBuilder().registerTypeHierarchyAdapter(TreeNode.class, TreeNode.jsonAdapter).create();
  private SettingsData result;

  public TransferResult() {
  }

  public TransferResult(SettingsData result) {
    this.result = result;
  }

  public SettingsData getResult() {
    return this.result;
  }

  @Override
  public void readData(DataStream stream) throws IOException {
    // Reads a string capped at 32767 by readString and replaces any earlier result with the parsed
    // object.
    this.result = GSON.fromJson(stream.readString(32767), SettingsData.class);
  }

  @Override
  public void writeData(DataStream stream) throws IOException {
    // Gson writes a null result as the JSON text null, which readData parses back to null.
    stream.writeString(GSON.toJson(this.result));
  }

  /**
   * The listener must be a TransferListener; any other ChunkListener2 fails the cast with a
   * ClassCastException.
   */
  @Override
  public void handle(ChunkListener2 listener) {
    ((TransferListener) listener).onFailure(this);
  }
}
