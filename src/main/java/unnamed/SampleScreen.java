/*
 * A layer-1 screen that draws three strings and, on key 3 or 4, installs handlers on container
 * slots 2 or 3. onEnter must run before draw or onKeyPress, because it stores the container and
 * builds the panel font.
 */
package unnamed;

public final class SampleScreen extends NoOpListener2 {
	public static final int LAYER_INDEX = 1;
	private ContainerNode container;
	
	private FontRenderer2 panel;

	
	@Override
	public void draw(Canvas2 context, ContainerNode container, Graphics2 g) {
		g.setFont(panel);
		g.setColor(Color2.WHITE);
		g.drawString(PathFinder.decodeString(""), 100, 100);
		g.drawString(Placement.unscramble(""), 150, 300);
		
		// The colour is switched only after the first two strings, so only the third is drawn in
		// the default colour.
		g.setColor(Color2.DEFAULT);
		g.drawString(PathFinder.decodeString(""), 200, 50);
	}

	@Override
	public void onKeyPress(int key, char c) {
		// startTime is captured at the key press, so isEnabled stays false for the first 2000 ms.
		// At an elapsed time of 2000 it returns false; at 2001 it returns true.
		if (key == 3) {
			final Signal i = container.getChild(2);
			final long startTime = System.currentTimeMillis();
			CrossTransition o = new CrossTransition(i) {
				
				@Override
				public void onSignal(Signal a, Signal b) {
				}
				
				@Override
				public boolean isEnabled() {
					if (System.currentTimeMillis() - startTime > 2000) {
						return true;
					}
					return false;
				}
			};
			container.setHandlers(2, o, new NoOpListener3());
		}
		if (key == 4) {
			// Key 4 installs both handlers on slot 3, each built with black.
			container.setHandlers(3, new ProgressTracker(Color2.BLACK), new CooldownTimer(Color2.BLACK));
		}
		
	}

	@Override
	public int getLayer() {
		return LAYER_INDEX;
	}

	@Override
	public void onEnter(Canvas2 context, ContainerNode container) throws GameException3 {
		this.container = container;

		panel = new Font2(Placement.unscramble(""), PathFinder.decodeString(""));
	}
	
	/**
	 * No per-frame work is done.
	 */
	@Override
	public void onUpdate(Canvas2 context, ContainerNode container, int delta) {}
}
