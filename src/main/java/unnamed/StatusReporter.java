/*
 * Prints a status line built from a message, the distance and the speed. It then passes the
 * message to an optional chained reporter and an optional logger, and skips a sink that is null.
 */
package unnamed;

public final class StatusReporter {
    private float speed;
    private StatusReporter logSink;
    private StatusLogger statusSink;
    private float distance;

    // XORs the characters from the end backwards, alternating between two keys.
    public static String unscramble(String s) {
        String s2 = s;
        // Shift binds tighter than XOR, so this key is 42, and the other key is (7 << 4) ^ 7,
        // which is 119. The last character takes 119, the one before it takes 42, and so on
        // backwards. Applying the method twice restores the input, and an empty string comes back
        // empty.
        int n = 5 << 3 ^ 2;
        final char[] charArray = s2.toCharArray();
        int n2 = charArray.length - 1;
        int n3 = (2 ^ 5) << 4 ^ (2 ^ 5);
        while (n2 >= 0) {
            charArray[n2--] ^= (char)n3;
            if (n2 < 0) {
                break;
            }
            charArray[n2--] ^= (char)n;
        }
        s2 = new String(charArray);
        return s2;
    }

    public void report(final String s) {
        // A null message prints as null, because String.valueOf does that for a null object.
        System.out.println(String.valueOf(s) + Node3.decodeString("") + this.distance + PathNode.unscramble("") + this.speed);
        if (this.logSink != null) {
            // Forwarding calls report on the chained reporter, so it prints its own line and
            // forwards again.
            this.logSink.report(String.valueOf(s) + Node3.decodeString(""));
        }
        if (this.statusSink != null) {
            this.statusSink.log(String.valueOf(s) + PathNode.unscramble(""));
        }
    }

    private void setLogSink(final StatusReporter logSink) {
        this.logSink = logSink;
    }

    private void setStatusSink(final StatusLogger statusSink) {
        this.statusSink = statusSink;
    }
}
