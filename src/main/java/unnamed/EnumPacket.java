/*
 * Carries one TreeNode value as JSON text. Writing serializes it with TreeNode.ADAPTER, reading
 * parses a string of at most 32767 characters back, and processing hands the packet to a
 * ChannelListener's onEnumPacket.
 */
package unnamed;

import java.io.IOException;

public final class EnumPacket extends Packet2 {
    private static final String EMPTY = "";
    private TreeNode state;

    @Override
    public boolean shouldSkipQueue() {
        return true;
    }

    @Override
    public void writePacketData(DataStream data) throws IOException {
        data.writeString(TreeNode.ADAPTER.toJson(this.state));
    }

    @Override
    public void processPacket(ChunkListener2 handler) {
        // The cast requires a ChannelListener; any other handler throws ClassCastException.
        this.handleBy((ChannelListener) handler);
    }

    public void handleBy(ChannelListener handler) {
        handler.onEnumPacket(this);
    }

    @Override
    public void readPacketData(DataStream packetBuffer) throws IOException {
        this.state = TreeNode.ADAPTER.fromJson(packetBuffer.readString(32767));
    }

    public TreeNode getState() {
        return this.state;
    }

    public EnumPacket() {
    }

    public EnumPacket(TreeNode walkResult) {
        this.state = walkResult;
    }
}
