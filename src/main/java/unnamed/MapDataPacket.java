/*
 * Carries an entity's spawn state: the Creature3 constructor packs id, type, position, angles,
 * motion and the entity's data watcher into fields, write serializes them, and read fills them
 * back in the same order. On the sending side metadata stays null until getMetadata pulls it from
 * data. On the receiving side read stores the metadata list directly and does not set data, so
 * getMetadata returns that list without touching data.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class MapDataPacket extends Packet2 {

	private int entityType;

	private int x;
	private int y;
	private int z;

	private int entityId;

	private byte pitch;
	private byte yaw;
	private byte headYaw;

	private int motionX;
	private int motionY;
	private int motionZ;

	private CompoundTag2 data;
	
	private List metadata;

	public int getMotionZ() {
		return this.motionZ;
	}

	public int getEntityType() {
		return this.entityType;
	}

	@Override
	public void write(DataStream buffer) throws IOException {
		buffer.writeVarInt(this.entityId);
		// The constructor stores the type as a signed byte, so masking restores 0–255: type 200 is
		// held as -56 and written as 200.
		buffer.writeByte(this.entityType & 255);

		buffer.writeInt(this.x);
		buffer.writeInt(this.y);
		buffer.writeInt(this.z);

		buffer.writeByte(this.pitch);
		buffer.writeByte(this.yaw);
		buffer.writeByte(this.headYaw);

		buffer.writeShort(this.motionX);
		buffer.writeShort(this.motionY);
		buffer.writeShort(this.motionZ);

		// Must stay last, matching the readEntries call at the end of read, since fields are read
		// back strictly in write order.
		this.data.writeTo(buffer);
	}

	public byte getHeadYaw() {
		return this.headYaw;
	}

	public int getX() {
		return this.x;
	}

	public int getMotionY() {
		return this.motionY;
	}

	@Override
	public String toString() {
		return String.format(
				CharsetNames.unscramble("")
				, this.entityId, this.entityType, (float) this.x / 32, (float) this.y / 32, (float) this.z / 32, (float) this.motionX / 8000,
				(float) this.motionY / 8000, (float) this.motionZ / 8000);
	}

	public int getMotionX() {
		return this.motionX;
	}

	@Override
	public void dispatch(NetHandler handler) {
		accept((ElementVisitor) handler);
	}

	@Override
	public void read(DataStream buffer) throws IOException {
		this.entityId = buffer.readVarInt();
		this.entityType = buffer.readByte() & 255;

		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();

		this.pitch = buffer.readByte();
		this.yaw = buffer.readByte();
		this.headYaw = buffer.readByte();

		this.motionX = buffer.readShort();
		this.motionY = buffer.readShort();
		this.motionZ = buffer.readShort();

		this.metadata = CompoundTag2.readEntries(buffer);
	}

	public int getEntityId() {
		return this.entityId;
	}

	public byte getYaw() {
		return this.yaw;
	}

	public void accept(ElementVisitor visitor) {
		visitor.visitChild54(this);
	}

	public byte getPitch() {
		return this.pitch;
	}

	public int getZ() {
		return this.z;
	}

	public MapDataPacket() {
	}

	public MapDataPacket(Creature3 entity) {
		this.entityId = entity.getEntityId();
		this.entityType = (byte) EntityRegistry.getEntityId(entity);

		this.x = entity.pushReaction.encode(entity.posX);
		// Y is fixed-point in 1/32 units, floored: posY 64.5 gives 2064, and toString divides by
		// 32 to show it again.
		this.y = FastMath.floorToInt(entity.posY * 32.0);
		this.z = entity.pushReaction.encode(entity.posZ);

		// Angles map 360 degrees onto 256 steps: 90 gives 64, and 270 gives 192, which the byte
		// cast holds as -64.
		this.pitch = (byte) ((int) (entity.rotationPitch * 256 / 360));
		this.yaw = (byte) ((int) (entity.rotationYaw * 256 / 360));
		this.headYaw = (byte) ((int) (entity.rotationYawHead * 256 / 360));

		final double MAX_MOTION = 3.9;

		double velocityX = entity.motionX, velocityY = entity.motionY, velocityZ = entity.motionZ;

		// Clamping to ±3.9 keeps the scaled value at most 31200, inside the short range that write
		// sends; a motion of 5.0 is sent as 31200.
		if (velocityX < -MAX_MOTION) {
			velocityX = -MAX_MOTION;
		}
		if (velocityY < -MAX_MOTION) {
			velocityY = -MAX_MOTION;
		}
		if (velocityZ < -MAX_MOTION) {
			velocityZ = -MAX_MOTION;
		}
		if (velocityX > MAX_MOTION) {
			velocityX = MAX_MOTION;
		}
		if (velocityY > MAX_MOTION) {
			velocityY = MAX_MOTION;
		}
		if (velocityZ > MAX_MOTION) {
			velocityZ = MAX_MOTION;
		}

		// motion is sent as fixed-point shorts in 1/8000 units
		this.motionX = (int) (velocityX * 8000);
		this.motionY = (int) (velocityY * 8000);
		this.motionZ = (int) (velocityZ * 8000);
		this.data = entity.getDataWatcher();
	}

	public int getY() {
		return this.y;
	}

	public List getMetadata() {
		if (this.metadata == null) {
			this.metadata = this.data.getAllEntries();
		}

		return this.metadata;
	}
}
