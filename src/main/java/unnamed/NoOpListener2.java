/*
 * Each hook the container calls passes through a chain of names to an empty method at its end, so
 * a state can override whichever name it uses. Overriding a link partway along the chain cuts off
 * the links after it unless the override calls on.
 */
package unnamed;

/**
 * A game state of the 2D library's state container (ContainerNode): init, enter, update, render and key
 * handling reach the hook that the state overrides, under each of the names the states use.
 */
public abstract class NoOpListener2 extends NoOpListener {

	@Override
	public int getId() {
		return this.getMenuId();
	}

	public int getMenuId() {
		return this.getLayer();
	}

	public int getLayer() {
		// The id is -1 unless getLayer, getMenuId or getId is overridden.
		return -1;
	}

	@Override
	public void onExitNode(Canvas2 container, ContainerNode game) throws GameException3 {
		// The mapping follows these overrides, not the names: onExitNode leads to init, and
		// onRemove leads to the two-argument onEnter.
		this.init(container, game);
	}

	public void init(Canvas2 container, ContainerNode game) throws GameException3 {
	}

	@Override
	public void onRemove(Canvas2 container, ContainerNode game) throws GameException3 {
		this.onEnter(container, game);
	}

	public void onEnter(Canvas2 container, ContainerNode game) throws GameException3 {
	}

	@Override
	public void onEnter(Canvas2 container, ContainerNode game, int delta) throws GameException3 {
		// The three-argument onEnter carries the frame delta on to onUpdate. tick and onUpdate
		// declare no checked exception, so their overrides cannot throw GameException3.
		this.tick(container, game, delta);
	}

	public void tick(Canvas2 container, ContainerNode game, int delta) {
		this.onUpdate(container, game, delta);
	}

	public void onUpdate(Canvas2 container, ContainerNode game, int delta) {
	}

	@Override
	public void onVisit(Canvas2 container, ContainerNode game, Graphics2 g) throws GameException3 {
		// render and draw also leave GameException3 out of their throws clauses.
		this.render(container, game, g);
	}

	public void render(Canvas2 container, ContainerNode game, Graphics2 g) {
		this.draw(container, game, g);
	}

	public void draw(Canvas2 container, ContainerNode game, Graphics2 g) {
	}

	@Override
	public void writeCell(int key, char c) {
		// The key code and char pass through handleKey to onKeyPress.
		this.handleKey(key, c);
	}

	public void handleKey(int key, char c) {
		this.onKeyPress(key, c);
	}

	public void onKeyPress(int key, char c) {
	}
}
