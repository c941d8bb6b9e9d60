/*
 * Carries one int that is serialized as exactly one int through DataStream, is marked persistent,
 * and dispatches to MessageVisitor.visitInt.
 */
package unnamed;

import java.io.IOException;

public final class IntValueTag extends Packet2 {

	private int value;

	private static final String EMPTY_TEXT = "";

	@Override
	public void read(DataStream input) throws IOException {

		this.value = input.readInt();
	}

	public IntValueTag(int value) {

		this.value = value;
	}

	public void visit(MessageVisitor visitor) {

		visitor.visitInt(this);
	}

	@Override
	public boolean isPersistent() {

		return true;
	}

	public int getValue() {

		return this.value;
	}

	@Override
	public void accept(ChunkListener2 visitor) {

		// Any visitor that is not a MessageVisitor makes this cast throw ClassCastException.
		this.visit((MessageVisitor) visitor);
	}

	/**
	 * Leaves value at 0 until read fills it.
	 */
	public IntValueTag() {

	}

	@Override
	public void write(DataStream output) throws IOException {

		output.writeInt(this.value);
	}
}
