/*
 * A packet carrying one set of client settings: a name string, an index byte, a chat visibility
 * mode, two flags and a difficulty. write and read must keep the same field order for the stream
 * to decode. handle passes the packet on to the listener's handleSettings.
 */
package unnamed;

import java.io.IOException;

public final class SettingsEntry extends Packet2 {
	private boolean enabled;
	private ChatVisibility mode;
	private Difficulty type;
	private boolean visible;
	private int index;
	private String name;
	private static final String EMPTY_TEXT = "";

	@Override
	public void write(final DataStream buffer) throws IOException {
		buffer.writeString(this.name);
		buffer.writeByte(this.index);
		// Enums go on the wire as their numeric index or id, and read turns them back through
		// ChatVisibility.getMode and Difficulty.byId.
		buffer.writeByte(this.mode.getIndex());
		buffer.writeBoolean(this.enabled);
		buffer.writeByte(this.type.getId());
		buffer.writeBoolean(this.visible);
	}

	@Override
	public String toString() {
		return String.format(StringCodec.decode(""), this.name, this.index, this.mode, this.enabled, this.type, this.visible);
	}

	public String getName() {
		return this.name;
	}

	public void accept(final PacketListener listener) {
		listener.handleSettings(this);
	}

	public Difficulty getType() {
		return this.type;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	@Override
	public void read(final DataStream buffer) throws IOException {
		// The order here is name, index, mode, enabled, difficulty, visible, exactly as in write;
		// reordering either side shifts every later field.
		this.name = buffer.readString(7);
		this.index = buffer.readByte();
		this.mode = ChatVisibility.getMode(buffer.readByte());
		this.enabled = buffer.readBoolean();
		this.type = Difficulty.byId(buffer.readByte());
		this.visible = buffer.readBoolean();
	}

	public SettingsEntry(final String name, final int index, final ChatVisibility mode, final boolean enabled, final Difficulty type, final boolean visible) {
		this.name = name;
		this.index = index;
		this.mode = mode;
		this.enabled = enabled;
		this.type = type;
		this.visible = visible;
	}

	public boolean isVisible() {
		return this.visible;
	}

	public int getIndex() {
		return this.index;
	}

	@Override
	public void handle(final NetHandler handler) {
		// The handler is cast to PacketListener, so a handler of any other type throws
		// ClassCastException.
		this.accept((PacketListener) handler);
	}

	/**
	 * The no-argument constructor leaves every field unset until read fills them from a stream.
	 */
	public SettingsEntry() {
	}

	public ChatVisibility getMode() {
		return this.mode;
	}
}
