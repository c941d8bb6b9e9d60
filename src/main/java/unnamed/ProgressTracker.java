/*
 * Fades a full-screen color in: alpha starts at 0, and update raises it by delta/total and caps it
 * at 1. isDone turns true once alpha reaches 1. onEnter paints the current color over twice the
 * container size, then restores the previous color.
 */
package unnamed;

public final class ProgressTracker implements Stage {

	private Color2 tracker;
	private int total;

	public ProgressTracker() {
		this(Color2.BLACK, 500);
	}

	public ProgressTracker(final Color2 color) {
		this(color, 500);
	}

	public ProgressTracker(final Color2 color, final int total) {
		tracker = new Color2(color);
		tracker.alpha = 0f;
		this.total = total;
	}

	@Override
	public void prepare(final Signal game, final Signal container) {
		// nothing required
	}

	@Override
	public boolean isDone() {
		if (tracker.alpha >= 1f) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onLeave(final ContainerNode game, final Canvas2 container, final Graphics2 g) {
		// nothing to do
	}

	@Override
	public void onEnter(final ContainerNode game, final Canvas2 container, final Graphics2 g) {
		final Color2 oldColor = g.getColor();
		
		g.setColor(tracker);
		g.fillRect(0f, 0f, container.getWidth() * 2, container.getHeight() * 2);
		
		g.setColor(oldColor);
	}

	@Override
	public void update(final ContainerNode game, final Canvas2 container, final int delta) {
		// With total 500 and delta 16, alpha gains 0.032 per call and reaches 1 after 32 calls.
		tracker.alpha += delta * (1f / total);

		if (tracker.alpha > 1f) {
			tracker.alpha = 1f;
		}
	}
}
