/*
 * Packet carrying a single text value of at most 100 characters. The constructor truncates longer
 * input, and readData rejects anything above that length by passing 100 as the limit. accept
 * forwards to a PacketListener through handleIncomingP.
 */
package unnamed;

import java.io.IOException;

public final class StringTag extends Packet2
{
    private static final String emptyString = "";
    private String text;

    @Override
    public void readData(final DataStream stream) throws IOException {
        this.text = stream.readString(100);
    }
    
    @Override
    public String describe() {
        return String.format(LayoutManager.decodeString(""), this.text);
    }
    
    @Override
    public void accept(final NetHandler handler) {
        // The cast throws ClassCastException if the handler is not a PacketListener.
        this.acceptVisitor((PacketListener)handler);
    }

    public StringTag() {
    }
    
    public String getText() {
        return this.text;
    }
    
    public void acceptVisitor(final PacketListener packetListener) {
        packetListener.handleIncomingP(this);
    }

    @Override
    public void writeData(final DataStream stream) throws IOException {
        stream.writeString(this.text);
    }
    
    public StringTag(String substring) {
        // Truncating keeps writeData's output within the 100-character limit that readData
        // applies. A 150-character string keeps characters 0 to 99. A null argument fails here
        // with NullPointerException.
        if (substring.length() > 100) {
            substring = substring.substring(0, 100);
        }
        this.text = substring;
    }

    /**
     * Returns the same field as getText.
     */
    public String getMessage() {
        return this.text;
    }
}
