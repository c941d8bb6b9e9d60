package unnamed;

import java.util.Collection;

/**
 * Tagged value holding a collection.
 */
public final class CollectionWrapper implements Tagged
{
	private static final String emptyPrefix = "";
	private final Collection items;

	public Collection getItems() { return items; }

	/** Constructor for this class. */
	public CollectionWrapper(Collection items) {
		this.items = items;
	}
}
