/*
 * Carries fixed settings, namely a duration, a mode, two flags and a TokenKind, plus a mutable
 * label and dirty and paused flags. The mutators return this so calls can chain. Several getters
 * are second names for the same fields: getSeed reads durationMillis, getTerrainType the
 * animation, getServerName the label, isPublic looping and getCapacity dirty. Instances come from
 * the full constructor or from a StatusReport.
 */
package unnamed;

public final class FrameInfo {
    private final long durationMillis;
    private final Kind mode;
    private final boolean reversed;
    private final boolean looping;
    private final TokenKind animation;
    private boolean dirty;
    private boolean paused;
    private String label;
    private static final String EMPTY = "";

    public boolean isPaused() {
        return this.paused;
    }

    /**
     * DEMO is one shared static instance, so marking, pausing or relabelling it changes it for
     * every caller.
     */
    public FrameInfo markDirty() {
        this.dirty = true;
        return this;
    }

    public boolean isLooping() {
        return this.looping;
    }

    public TokenKind getAnimation() {
        return this.animation;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    /**
     * Maps getDuration to durationMillis, getKind to mode, isFlagged to reversed, isVisible to
     * looping and getStack to animation.
     */
    public FrameInfo(StatusReport statusReport) {
        this(statusReport.getDuration(), statusReport.getKind(), statusReport.isFlagged(), statusReport.isVisible(),
                statusReport.getStack());
    }

    public long getDurationMillis() {
        return this.durationMillis;
    }

    public FrameInfo(long durationMillis, Kind mode, boolean reversed,
                     boolean looping, TokenKind animation) {
        this.label = "";
        this.durationMillis = durationMillis;
        this.mode = mode;
        this.reversed = reversed;
        this.looping = looping;
        this.animation = animation;
    }

    public FrameInfo setLabel(String string) {
        this.label = string;
        return this;
    }

    public boolean isReversed() {
        return this.reversed;
    }

    public FrameInfo pause() {
        this.paused = true;
        return this;
    }

    public String getLabel() {
        return this.label;
    }

    public long getSeed() {
        return this.durationMillis;
    }

    public TokenKind getTerrainType() {
        return this.animation;
    }

    public String getServerName() {
        return this.label;
    }

    public boolean isPublic() {
        return this.looping;
    }

    public boolean getCapacity() {
        return this.dirty;
    }

    public Kind getMode() {
        return this.mode;
    }

    public static Kind modeFor(int n) {
        return Kind.fromId(n);
    }

    /** The demo world's settings (the title menu's demo button): survival, structures on, not hardcore, the default world type; its seed is a hidden string's hash. */
    public static final FrameInfo DEMO = new FrameInfo(FrameInfo.decode("").hashCode(), Kind.NONE, true, false, TokenKind.BOOLEAN);

    /**
     * Returns its argument unchanged, so DEMO's seed is that argument's String hashCode widened to
     * long.
     */
    public static String decode(String text) {
        return text;
    }

    // Decodes from the last character backwards, alternating two XOR keys.
    public static String unscramble(String encoded) {
        int altKey = 98;
        int length = encoded.length();
        char[] cs = new char[length];
        // Key 7 applies to the last character, then 98 to the one before, alternating toward index
        // 0; in a two-character input, index 1 uses 7 and index 0 uses 98.
        int key = 7;
        int index = length - 1;
        do {
            if (index < 0) {
                break;
            }
            cs[index] = (char) (encoded.charAt(index) ^ key);
            index--;
            if (index < 0) {
                break;
            }
            cs[index] = (char) (encoded.charAt(index) ^ altKey);
            index--;
        } while (true);
        return new String(cs);
    }

}
