package unnamed;

import java.util.ArrayList;

public final class CompositeStage implements Stage
{
    private ArrayList children;
    
    @Override
    public void stop(final ContainerNode containerNode, final Canvas2 canvas2, final Graphics2 graphics2) throws GameException3 {
        for (int i = this.children.size() - 1; i >= 0; --i) {
            ((Stage) this.children.get(i)).stop(containerNode, canvas2, graphics2);
        }
    }
    
    @Override
    public void update(final ContainerNode containerNode, final Canvas2 canvas2, final int n) throws GameException3 {
        for (int i = 0; i < this.children.size(); ++i) {
            final Stage stage = (Stage) this.children.get(i);
            if (!stage.isFinished()) {
                stage.update(containerNode, canvas2, n);
            }
        }
    }
    
    @Override
    public void onSignal(final Signal signal, final Signal signal2) {
        for (int i = this.children.size() - 1; i >= 0; --i) {
            ((Stage) this.children.get(i)).onSignal(signal, signal2);
        }
    }
    
    public void addChild(final Stage e) {
        this.children.add(e);
    }
    
    @Override
    public boolean isFinished() {
        for (int i = 0; i < this.children.size(); ++i) {
            if (!((Stage) this.children.get(i)).isFinished()) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public void start(final ContainerNode containerNode, final Canvas2 canvas2, final Graphics2 graphics2) throws GameException3 {
        for (int i = 0; i < this.children.size(); ++i) {
            ((Stage) this.children.get(i)).stop(containerNode, canvas2, graphics2);
        }
    }
    
    public CompositeStage() {
        this.children = new ArrayList();
    }
}
