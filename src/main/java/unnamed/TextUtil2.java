package unnamed;

public final class TextUtil2 {
    // characters that a file or folder name may not hold
    public static final char[] INVALID_CHARS = new char[] {'/', '\n', '\r', '\t', '\u0000', '\f', '`', '?', '*', '\\', '<', '>', '|', '"', ':'};

    // printable characters, less the formatting-code sign (167) that the font renderers read
    public static boolean isAllowedCharacter(char character) {
        return character != 167 && character >= ' ' && character != 127;
    }

    public static String filterText(String text) {
        StringBuilder builder = new StringBuilder();
        for (char character : text.toCharArray()) {
            if (isAllowedCharacter(character)) {
                builder.append(character);
            }
        }
        return builder.toString();
    }
}
