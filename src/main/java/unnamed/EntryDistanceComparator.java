package unnamed;

import java.io.IOException;

/** Shows a scoreboard objective in a display slot (the server's scoreboard tracker sends it to the players). */
public final class EntryDistanceComparator extends Packet2 {
    private int slot;
    private String objectiveName;

    public EntryDistanceComparator() {
    }

    public EntryDistanceComparator(int slot, Node objective) {
        this.slot = slot;
        this.objectiveName = objective == null ? "" : objective.getName();
    }

    public static String unscrambleString(String text) {
        return text;
    }

    @Override
    public void readPacketData(PacketBuffer buffer) throws IOException {
        this.slot = buffer.readByte();
        this.objectiveName = buffer.readString(16);
    }

    @Override
    public void writePacketData(PacketBuffer buffer) throws IOException {
        buffer.writeByte(this.slot);
        buffer.writeString(this.objectiveName);
    }
}
