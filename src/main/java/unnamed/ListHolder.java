/*
 * Extends the layer renderer with a getter for properties and a setter for items.
 */
package unnamed;

import java.util.List;

public interface ListHolder extends
		LayerRenderer {
	
	public abstract List getProperties();
	
	public abstract void setItems(List list);
}
