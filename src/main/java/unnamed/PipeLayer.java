/*
 * Fans update and draw calls out to its emitters in the order they were added. pulse is another
 * name for update(int), and the update with no argument draws rather than advancing time.
 */
package unnamed;

import java.util.ArrayList;

// A particle system of the 2D library: its emitters, updated and drawn together.
public class PipeLayer {
    private final ArrayList<Pipe> emitters = new ArrayList<Pipe>();

    public void addChild(Pipe emitter) {
        this.emitters.add(emitter);
    }

    public int size() {
        return this.emitters.size();
    }

    /**
     * The emitter comes back typed as Object, so reaching Pipe's members needs a cast.
     */
    public Object get(int index) {
        return this.emitters.get(index);
    }

    public void update(int delta) {
        for (Pipe emitter : this.emitters) {
            emitter.update(delta);
        }
    }

    public void pulse(int delta) {
        update(delta);
    }

    public void draw() {
        for (Pipe emitter : this.emitters) {
            emitter.render();
        }
    }

    public void update() {
        draw();
    }
}
