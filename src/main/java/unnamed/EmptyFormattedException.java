package unnamed;

/**
 * A simple FormattedException with no additional details.
 */
public final class EmptyFormattedException extends FormattedException {

    private static final String EMPTY = "";

    /**
     * Create a new exception.
     * @param format The format string.
     * @param args The format arguments.
     */
    public EmptyFormattedException( String format, Object... args ) {
        super(format,args);
    }

    /**
     * Create a new exception without format arguments.
     */
    public EmptyFormattedException() {
        this(MessageStringDecoder.decodeString(""));
    }
}
