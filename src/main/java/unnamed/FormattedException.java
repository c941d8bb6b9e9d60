/*
 * A runtime exception carries a message together with arbitrary arguments, which getArgs returns
 * unchanged. A static helper reverses a string's XOR encoding with two fixed alternating keys.
 */
package unnamed;

public class FormattedException extends RuntimeException {

	public FormattedException(String arg0, Object... arg1) {
		super(arg0);
		this.args = arg1;
	}
	
	public Object[] getArgs() {
		return this.args;
	}
	
	private Object[] args;
	private static final String EMPTY = "";
    

    // Walks from the last character backwards, alternating between two XOR keys
    public static String decodeString(String obfuscated) {
        int k = (3 ^ 5) << 4 ^ (2 << 2 ^ 3);
        final int stringLength = obfuscated.length();
        final char[] charArray = new char[stringLength];

        int charCounter;
        int secondKey = 4 << 3 ^ 4;
        int firstKey = 5 << 4;

        // For length 3, index 2 uses firstKey, index 1 uses secondKey, index 0 uses firstKey, and
        // then the break ends the loop. XOR undoes itself, so running this twice returns the
        // input.
        for (charCounter = stringLength - 1; charCounter >= 0; ) {
            charArray[charCounter] = (char) (obfuscated.charAt(charCounter) ^ firstKey);
            --charCounter;

            if (charCounter < 0) {
                break;
            }
            
            charArray[charCounter] = (char) (obfuscated.charAt(charCounter) ^ secondKey);
			--charCounter;
        }

        return new String(charArray);
    }
    
}
