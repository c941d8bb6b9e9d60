package unnamed;

/**
 * A {@link MessageException} built from a message and its arguments.
 */
public final class FormattedText extends MessageException {

	/**
	 * @param msg The message.
	 * @param args The message arguments.
	 */
	public FormattedText(String msg, Object... args) {
		super(msg, args);
	}

	public static String xorString(String text) {
		return text;
	}
}
