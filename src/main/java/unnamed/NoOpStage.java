/*
 * A Stage whose prepare, enter, leave and update hooks all do nothing and whose isDone reports
 * true from the start.
 */
package unnamed;

public class NoOpStage implements Stage {

    @Override
    public void prepare(Signal from, Signal to) {
    }

    @Override
    public void onEnter(ContainerNode game, Canvas2 container, Graphics2 g) {
    }

    @Override
    public void onLeave(ContainerNode game, Canvas2 container, Graphics2 g) {
    }

    @Override
    public void update(ContainerNode game, Canvas2 container, int delta) {
    }

    @Override
    public boolean isDone() {
        return true;
    }
}
