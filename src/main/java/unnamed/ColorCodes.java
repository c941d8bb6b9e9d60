/*
 * Each constant pairs a legacy formatting character with a flag marking it as a style rather than
 * a colour, and toString gives the section sign followed by that character, ready to put into
 * text. strip removes any such two-character code regardless of case, and getNames filters the
 * constants by kind. The long run of static fields gives extra names to existing constants; they
 * are plain references to those constants, not new values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

public enum ColorCodes {
    BLACK('0', false),
    DARK_BLUE('1', false),
    DARK_GREEN('2', false),
    DARK_AQUA('3', false),
    DARK_RED('4', false),
    DARK_PURPLE('5', false),
    GOLD('6', false),
    GRAY('7', false),
    DARK_GRAY('8', false),
    BLUE('9', false),
    GREEN('a', false),
    AQUA('b', false),
    RED('c', false),
    LIGHT_PURPLE('d', false),
    YELLOW('e', false),
    WHITE('f', false),
    OBFUSCATED('k', true),
    BOLD('l', true),
    STRIKETHROUGH('m', true),
    UNDERLINE('n', true),
    ITALIC('o', true),
    /**
     * RESET is neither a format nor a colour, because isColor excludes it explicitly.
     */
    RESET('r', false);

    public static final char CODE_CHAR = '\u00a7';
    /**
     * Matches the section sign followed by 0-9, a-f, k-o or r in either case, the same set of
     * codes the constants define.
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");

    /**
     * Each alias is the same instance as its target, so == comparisons treat it as that constant.
     */
    public static final ColorCodes red = RED;
    public static final ColorCodes gold = GOLD;
    public static final ColorCodes reset = RESET;
    public static final ColorCodes HIGHLIGHT = DARK_GREEN;
    public static final ColorCodes HEADER = DARK_PURPLE;
    public static final ColorCodes PRIMARY = GRAY;
    public static final ColorCodes SECONDARY = DARK_GRAY;
    public static final ColorCodes ALERT = DARK_RED;
    public static final ColorCodes DESCRIPTION_COLOR = GRAY;
    public static final ColorCodes ERROR = RED;
    public static final ColorCodes FOOTER = GREEN;
    public static final ColorCodes POSITIVE = BLUE;
    public static final ColorCodes NEGATIVE = RED;
    public static final ColorCodes NEUTRAL = GRAY;
    public static final ColorCodes LORE = DARK_PURPLE;
    public static final ColorCodes EMPHASIS = ITALIC;
    public static final ColorCodes CURSOR_ON = BLACK;
    public static final ColorCodes CURSOR_OFF = GRAY;
    public static final ColorCodes PREFIX_COLOR = BLACK;
    public static final ColorCodes BREAK = RED;
    public static final ColorCodes DEFAULT = GRAY;
    public static final ColorCodes FLAGGED = DARK_PURPLE;
    public static final ColorCodes COLOR_CHAR = DARK_RED;
    public static final ColorCodes MARKER_PART_1 = WHITE;
    public static final ColorCodes MARKER_PART_2 = OBFUSCATED;
    public static final ColorCodes MARKER_PART_3 = GREEN;
    public static final ColorCodes MARKER_PART_4 = AQUA;
    public static final ColorCodes primary = GRAY;
    public static final ColorCodes secondary = RESET;
    public static final ColorCodes prefix = UNDERLINE;
    public static final ColorCodes suffix = BOLD;
    public static final ColorCodes emptyString = YELLOW;
    public static final ColorCodes nullCode = RESET;
    public static final ColorCodes SUPER_KEYWORD = BOLD;
    public static final ColorCodes CATCH_KEYWORD = ITALIC;
    public static final ColorCodes CONST_KEYWORD = UNDERLINE;
    public static final ColorCodes BYTE_KEYWORD = STRIKETHROUGH;
    public static final ColorCodes LONG_KEYWORD = OBFUSCATED;

    private final char code;
    private final boolean format;

    ColorCodes(char code, boolean format) {
        this.code = code;
        this.format = format;
    }

    public char getCode() {
        return code;
    }

    public boolean isFormat() {
        return format;
    }

    public boolean isColor() {
        return !format && this != RESET;
    }

    @Override
    public String toString() {
        return "" + CODE_CHAR + code;
    }

    public static String strip(String text) {
        return text == null ? null : CODE_PATTERN.matcher(text).replaceAll("");
    }

    public static String stripColors(String text) {
        return strip(text);
    }

    public static ColorCodes byName(String name) {
        if (name == null) {
            return null;
        }
        for (ColorCodes value : values()) {
            // Matches the constant's name ignoring case, not its code character: "dark_red" finds
            // DARK_RED, but "4" finds nothing.
            if (value.name().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return null;
    }

    public static Collection getNames(boolean colors, boolean formats) {
        List names = new ArrayList();
        for (ColorCodes value : values()) {
            // A constant is skipped only when it is a colour and colors is false, or a format and
            // formats is false; RESET is neither, so it is always listed, and getNames(false,
            // false) returns just "reset".
            if ((!value.isColor() || colors) && (!value.isFormat() || formats)) {
                // toLowerCase with no argument uses the default locale.
                names.add(value.name().toLowerCase());
            }
        }
        return names;
    }
}
