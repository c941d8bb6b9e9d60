package unnamed;

import java.io.IOException;

/** Adds (0), removes (1) or retitles (2) a scoreboard objective on the players' side; the server's scoreboard tracker sends it. */
public final class EntryRecordPacket extends Packet2 {
    private String objectiveName;
    private String title;
    private int mode;

    public EntryRecordPacket() {
    }

    public EntryRecordPacket(Node objective, int mode) {
        this.objectiveName = objective.getName();
        this.title = objective.getTitle();
        this.mode = mode;
    }

    @Override
    public void readPacketData(PacketBuffer buffer) throws IOException {
        this.objectiveName = buffer.readString(16);
        this.title = buffer.readString(32);
        this.mode = buffer.readByte();
    }

    @Override
    public void writePacketData(PacketBuffer buffer) throws IOException {
        buffer.writeString(this.objectiveName);
        buffer.writeString(this.title);
        buffer.writeByte(this.mode);
    }
}
