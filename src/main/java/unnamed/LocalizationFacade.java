package unnamed;

/**
 * Provides localization facilities that are used by the game.
 */

public final class LocalizationFacade {

	/**
	 * The primary translation map instance
	 */

	private static TranslationMap primary;

	/**
	 * The shared translation map instance
	 */

	private static TranslationMap shared = TranslationMap.getInstance();

	/**
	 * Translates a given key with the primary translation map.
	 * @param key the key to translate
	 * @return the string that was created from the translation
	 */

	public static String translate(String key) {
		return primary.translate(key);
	}

	/**
	 * Gets the load time of the shared translation map.
	 * @return the load time
	 */

	public static long getTime() {
		return shared.getLoadTime();
	}

	/**
	 * Translates a given key with the shared translation map.
	 * @param key the key for the string to translate
	 * @return the localized form
	 */

	public static String translateKey(String key) {
		return shared.translate(key);
	}

	/**
	 * Checks if a given key has a translation mapping.
	 * @param key the translation key to check
	 * @return {@code true} if the key has a translation
	 */

	public static boolean hasTranslation(String key) {
		return shared.containsKey(key);
	}

	/**
	 * Formats a given translation with the given parameters.
	 * @param translation the translation to format
	 * @param parameters the vararg formatting parameters used
	 * @return the formatted string
	 */

	public static String formatMessage(String translation, Object... parameters) {
		return shared.translateFormat(translation, parameters);
	}

	static {
		primary = new TranslationMap();
	}
}
