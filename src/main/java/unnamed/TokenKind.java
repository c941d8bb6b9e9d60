/*
 * Defines five kinds, built in the static block with codes 0 to 3 and 8. Each constructor
 * registers its kind into the 16-slot VALUES table at its code, which getCode and getIndex both
 * return. The other slots stay null. Flags are set only through private chained calls made in the
 * static block. fromName searches the table by label, ignoring case.
 */
package unnamed;

public final class TokenKind
{
    private final String label;
    private final int code;
    private final int trueValue;
    private boolean catchFlag;
    private boolean superFlag;
    private boolean flagged;
    private static final String EMPTY = "";
    public static final TokenKind FINAL;
    public static final TokenKind NEW;
    public static final TokenKind LONG;
    public static final TokenKind VOID;
    public static final TokenKind BOOLEAN;
    public static final TokenKind[] VALUES;
    
    /**
     * Only BOOLEAN with an argument of 0 maps to FINAL; every other kind and argument returns
     * itself.
     */
    public TokenKind resolveVariant(final int n) {
        if (this == TokenKind.BOOLEAN && n == 0) {
            return TokenKind.FINAL;
        }
        return this;
    }
    
    public String describe() {
        return new StringBuilder().append(NameDecoder.decodeString("")).append(this.label).toString();
    }
    
    public boolean isCatch() {
        return this.catchFlag;
    }
    
    private TokenKind(final int code, final String label, final int trueValue) {
        this.label = label;
        this.trueValue = trueValue;
        // Defaults to true because the XOR gives 4. Of the shown kinds, only FINAL clears it,
        // through withFlag(false).
        this.flagged = (0x80 ^ 0x84) != 0x0;
        this.code = code;
        // Self-registers by code, so VALUES must exist before any constructor runs. A repeated
        // code overwrites the earlier entry, and a code of 16 or more throws
        // ArrayIndexOutOfBoundsException.
        TokenKind.VALUES[code] = this;
    }
    
    public int getCode() {
        return this.code;
    }

    public int getIndex() {
        return this.code;
    }
    
    private TokenKind markCatch() {
        this.catchFlag = ((0x72 ^ 0x7A) != 0x0);
        return this;
    }
    
    private TokenKind withFlag(final boolean flagged) {
        this.flagged = flagged;
        return this;
    }
    
    public String getName() {
        return this.label;
    }
    
    private TokenKind markSuper() {
        this.superFlag = ((0x80 ^ 0x85) != 0x0);
        return this;
    }
    
    public boolean isSuper() {
        return this.superFlag;
    }
    
    /**
     * Kinds built through this constructor get a trueValue of 0.
     */
    private TokenKind(final int n, final String s) {
        this(n, s, "".length());
    }
    
    public boolean isFlagged() {
        return this.flagged;
    }
    
    public int getTrueValue() {
        return this.trueValue;
    }
    
    public String describeFull() {
        return new StringBuilder().append(this.describe()).append(LabelDecoder.decodeString("")).toString();
    }
    
    /**
     * Linear scan that skips empty slots and returns the first label that matches ignoring case.
     * It returns null when nothing matches, including for a null argument.
     */
    public static TokenKind fromName(final String s) {
        int i = "".length();
        while (i < TokenKind.VALUES.length) {
            if (TokenKind.VALUES[i] != null && TokenKind.VALUES[i].label.equalsIgnoreCase(s)) {
                return TokenKind.VALUES[i];
            }
            ++i;
        }
        return null;
    }
    
    static {
        // Created before the constants because each constructor writes into it; 0x41 ^ 0x51 gives
        // 16 slots.
        VALUES = new TokenKind[0x41 ^ 0x51];
        // BOOLEAN is the only kind marked super and the only one with trueValue 1.
        BOOLEAN = new TokenKind(0, NameDecoder.decodeString(""), 1).markSuper();
        LONG = new TokenKind("".length() + " ".length(), LabelDecoder.decodeString(""));
        NEW = new TokenKind(2, NameDecoder.decodeString(""));
        // VOID is the only kind marked catch.
        VOID = new TokenKind(3, LabelDecoder.decodeString("")).markCatch();
        FINAL = new TokenKind(8, NameDecoder.decodeString(""), 0).withFlag(false);
    }
}
