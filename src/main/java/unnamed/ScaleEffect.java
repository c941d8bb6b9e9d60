/*
 * A transition stage that zooms and spins the next stage around the window centre: update grows
 * age and shrinks scale each frame, and render wraps the next stage's drawing in that transform,
 * optionally over a solid colour fill.
 */
package unnamed;

public final class ScaleEffect implements Stage
{
	private Signal next;
	private float age;
	private float scale = 1.0F;
	private boolean finished;
	private Color2 color;

	public ScaleEffect()
	{
	}

	@Override
	public boolean isFinished()
	{
		return finished;
	}
	@Override
	public void render(ContainerNode render, Canvas2 container, Graphics2 g) throws GameException3 {
		g.translate(container.getWidth() / 2, container.getHeight() / 2);
		g.scale(this.scale, this.scale);
		g.rotate(0.0F, 0.0F, this.age);
		g.translate(-container.getWidth() / 2, -container.getHeight() / 2);

		if (this.color != null) {
			Color2 old = g.getColor();
			g.setColor(this.color);
			g.fillRect(0.0F, 0.0F, container.getWidth(), container.getHeight());
			g.setColor(old);
		}

		this.next.render(container, render, g);

		// Undoes the transform in reverse order so Graphics2 is left as it was for later drawing.
		g.translate(container.getWidth() / 2, container.getHeight() / 2);

		g.rotate(0.0F, 0.0F, -this.age);

		g.scale(1.0F / this.scale, 1.0F / this.scale);
		g.translate(-container.getWidth() / 2, -container.getHeight() / 2);
	}

	@Override
	public void postRender(ContainerNode render, Canvas2 container, Graphics2 g)
			throws GameException3
	{
	}

	public ScaleEffect(Color2 color) {
		this.color = color;
	}

	@Override
	public void setNext(Signal next, Signal current)
	{
		this.next = current;
	}

	@Override
	public void update(ContainerNode render, Canvas2 container, int delta) throws GameException3 {
		// Age passes 500 once total delta is just over 1000, and scale, falling 0.001 per unit of
		// delta, reaches 0 at 1000 and is clamped there.
		this.age += delta * 0.5F;
		if (this.age > 500.0F) {
			this.finished = true;
		}
		this.scale -= delta * 0.001F;
		if (this.scale < 0.0F)
			this.scale = 0.0F;
	}
}
