/*
 * Adds three defaults that forward onEnumPacket to onClose, visit to onOpen and onUpdate to
 * onDisconnected, so an implementer writes only the four abstract handlers.
 */
package unnamed;

/** The client's listener while it logs in: encryption request, disconnect and login success. */
public interface ChannelListener extends ChunkListener2 {
	void onMessage(KeyExchangePacket packet);

	void onClose(EnumPacket packet);

	void onOpen(GameProfilePacket packet);

	void onDisconnected();

	default void onEnumPacket(EnumPacket packet) {
		onClose(packet);
	}

	default void visit(GameProfilePacket packet) {
		onOpen(packet);
	}

	default void onUpdate() {
		onDisconnected();
	}
}
