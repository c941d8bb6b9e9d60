/*
 * Plain list of block events; ServerWorld2 alternates two of these.
 */
package unnamed;

import java.util.ArrayList;

public final class TickQueue extends ArrayList {
	
	private static final String EMPTY = ""; 

	public TickQueue(Object ignored) {
		this();
	}

	private TickQueue() {}
}
