/*
 * Carries an entity's name, start and end positions, scale and type id over the network. writeData
 * and readData use the same field order: name, the six coordinates, scale, then type id. Both
 * sides must stay in step. handle dispatches the packet to a visitor through visitChild06.
 */
package unnamed;

import java.io.IOException;

public final class EntityDataPacket extends Packet2 {
	private int typeId;
	private float startY;
	private String name;
	private float scale;
	private float endY;
	private float startX;
	private float endX;
	private float endZ;
	private static final String EMPTY = "";
	private float startZ;

	public EntityDataPacket() {
	}

	@Override
	public void writeData(DataStream stream) throws IOException {
		stream.writeString(this.name);
		stream.writeFloat(this.startX);
		stream.writeFloat(this.startY);
		stream.writeFloat(this.startZ);
		stream.writeFloat(this.endX);
		stream.writeFloat(this.endY);
		stream.writeFloat(this.endZ);
		stream.writeFloat(this.scale);
		stream.writeInt(this.typeId);
	}

	public EntityDataPacket(String name, float startX, float startY, float startZ, float endX, float endY, float endZ, float scale, int typeId) {
		this.name = name;
		this.startX = startX;
		this.startY = startY;
		this.startZ = startZ;
		this.endX = endX;
		this.endY = endY;
		this.endZ = endZ;
		this.scale = scale;
		this.typeId = typeId;
	}

	public float getEndX() {
		return this.endX;
	}

	@Override
	public void handle(PacketListener listener) {
		// The listener must also be an ElementVisitor, or the cast throws ClassCastException.
		this.visit((ElementVisitor) listener);
	}

	/**
	 * Start coordinates are stored as float and widened to double on return, while the end getters
	 * return float.
	 */
	public double getStartX() {
		return this.startX;
	}

	public double getStartZ() {
		return this.startZ;
	}

	public String getName() {
		return this.name;
	}

	public float getEndY() {
		return this.endY;
	}

	public double getStartY() {
		return this.startY;
	}

	public float getEndZ() {
		return this.endZ;
	}

	public void visit(ElementVisitor visitor) {
		visitor.visitChild06(this);
	}

	public int getTypeId() {
		return this.typeId;
	}

	public float getScale() {
		return this.scale;
	}

	@Override
	public void readData(DataStream stream) throws IOException {
		// The name is read with a limit of 64 passed to readString. Every later field must be read
		// in the exact order writeData wrote it.
		this.name = stream.readString(64);
		this.startX = stream.readFloat();
		this.startY = stream.readFloat();
		this.startZ = stream.readFloat();
		this.endX = stream.readFloat();
		this.endY = stream.readFloat();
		this.endZ = stream.readFloat();
		this.scale = stream.readFloat();
		this.typeId = stream.readInt();
	}
}
