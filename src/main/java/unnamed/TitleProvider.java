/*
 * Reports customName only while isEmpty() holds, otherwise a decoded constant.
 */
package unnamed;

public final class TitleProvider extends Dispenser {
	
	@Override
	public String getName() {
		return isEmpty() ? customName : ScrollableList2.decodeString(EMPTY);
	}
	
	private static final String EMPTY = "";
}
