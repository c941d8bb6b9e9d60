package unnamed;

public abstract class AbstractListener implements EventHandler {

	public AbstractListener(EventListener listener) {
		this.listener = listener;
	}

	@Override
	public abstract boolean isEnabled();

	@Override
	public void onEventChecked(PlayerContext player, Packet2 packet, int dir) throws HandlerException {
		;
	}

	@Override
	public void prepare(PlayerContext player, Packet2 packet, Direction dir) throws HandlerException {
		this.beforeEvent(player, packet, dir);
	}

	@Override
	public void dispatch(PlayerContext player, Packet2 packet, Direction dir) throws HandlerException {
		this.onEvent(player, packet, dir);
		this.listener.onEvent(packet, player, dir);
		this.afterEvent(player, packet, dir);
	}

	public void beforeEvent(PlayerContext player, Packet2 packet, Direction dir) throws HandlerException {
		;
	}

	public void onEvent(PlayerContext player, Packet2 packet, Direction dir) throws HandlerException {
		;
	}

	public void afterEvent(PlayerContext player, Packet2 packet, Direction dir) throws HandlerException {
		;
	}

	private EventListener listener;

}
