package unnamed;

/**
 * An exception with a code and a sub-code.
 */
public class ErrorCodeException extends Exception {

    /**
     * The code.
     */
    public final int code;

    /**
     * The message.
     */
    public final String message;

    /**
     * The sub-code.
     */
    public final int subCode;

    private static final String EMPTY = "";

    /**
     * Create a new exception.
     * @param code The code.
     * @param message The message.
     * @param subCode The sub code.
     */
    public ErrorCodeException( final int code, final String message, final int subCode ) {
        super(message);

        this.code = code;
        this.message = message;
        this.subCode = subCode;
    }

    @Override
    public String toString() {
        if ( this.subCode != -1 ) {
            return ErrorPrefixDecoder.decodeString("") + this.subCode + ErrorSuffixDecoder.decodeString("");
        } else {
            return ErrorPrefixDecoder.decodeString("") + this.message;
        }
    }

    /**
     * Decode a string by XOR-ing its characters with two alternating keys, starting from the last character.
     * @param encoded The encoded string.
     * @return The decoded string.
     */
    public static String decodeString( final String encoded ) {
        int spareKey = (3 ^ 5) << 4 ^ 1;
        int length = encoded.length();
        char[] chars = new char[length];
        int oddKey = (3 ^ 5) << 3 ^ 4;
        int index;
        int cursor = index = length - 1;
        int evenKey = 4 << 4 ^ (2 << 2 ^ 3);

        for ( ; cursor >= 0; cursor = index ) {
            int position = index;
            char current = encoded.charAt(position);
            index--;
            chars[position] = (char)( current ^ evenKey );

            if ( index < 0 ) {
                break;
            }

            int next = index;
            index--;
            chars[next] = (char)( encoded.charAt(next) ^ oddKey );
        }

        return new String(chars);
    }
}
