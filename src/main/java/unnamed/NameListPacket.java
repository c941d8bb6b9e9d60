/*
 * Network packet carrying a component's id, a mode byte and, depending on mode, display fields, a
 * list of name strings, or both. Modes 0 and 2 carry prefix, description, tag and flags; modes 0,
 * 3 and 4 carry the entries, so mode 0 has both. readFields and writeFields keep the same field
 * order and conditions so the stream lines up. apply hands the packet to the listener, which must
 * also be an ElementVisitor.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class NameListPacket extends Packet2 {
	private String id = "";
	private static final String EMPTY = "";
	private int mode;
	private String prefix;
	private String tag;
	private String description;
	private int flags;
	private Collection entries;
	
	public NameListPacket(Component2 component, Collection entryList, int mode) {
		this.prefix = EMPTY;
		this.description = EMPTY;
		this.tag = EMPTY;
		this.entries = new ArrayList();
		// This constructor is for entry-only modes and rejects any other mode or a null or empty
		// list.
		if (mode != 3 && mode != 4)
			throw new IllegalArgumentException(PacketStrings.unscramble(""));
		if (entryList == null || entryList.isEmpty())
			throw new IllegalArgumentException(PacketMessages.unscramble(""));
		this.mode = mode;
		this.id = component.getId();
		this.entries.addAll(entryList);
	}
	
	public Collection getEntries() {
	return this.entries;
	}
	
	public void accept(ElementVisitor visitor) {
		visitor.visitChild28(this);
	}
	
	@Override
	public void writeFields(DataStream stream) throws IOException {
		stream.writeString(this.id);
		stream.writeByte(this.mode);
		if (this.mode == 0 || this.mode == 2) {
			stream.writeString(this.prefix);
			stream.writeString(this.description);
			stream.writeString(this.tag);
			stream.writeByte(this.flags);
		}
		if (this.mode == 0 || this.mode == 3 || this.mode == 4) {
			// The count goes out as a short ahead of the strings; the loop's update clause writes
			// each entry cast to String, so a non-string entry throws ClassCastException.
			stream.writeShort(this.entries.size());
				for(Iterator iterator = this.entries.iterator(); iterator.hasNext(); stream.writeString((String)iterator.next())) {
				}
		}
	}
	
	public NameListPacket(Component2 component, int mode) {
		this.prefix = EMPTY;
		this.description = EMPTY;
		this.tag = EMPTY;
		this.entries = new ArrayList();
		this.id = component.getId();
		this.mode = mode;
		if (mode == 0 || mode == 2) {
			this.prefix = component.getName();
			this.description = component.getTooltip();
			this.tag = component.getSuffix();
			this.flags = component.getFlags();
		}
		// Only mode 0 copies the component's children, so modes 3 and 4 built by this constructor
		// send an empty list.
		if (mode == 0) {
			this.entries.addAll(component.getChildren());
		}
	}
	
	public String getPrefix() {
	return this.prefix;
	}
	
	public int getMode() {
	return this.mode;
	}
	
	public String getTag() {
	return this.tag;
	}
	
	@Override
	public void readFields(DataStream stream) throws IOException {
		// Read limits are 16 characters for id, description, tag and entries, and 32 for prefix.
		this.id = stream.readString(16);
		this.mode = stream.readByte();
		if (this.mode == 0 || this.mode == 2) {
			this.prefix = stream.readString(32);
			this.description = stream.readString(16);
			this.tag = stream.readString(16);
			this.flags = stream.readByte();
		}
		if (this.mode == 0 || this.mode == 3 || this.mode == 4) {
			int length = stream.readShort();
				for(int i = 0; i < length; ++i) {
				this.entries.add(stream.readString(16));
				}
		}
	}
	
	public int getFlags() {
	return this.flags;
	}
	
	public NameListPacket() {
		this.prefix = EMPTY;
		this.description = EMPTY;
		this.tag = EMPTY;
		this.entries = new ArrayList();
	}
	
	public String getId() {
	return this.id;
	}
	
	@Override
	public void apply(PacketListener listener) {
		this.accept((ElementVisitor) listener);
	}
	
	public String getDescription() {
	return this.description;
	}

}
