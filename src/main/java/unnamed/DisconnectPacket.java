package unnamed;

import java.io.IOException;

/** The server's disconnect during play: the reason as a chat component in JSON. */
public final class DisconnectPacket extends Packet2 {
    private TreeNode reason;

    public DisconnectPacket() {
    }

    public DisconnectPacket(TreeNode reason) {
        this.reason = reason;
    }

    public TreeNode getReason() {
        return this.reason;
    }

    @Override
    public void readPacketData(DataStream stream) throws IOException {
        this.reason = TreeNode.ADAPTER.fromJson(stream.readString(32767));
    }

    @Override
    public void writePacketData(DataStream stream) throws IOException {
        stream.writeString(TreeNode.ADAPTER.toJson(this.reason));
    }

    @Override
    public boolean shouldSkipQueue() {
        return true;
    }
}
