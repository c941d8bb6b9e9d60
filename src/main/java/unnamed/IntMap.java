/*
 * Stores objects under boxed Integer keys and offers int-taking get, put and remove; addEntity and
 * getEntity just call put and get. Putting an id already present replaces its object and returns
 * the old one.
 */
package unnamed;

import java.util.HashMap;

/** Objects (the world's entities) by their int id. */
public class IntMap extends HashMap<Integer, Object> {

    public Object get(int id) {
        return super.get(Integer.valueOf(id));
    }

    public Object put(int id, Object value) {
        return super.put(Integer.valueOf(id), value);
    }

    public Object put(int id, short value) {
        return super.put(Integer.valueOf(id), Short.valueOf(value));
    }

    public void addEntity(int id, Object value) {
        this.put(id, value);
    }

    public Object getEntity(int id) {
        return this.get(id);
    }

    public Object removeEntity(int id) {
        return super.remove(Integer.valueOf(id));
    }
}
