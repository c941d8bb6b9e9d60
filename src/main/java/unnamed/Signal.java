/*
 * Every method has a default body, so implementers override only what they need. Most defaults do
 * nothing. draw passes to render and render passes to onVisit, so draw callers reach onVisit
 * unless render is overridden.
 */
package unnamed;

public interface Signal extends WorldEventSink {
    /**
     * getId and getSize default to each other, so an implementation must override at least one of
     * them. If neither is overridden, either call recurses until StackOverflowError.
     */
    default int getId() {
        return this.getSize();
    }

    default int getSize() {
        return this.getId();
    }

    default void onExitNode(Canvas2 container, ContainerNode game) throws GameException3 { }

    default void onRemove(Canvas2 container, ContainerNode game) throws GameException3 { }

    default void deactivate(Canvas2 container, ContainerNode game) throws GameException3 { }

    default void onEnter(Canvas2 container, ContainerNode game, int delta) throws GameException3 { }

    default void onVisit(Canvas2 container, ContainerNode game, Graphics2 g) throws GameException3 { }

    /**
     * Overriding render also cuts onVisit off from draw callers.
     */
    default void draw(Canvas2 container, ContainerNode game, Graphics2 g) throws GameException3 {
        this.render(container, game, g);
    }

    default void render(Canvas2 container, ContainerNode game, Graphics2 g) throws GameException3 {
        this.onVisit(container, game, g);
    }

    default void renderSelf(Canvas2 container, ContainerNode game) throws GameException3 { }

    default void renderChild(Canvas2 container, ContainerNode game) throws GameException3 { }

    default void forwardGrid(int start, int end, int start2, int step) { }

    default void forwardIdx(int index) { }

    default void flush() { }
}
