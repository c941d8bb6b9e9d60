/*
 * Every default forwards to another, so an implementor overrides only the last link of a chain.
 * The chains are prepare → onConnect → setNext → bind → setChild (empty); onEnter → onSend →
 * render (empty); onLeave → onReceive → postRender → renderOverlay (empty); update → onRetry
 * (empty); and isDone → isActive → isFinished. Overriding a middle link cuts off every later link
 * in its chain, unless the override calls that link itself.
 */
package unnamed;

public interface Stage {

    default void prepare(Signal from, Signal to) {
        this.onConnect(from, to);
    }

    default void onEnter(ContainerNode game, Canvas2 container, Graphics2 g) throws GameException3 {
        this.onSend(game, container, g);
    }

    default void onLeave(ContainerNode game, Canvas2 container, Graphics2 g) throws GameException3 {
        this.onReceive(game, container, g);
    }

    default void update(ContainerNode game, Canvas2 container, int delta) throws GameException3 {
        this.onRetry(game, container, delta);
    }

    default boolean isDone() {
        return this.isActive();
    }

    default void onConnect(Signal from, Signal to) {
        this.setNext(from, to);
    }

    default void setNext(Signal from, Signal to) {
        this.bind(from, to);
    }

    default void bind(Signal from, Signal to) {
        this.setChild(from, to);
    }

    default void setChild(Signal from, Signal to) {
    }

    default void onSend(ContainerNode game, Canvas2 container, Graphics2 g) throws GameException3 {
        this.render(game, container, g);
    }

    default void render(ContainerNode game, Canvas2 container, Graphics2 g) throws GameException3 {
    }

    default void onReceive(ContainerNode game, Canvas2 container, Graphics2 g) throws GameException3 {
        this.postRender(game, container, g);
    }

    default void postRender(ContainerNode game, Canvas2 container, Graphics2 g) throws GameException3 {
        this.renderOverlay(game, container, g);
    }

    default void renderOverlay(ContainerNode game, Canvas2 container, Graphics2 g) throws GameException3 {
    }

    default void onRetry(ContainerNode game, Canvas2 container, int delta) throws GameException3 {
    }

    default boolean isActive() {
        return this.isFinished();
    }

    default boolean isFinished() {
        // With nothing overridden, a stage reports itself finished at once.
        return true;
    }
}
