/*
 * A packet that carries one long value, sent over the stream as a single long. A reporter listener
 * receives it through its outgoing hook. Any other listener goes through dispatch, where it is
 * cast to TransferListener and visits this packet.
 */
package unnamed;

import java.io.IOException;

public final class LongValue extends Packet2 {

	private long value;

	private static final String emptyText = "";

	public LongValue() {
		super();
	}

	public LongValue(long value) {
		super();
		this.value = value;
	}

	public long getValue() {
		return value;
	}

	@Override
	public void readData(DataStream input) throws IOException {
		value = input.readLong();
	}

	@Override
	public void writeData(DataStream output) throws IOException {
		output.writeLong(value);
	}

	public void accept(TransferListener value) {
		value.visit(this);
	}

	@Override
	public void handle(ChunkListener2 handler) {
		if (handler instanceof ReporterListener) {
			((ReporterListener) handler).handleOutgoing(this);
		} else {
			this.dispatch((ChunkListener2) handler);
		}
	}

	@Override
	public void dispatch(ChunkListener2 adapter) {
		// Throws ClassCastException if the adapter is not also a TransferListener.
		this.accept((TransferListener) adapter);
	}

	@Override
	public boolean isPersistent() {
		return true;
	}
}
