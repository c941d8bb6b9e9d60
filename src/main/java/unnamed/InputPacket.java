/*
 * Carries a player's strafe and forward movement and the jump and sneak flags. read and write use
 * the same field order, so the two must change together. Dispatch casts the handler twice, first
 * to ChunkListener2 and then to PacketListener, and a handler of another type throws
 * ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class InputPacket extends Packet2 {

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		strafe = buffer.readFloat();
		forward = buffer.readFloat();
		jumping = buffer.readBoolean();
		sneaking = buffer.readBoolean();
	}
	
	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeFloat(strafe);
		buffer.writeFloat(forward);
		buffer.writeBoolean(jumping);
		buffer.writeBoolean(sneaking);
	}
	
	@Override
	public void handle(NetHandler handler) {
		accept((ChunkListener2)handler);
	}
	
	/**
	 * Leaves all fields at their defaults until read fills them.
	 */
	public InputPacket() {
	}
	
	public InputPacket(float strafe, float forward, boolean jumping, boolean sneaking) {
		this.strafe = strafe;
		this.forward = forward;
		this.jumping = jumping;
		this.sneaking = sneaking;
	}

	public void accept(ChunkListener2 handler) {
		((PacketListener) handler).handleIncomingF(this);
	}
	
	public float getStrafe() {
		return strafe;
	}

	public float getForward() {
		return forward;
	}

	public boolean isJumping() {
		return jumping;
	}

	public boolean isSneaking() {
		return sneaking;
	}
	
	private static final String EMPTY = "";
	private float strafe;
	private float forward;
	private boolean jumping;
	private boolean sneaking;

}
