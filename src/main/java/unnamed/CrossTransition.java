/*
 * Maps the Stage callbacks onto two simpler hooks. prepare forwards to onSignal, which is empty by
 * default, and isDone asks the subclass's isEnabled. onEnter has the stored next Signal draw
 * itself.
 */
package unnamed;

/** A transition that draws the state it leads to over the one it leaves, until isEnabled() says it is complete. */
public abstract class CrossTransition implements Stage {
	private final Signal next;

	public CrossTransition(Signal next) {
		this.next = next;
	}

	public abstract boolean isEnabled();

	public void onSignal(Signal from, Signal to) {
	}

	@Override
	public void prepare(Signal from, Signal to) {
		this.onSignal(from, to);
	}

	@Override
	public boolean isDone() {
		return this.isEnabled();
	}

	@Override
	public void onEnter(ContainerNode game, Canvas2 container, Graphics2 g) throws GameException3 {
		// onVisit takes the container before the game, the reverse of onEnter's argument order.
		this.next.onVisit(container, game, g);
	}
}
