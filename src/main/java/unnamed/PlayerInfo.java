/*
 * Packet describing one player: entity id, profile, position, view angles, held item id and
 * watcher data. The player constructor captures these, and write sends them in a fixed order that
 * read must follow. On the reading side the watcher data lands as a list in entries. On the
 * sending side, getEntries builds that list from extraData once and caches it.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.util.List;

public final class PlayerInfo extends Packet2 {
	private int entityId;
	private int z;
	private byte yaw;
	private CompoundTag2 extraData;
	private byte pitch;
	private int heldItemId;
	private List entries;
	private static final String EMPTY = "";
	private int y;
	private int x;
	private GameProfile profile;

	public int getY() {
		return this.y;
	}

	@Override
	public void handle (Visitor visitor) {
		// The visitor must be a StatusVisitor, otherwise the cast throws ClassCastException.
		this.visit((StatusVisitor) visitor);
	}

	public int getX() {
		return this.x;
	}

	public PlayerInfo() {
	}

	@Override
	public void write (DataStream stream) throws IOException {
		stream.writeVarInt(entityId);
		stream.writeString(profile.getId());
		stream.writeString(profile.getName());
		stream.writeInt(x);
		stream.writeInt(y);
		stream.writeInt(z);
		stream.writeByte(yaw);
		stream.writeByte(pitch);
		stream.writeShort(heldItemId);
		// Order must match read field for field.
		extraData.writeTo(stream);
	}

	public void visit (StatusVisitor StatusVisitor) {
		StatusVisitor.handlePlayerInfo(this);
	}

	@Override
	public String toString () {
		// Divides by 32 to show the positions back in world units.
		return String.format(Codec2.decodeString(""), entityId,
				profile, x / 32.0F, y / 32.0F, z / 32.0F, heldItemId);
	}

	public int getEntityId() {
		return entityId;
	}

	public byte getPitch() {
		return pitch;
	}

	public int getHeldItemId() {
		return heldItemId;
	}

	public byte getYaw() {
		return yaw;
	}

	public GameProfile getProfile() {
		return profile;
	}

	@Override
	public void read (DataStream stream) throws IOException {
		entityId = stream.readVarInt();
		profile = new GameProfile(stream.readString(36),
				stream.readString(16));
		x = stream.readInt();
		y = stream.readInt();
		z = stream.readInt();
		yaw = stream.readByte();
		pitch = stream.readByte();
		heldItemId = stream.readShort();
		entries = CompoundTag2.readEntries(stream);
	}

	public List getEntries() {
		if (entries == null) {
			entries = extraData.getAllEntries();
		}

		return entries;
	}

	public PlayerInfo(PlayerEntity player) {
		entityId = player.getEntityId();
		profile = player.getGameProfile();
		// positions are sent as fixed-point values in 1/32 units
		x = MathHelper.floorToInt(player.posX * 32.0D);
		y = MathHelper.floorToInt(player.posY * 32.0D);
		z = MathHelper.floorToInt(player.posZ * 32.0D);
		// Degrees are scaled to 256 steps per turn and kept in the low eight bits: 90 gives 64,
		// 270 gives 192 (stored as -64), and 360 wraps to 0.
		yaw = (byte) ((int) (player.rotationYaw * 256.0F / 360.0F));
		pitch = (byte) ((int) (player.rotationPitch * 256.0F / 360.0F));
		ItemStack2 heldItem;
		// 0 stands for an empty hand.
		heldItemId = (heldItem = player.inventory
				.getHeldItem()) == null ? 0 : Item
				.getIdFromItem(heldItem.getItem());
		extraData = player.getDataWatcher();
	}

	public int getZ() {
		return z;
	}
}
