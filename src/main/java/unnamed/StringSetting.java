/*
 * A packet holding one string value, read with a limit of 32767 and cut to that many characters
 * before writing, and dispatched to the listener's handleIncomingQ.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

public final class StringSetting extends Packet2 {
	private static final String EMPTY = "";

	public void accept(PacketListener listener) {
		listener.handleIncomingQ(this);
	}

	@Override
	public String toString() {
		return String.format(StringDecoder.decodeString(""), this.value);
	}

	public StringSetting(final String value) {
		this.value = value;
	}

	@Override
	public void read(final DataStream packetdatastream) throws IOException {
		this.value = packetdatastream.readString(32767);
	}

	public String getValue() {
		return this.value;
	}

	@Override
	public void write(final DataStream packetdatastream) throws IOException {
		// A 10-character value is sent whole, while a 40000-character value is cut to its first
		// 32767 characters.
		packetdatastream.writeString(StringUtils.substring(this.value, 0, 32767));
	}

	@Override
	public void handle(final NetHandler handler) {
		// The handler is cast to PacketListener, so a handler of any other type throws
		// ClassCastException.
		this.accept((PacketListener) handler);
	}

	private String value;

	public StringSetting() {
	}

	public String getText() {
		return this.value;
	}
}
