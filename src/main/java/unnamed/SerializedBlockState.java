package unnamed;

import java.io.IOException;

/**
 * Carries a click on a block face: three ints and a byte direction, an optional held item stack
 * and three fractional hit offsets. writeTo and readFrom must keep the same field order, and each
 * offset is sent as one byte in sixteenths. The getX-style getters return the same fields as the
 * older names beside them.
 */
public final class SerializedBlockState extends Packet2 {
	private static final String EMPTY = "";
	
	private int ticks;
	private int brightness;
	private int durationTicks;
	private int flags;
	private ItemStack2 effect;
	private float redTint, greenTint, blueTint;
	
	public SerializedBlockState() {}
	
	public SerializedBlockState(int ticks, int brightness, int durationTicks, int flags, ItemStack2 effect, float redTint, float greenTint, float blueTint) {
		this.ticks = ticks;
		this.brightness = brightness;
		this.durationTicks = durationTicks;
		this.flags = flags;
		// The stack is copied so later changes to the caller's stack do not alter the packet.
		this.effect = effect != null ? effect.copy() : null;
		this.redTint = redTint;
		this.greenTint = greenTint;
		this.blueTint = blueTint;
	}

	@Override
	public void writeTo(final DataStream stream) throws IOException {
		stream.writeInt(ticks);
		// Only the low eight bits of these values can survive the byte, and reading back gives 0
		// to 255.
		stream.writeByte(brightness);
		stream.writeInt(durationTicks);
		stream.writeByte(flags);
		stream.writeItemStack(effect);
		// An offset of 0.5 is written as 8 and read back as 8 / 16 = 0.5; fractions finer than
		// 1/16 are truncated.
		stream.writeByte((int)(redTint * 16.0f));
		stream.writeByte((int)(greenTint * 16.0f));
		stream.writeByte((int)(blueTint * 16.0f));
	}

	@Override
	public void readFrom(final DataStream stream) throws IOException {
		ticks = stream.readInt();
		brightness = stream.readUnsignedByte();
		durationTicks = stream.readInt();
		flags = stream.readUnsignedByte();
		effect = stream.readItemStack();
		redTint = stream.readUnsignedByte() / 16.0f;
		greenTint = stream.readUnsignedByte() / 16.0f;
		blueTint = stream.readUnsignedByte() / 16.0f;
	}

	public void applyToTarget(final PacketListener listener) {
		listener.handleIncomingI(this);
	}

	@Override
	public void applyTo(final ChunkListener2 handler) {
		// The handler must be a PacketListener, otherwise this cast throws.
		applyToTarget((PacketListener)handler);
	}
	
	public int getTicks() {
		return ticks;
	}
	
	public int getBrightness() {
		return brightness;
	}
	
	public int getDurationTicks() {
		return durationTicks;
	}
	
	public int getFlags() {
		return flags;
	}
	
	public ItemStack2 getEffect() {
		return effect;
	}
	
	public float getRedTint() {
		return redTint;
	}
	
	public float getGreenTint() {
		return greenTint;
	}
	
	public float getBlueTint() {
		return blueTint;
	}

	public int getX() {
		return ticks;
	}

	public int getY() {
		return brightness;
	}

	public int getZ() {
		return durationTicks;
	}

	public int getDirection() {
		return flags;
	}

	public ItemStack2 getHeldStack() {
		return effect;
	}

	public float getHitX() {
		return redTint;
	}

	public float getHitY() {
		return greenTint;
	}

	public float getHitZ() {
		return blueTint;
	}
}
