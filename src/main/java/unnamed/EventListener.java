package unnamed;

public interface EventListener {

	/** A packet that a handler (AbstractListener) passes on; a bus listener takes its events through its annotated methods instead. */
	default void onEvent(Packet2 packet, PlayerContext player, Direction dir) throws HandlerException {
	}
}
