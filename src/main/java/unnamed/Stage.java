package unnamed;

public interface Stage {

    void prepare(Signal from, Signal to);

    void onEnter(ContainerNode game, Canvas2 container, Graphics2 g) throws GameException3;

    void onLeave(ContainerNode game, Canvas2 container, Graphics2 g) throws GameException3;

    void update(ContainerNode game, Canvas2 container, int delta) throws GameException3;

    boolean isDone();
}
