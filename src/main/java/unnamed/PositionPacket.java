/*
 * Carries an entity's id, position and rotation over the wire. Coordinates are fixed-point with 32
 * steps per unit, and yaw and pitch are bytes with 256 steps per full turn. readFields and write
 * use the same field order, y before x, and handle dispatches to the visitor.
 */
package unnamed;

import java.io.IOException;

public final class PositionPacket extends Packet2 {

	private int id;
	private int y;
	private int x;
	private int z;
	private byte heading;
	private byte angle;
	private static final String EMPTY = "";
	
	public PositionPacket(final Entity entity) {
		id 		= entity.getEntityId();
		y		= MathHelper.floorToInt(entity.posY * 32D);
		x 		= MathHelper.floorToInt(entity.posX * 32D);
		z 		= MathHelper.floorToInt(entity.posZ * 32D);
		// Yaw 90 gives 64. Yaw 270 gives 192, which the byte cast wraps to -64.
		heading = (byte)(entity.rotationYaw * 256F / 360F);
		angle 	= (byte)(entity.rotationPitch * 256F / 360F);
	}
	
	public PositionPacket(final int id, final int y, final int x, final int z, final byte heading, final byte angle) {
		this.id 		= id;
		this.y 			= y;
		this.x 			= x;
		this.z 			= z;
		this.heading 	= heading;
		this.angle 		= angle;
	}
	
	@Override
	public void handle(PacketListener listener) {
		// A listener that isn't an ElementVisitor throws ClassCastException here.
		accept((ElementVisitor) listener);
	}

	public int getId() {
		return id;
	}
	
	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}
	
	public byte getHeading() {
		return heading;
	}
	
	public byte getAngle() {
		return angle;
	}
	
	/**
	 * Empty instance, to be filled by readFields.
	 */
	public PositionPacket() {
	}
	
	@Override
	public void readFields(final DataStream stream) throws IOException {
		id 		= stream.readInt();
		y 		= stream.readInt();
		x 		= stream.readInt();
		z 		= stream.readInt();
		heading = stream.readByte();
		angle 	= stream.readByte();
	}

	@Override
	public void write(final DataStream stream) throws IOException {
		stream.writeInt(id);
		stream.writeInt(y);
		stream.writeInt(x);
		stream.writeInt(z);
		stream.writeByte(heading);
		stream.writeByte(angle);
	}
	
	public void accept(ElementVisitor visitor) {
		visitor.handlePositionPacket(this);
	}
}
