/*
 * On the wire the player name and mode byte always come first. The objective name and value follow
 * only when mode is not 1, so a removal is shorter than a set. readPacketData and writePacketData
 * keep the same order and the same mode test, and both ends must agree on them.
 */
package unnamed;

import java.io.IOException;

/** Sets (0) a player's score in an objective, or removes (1) all of a player's scores; the server's scoreboard tracker sends it. */
public final class MessagePacket extends Packet2 {
    private String playerName = "";
    private String objectiveName = "";
    private int value;
    private int mode;

    public MessagePacket() {
    }

    public MessagePacket(RankedEntry score, int mode) {
        // Copies the entry's label, the name of its kind and its rank into the packet's three data
        // fields.
        this.playerName = score.getLabel();
        this.objectiveName = score.getKind().getName();
        this.value = score.getRank();
        this.mode = mode;
    }

    public MessagePacket(String playerName) {
        // Only the name and mode 1 are set. The objective stays empty and the value 0, and neither
        // is written.
        this.playerName = playerName;
        this.mode = 1;
    }

    @Override
    public void readPacketData(PacketBuffer buffer) throws IOException {
        this.playerName = buffer.readString(16);
        this.mode = buffer.readByte();
        // Mode is the sign-extended byte just read. Any value but 1, including negatives, makes
        // the reader expect the objective and value next, as the writer sends them.
        if (this.mode != 1) {
            this.objectiveName = buffer.readString(16);
            this.value = buffer.readInt();
        }
    }

    @Override
    public void writePacketData(PacketBuffer buffer) throws IOException {
        buffer.writeString(this.playerName);
        buffer.writeByte(this.mode);
        if (this.mode != 1) {
            buffer.writeString(this.objectiveName);
            buffer.writeInt(this.value);
        }
    }
}
