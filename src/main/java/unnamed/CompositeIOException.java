/*
 * Collects several exceptions into one IOException whose message joins the messages of every
 * collected entry. Callers create an empty instance, feed it through add or addException, and read
 * the combined text from getMessage, which walks the list in insertion order on each call.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class CompositeIOException extends IOException {
    /**
     * Kept in insertion order and read afresh by getMessage, so entries added later show up in
     * later messages.
     */
    private ArrayList exceptions;
    public CompositeIOException() {
        super();
        this.exceptions = new ArrayList();
    }
    
    @Override
    public String getMessage() {
        String s = DataDirs.decodeString("");
        // Starts from a decoded prefix; each entry then appends a separator, its own message and a
        // decoded suffix to the running text.
        for (int i = 0; i < this.exceptions.size(); ++i) {
            final StringBuilder sb = new StringBuilder().insert(0, s).append(Separators.decodeString(""));
            // The cast requires every stored entry to be an IOException, although add and
            // addException accept any Exception.
            s = ((IOException)this.exceptions.get(i)).getMessage();
            final String s2 = DataDirs.decodeString("");
            final StringBuilder sb2 = new StringBuilder().insert(0, sb).append(s).append(s2);
            s = sb2.toString();
        }
        return s;
    }
    
    public void add(final Exception exception) {
        addException(exception);
    }

    public void addException(final Exception exception) {
        this.exceptions.add(exception);
    }
    
    // Decodes an encoded string literal, walking from the end with two alternating XOR keys
    public static String decodeString(final String encoded) {
        int seed = 4 << 4 ^ (2 ^ 5);
        int length = encoded.length();
        char[] chars = new char[length];
        int nextKey = 4 << 4 ^ 3;
        int index;
        int cursor = index = length - 1;
        int tailKey = 5 << 4 ^ (3 ^ 5) << 1;
        // Characters are handled in pairs from the end: the last one takes tailKey, the one before
        // it nextKey, and so on. For length 3, indices 2 and 0 use tailKey and index 1 uses
        // nextKey.
        for (; cursor >= 0; cursor = index) {
            int current = index;
            char charAt = encoded.charAt(current);
            index--;
            chars[current] = (char) (charAt ^ tailKey);
            if (index < 0) {
                break;
            }
            int previous = index;
            index--;
            chars[previous] = (char) (encoded.charAt(previous) ^ nextKey);
        }
        return new String(chars);
    }
}
