/*
 * Groups several Stage objects and forwards each lifecycle call to all of them, so a whole group
 * acts as one stage. Entering and updating walk the children in the order they were added, while
 * leaving and prepare walk them in reverse, so the last child set up is the first torn down. The
 * group counts as done only once every child reports done.
 */
package unnamed;

import java.util.ArrayList;

public final class CompositeStage implements Stage
{
    private ArrayList children;
    
    @Override
    public void onLeave(final ContainerNode containerNode, final Canvas2 canvas2, final Graphics2 graphics2) throws GameException3 {
        for (int i = this.children.size() - 1; i >= 0; --i) {
            ((Stage) this.children.get(i)).onLeave(containerNode, canvas2, graphics2);
        }
    }
    
    @Override
    public void update(final ContainerNode containerNode, final Canvas2 canvas2, final int n) throws GameException3 {
        for (int i = 0; i < this.children.size(); ++i) {
            final Stage stage = (Stage) this.children.get(i);
            // Finished children are skipped, so they stop getting updates while their siblings
            // keep running.
            if (!stage.isDone()) {
                stage.update(containerNode, canvas2, n);
            }
        }
    }
    
    @Override
    public void prepare(final Signal signal, final Signal signal2) {
        for (int i = this.children.size() - 1; i >= 0; --i) {
            ((Stage) this.children.get(i)).prepare(signal, signal2);
        }
    }
    
    public void addChild(final Stage e) {
        this.children.add(e);
    }
    
    @Override
    public boolean isDone() {
        for (int i = 0; i < this.children.size(); ++i) {
            if (!((Stage) this.children.get(i)).isDone()) {
                return false;
            }
        }
        // An empty group is done at once.
        return true;
    }
    
    @Override
    public void onEnter(final ContainerNode containerNode, final Canvas2 canvas2, final Graphics2 graphics2) throws GameException3 {
        for (int i = 0; i < this.children.size(); ++i) {
            ((Stage) this.children.get(i)).onEnter(containerNode, canvas2, graphics2);
        }
    }
    
    public CompositeStage() {
        this.children = new ArrayList();
    }
}
