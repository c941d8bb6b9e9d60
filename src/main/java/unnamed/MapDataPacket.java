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
	public void write(DataStream arg0) throws IOException {
		arg0.writeVarInt(this.entityId);
		arg0.writeByte(this.entityType & 255);

		arg0.writeInt(this.x);
		arg0.writeInt(this.y);
		arg0.writeInt(this.z);

		arg0.writeByte(this.pitch);
		arg0.writeByte(this.yaw);
		arg0.writeByte(this.headYaw);

		arg0.writeShort(this.motionX);
		arg0.writeShort(this.motionY);
		arg0.writeShort(this.motionZ);

		this.data.writeTo(arg0);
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
	public void dispatch(NetHandler arg0) {
		accept((ElementVisitor) arg0);
	}

	@Override
	public void read(DataStream arg0) throws IOException {
		this.entityId = arg0.readVarInt();
		this.entityType = arg0.readByte() & 255;

		this.x = arg0.readInt();
		this.y = arg0.readInt();
		this.z = arg0.readInt();

		this.pitch = arg0.readByte();
		this.yaw = arg0.readByte();
		this.headYaw = arg0.readByte();

		this.motionX = arg0.readShort();
		this.motionY = arg0.readShort();
		this.motionZ = arg0.readShort();

		this.metadata = CompoundTag2.readEntries(arg0);
	}

	public int getEntityId() {
		return this.entityId;
	}

	public byte getYaw() {
		return this.yaw;
	}

	public void accept(ElementVisitor arg0) {
		arg0.visitChild54(this);
	}

	public byte getPitch() {
		return this.pitch;
	}

	public int getZ() {
		return this.z;
	}

	public MapDataPacket() {
	}

	public MapDataPacket(Creature3 arg0) {
		this.entityId = arg0.getEntityId();
		this.entityType = (byte) EntityRegistry.getEntityId(arg0);

		this.x = arg0.pushReaction.encode(arg0.posX);
		this.y = FastMath.floorToInt(arg0.posY * 32.0);
		this.z = arg0.pushReaction.encode(arg0.posZ);

		this.pitch = (byte) ((int) (arg0.rotationPitch * 256 / 360));
		this.yaw = (byte) ((int) (arg0.rotationYaw * 256 / 360));
		this.headYaw = (byte) ((int) (arg0.rotationYawHead * 256 / 360));

		final double MAX_MOTION = 3.9;

		double d1 = arg0.motionX, d2 = arg0.motionY, d3 = arg0.motionZ;

		if (d1 < -MAX_MOTION) {
			d1 = -MAX_MOTION;
		}
		if (d2 < -MAX_MOTION) {
			d2 = -MAX_MOTION;
		}
		if (d3 < -MAX_MOTION) {
			d3 = -MAX_MOTION;
		}
		if (d1 > MAX_MOTION) {
			d1 = MAX_MOTION;
		}
		if (d2 > MAX_MOTION) {
			d2 = MAX_MOTION;
		}
		if (d3 > MAX_MOTION) {
			d3 = MAX_MOTION;
		}

		// motion is sent as fixed-point shorts in 1/8000 units
		this.motionX = (int) (d1 * 8000);
		this.motionY = (int) (d2 * 8000);
		this.motionZ = (int) (d3 * 8000);
		this.data = arg0.getDataWatcher();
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
