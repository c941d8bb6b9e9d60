package unnamed;

public final class CountText {
    /**
     * Returns its argument as is; the text is not changed.
     */
    public static String decode(String text) {
        return text;
    }
}
