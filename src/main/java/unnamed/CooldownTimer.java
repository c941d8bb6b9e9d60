/*
 * Fills the canvas with a fixed color once on entry, then lowers that color's alpha in proportion
 * to elapsed update time. It reports done when alpha reaches zero.
 */
package unnamed;

public final class CooldownTimer implements unnamed.Stage {
	private int maxTicks=500;
	private Color2 color;
	
	public CooldownTimer(Color2 baseColor, int duration) {
		color = new Color2(baseColor);
		color.alpha = 1.0f;
		maxTicks = duration;
	}
	@Override
	public void onEnter(ContainerNode container, Canvas2 canvas, Graphics2 graphics) {
		Color2 previous = graphics.getColor();
		graphics.setColor(color);
		graphics.fillRect(0.0F, 0.0F, canvas.getWidth()*2, canvas.getHeight()*2);
		graphics.setColor(previous);
	}
	
	public CooldownTimer(Color2 baseColor) {
		this(baseColor,500);
	}
	
	public CooldownTimer() {
		this(Color2.BLACK, 500);
	}

	@Override
	public void onLeave(ContainerNode container, Canvas2 canvas, Graphics2 graphics) {
	}

	@Override
	public void update(ContainerNode container, Canvas2 canvas, int delta) {
		// With the default 500, a delta of 50 removes 0.1 alpha, so ten such updates finish the
		// fade.
		color.alpha -= delta*(1.0f/maxTicks);
		// Clamping keeps alpha at exactly zero, which isDone checks.
		if(color.alpha < 0) {
			color.alpha = 0;
		}
	}

	@Override
	public void prepare(Signal from, Signal to) {
	}

	@Override
	public boolean isDone() {
		if(color.alpha <= 0.0f) {
			return true;
		}
		return false;
	}

}
