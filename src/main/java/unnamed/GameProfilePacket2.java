package unnamed;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.util.UUID;

/**
 * An account name packet.
 */
public final class GameProfilePacket2 extends Packet2 {

	private GameProfile profile;

	/**
	 * Construct an account name packet.
	 *
	 * @param profile The game profile to send
	 *
	 */
	public GameProfilePacket2(GameProfile profile) {
		this.profile = profile;
	}

	public GameProfilePacket2() {}

	@Override
	public void handle(ChunkListener2 handler) {
		accept((LoginServerHandler) handler);
	}

	public void accept(LoginServerHandler handler) {
		handler.processGameProfile(this);
	}

	@Override
	public void writeData(DataStream packetbuffer) throws IOException {
		packetbuffer.writeString(profile.getName());
	}

	@Override
	public void readData(DataStream packetbuffer) throws IOException {
		profile = new GameProfile((UUID) null, packetbuffer.readString(16));
	}

	/**
	 * Returns the game profile from this packet.
	 */
	public GameProfile getProfile() {
		return profile;
	}

}
