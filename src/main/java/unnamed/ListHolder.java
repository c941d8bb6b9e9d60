package unnamed;

import java.util.List;

public interface ListHolder extends
		Holder {
	
	public abstract List getItems();
	
	public abstract void setItems(List list);
}
