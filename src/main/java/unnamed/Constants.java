package unnamed;

public final class Constants {
	
	public Constants() {}
	
	public static final int EMPTY_INTS[] = {};
	public static final int ids[];
	public static final int flags[];
	public static final int levels[];
	public static final String names[];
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
