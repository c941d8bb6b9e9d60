/*
 * Sends three integer block coordinates. readData and writeData both use x, y, z order. handle
 * passes the packet to the visitor's visitChild01.
 */
package unnamed;

import java.io.IOException;

public final class Vec3Packet extends Packet2 {
	private int x;
	private int y;
	private static final String EMPTY = "";
	private int z;

	public Vec3Packet() {
	}

	@Override
	public void handle(PacketListener listener) {
		// Throws ClassCastException when the listener is not also an ElementVisitor.
		this.visit((ElementVisitor) listener);
	}

	@Override
	public void readData(DataStream stream) throws IOException {
		this.x = stream.readInt();
		this.y = stream.readInt();
		this.z = stream.readInt();
	}

	public void visit(ElementVisitor visitor) {
		visitor.visitChild01(this);
	}

	@Override
	public void writeData(DataStream stream) throws IOException {
		stream.writeInt(this.x);
		stream.writeInt(this.y);
		stream.writeInt(this.z);
	}

	public int getBlockX() {
		return this.x;
	}

	public int getBlockY() {
		return this.y;
	}

	public Vec3Packet(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getBlockZ() {
		return this.z;
	}
}
