/*
 * Holds a mutable list of LayerRenderer objects that callers read and fill through getLayers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Bounds {

    private final List<LayerRenderer> layers = new ArrayList<LayerRenderer>();

    public List<LayerRenderer> getLayers() {
        return this.layers;
    }
}
