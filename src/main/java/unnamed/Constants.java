package unnamed;

public final class Constants {
	
	public Constants() {}
	
	public static final int EMPTY_INTS[] = {};
	public static final int ids[];
	public static final int flags[];
	public static final int levels[];
	public static final String names[];
	/** The x, y and z steps of the six sides, under the names the piston's block entity reads them by. */
	public static final int[] distanceTable = Facing.offsetX;
	public static final int[] easeTable = Facing.offsetY;
	public static final int[] speedTable = Facing.offsetZ;
	private static final String EMPTY_STRING;
	static {
		ids = new int[0];
		flags = new int[0];
		levels = new int[0];
		names = (new String[] {
			ScrollableList.decodeString(""), CryptManager.decodeString(""), ScrollableList.decodeString(""), CryptManager.decodeString(""), ScrollableList.decodeString(""), CryptManager.decodeString("")
		});
		EMPTY_STRING = "";
	}

	public static String decodeText(String text) {
		return text;
	}

	public static String unscramble(String text) {
		return text;
	}
}
