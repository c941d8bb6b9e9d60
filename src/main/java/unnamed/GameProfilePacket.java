/*
 * Carries a GameProfile's id and name between peers: read rebuilds the profile from two
 * length-capped strings (36 and 16 characters), write emits id then name in that same order, and
 * handle forwards to dispatch, which hands the packet to the listener's visit method.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.io.IOException;

public final class GameProfilePacket extends Packet2 {
	private GameProfile profile;

	@Override
	public void write(final PacketBuffer buffer) throws IOException {
		buffer.writeString(this.profile.getId());
		buffer.writeString(this.profile.getName());
	}

	@Override
	public void handle(final PacketListener listener) {
		// The cast throws ClassCastException if the listener passed in is not a ChannelListener.
		this.dispatch((ChannelListener) listener);
	}

	@Override
	public void read(final PacketBuffer buffer) throws IOException {
		final String id = buffer.readString(36);
		final String name = buffer.readString(16);
		this.profile = new GameProfile(id, name);
	}

	public GameProfilePacket(final GameProfile profile) {
		this.profile = profile;
	}

	public GameProfilePacket() {
	}

	@Override
	public boolean isAllowed() {
		return true;
	}

	public void dispatch(final ChannelListener listener) {
		listener.visit(this);
	}
}
