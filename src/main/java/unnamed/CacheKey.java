/*
 * Pairs a KeyKind with a TreeNode so the pair can serve as a value-based key, with equals and
 * hashCode agreeing on both parts. Several getters return the same two fields under different
 * names. A static helper reverses an alternating two-key XOR over a string's characters.
 */
package unnamed;

public final class CacheKey
{
    private final TreeNode value;
    private final KeyKind type;
    private static final String emptyString;
    
    public CacheKey(final KeyKind type, final TreeNode value) {
        this.type = type;
        this.value = value;
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        final CacheKey that = (CacheKey)obj;
        if (this.type != that.type) {
            return false;
        }
        if (this.value != null) {
            if (!this.value.equals(that.value)) {
                return false;
            }
        }
        else if (that.value != null) {
            return false;
        }
        return true;
    }
    
    public KeyKind getAction() {
        return this.type;
    }

    public KeyKind getType() {
        return this.type;
    }
    
    public TreeNode getValue() {
        return this.value;
    }

    public KeyKind getKey() {
        return this.type;
    }

    public TreeNode getNode() {
        return this.value;
    }
    
    @Override
    public int hashCode() {
        // Combines the parts the same way equals compares them, and a null node adds 0, so keys
        // that are equal hash the same. The kind must be non-null here.
        return 31 * this.type.hashCode() + ((this.value != null) ? this.value.hashCode() : 0);
    }
    
    public static String decodeString(final String encoded) {
        // Shift binds tighter than XOR, so keyA is (1<<3)^3 = 11 and keyB is (5<<3)^1 = 41.
        final int keyA = 1 << 3 ^ 3;
        final int keyB = 5 << 3 ^ 1;
        final int length = encoded.length();
        final char[] result = new char[length];
        int i;
        int charIndex;
        // Walks from the end, alternating the two keys
        for (i = (charIndex = length - 1); i >= 0; i = charIndex) {
            result[charIndex] = (char)(encoded.charAt(charIndex) ^ keyA);
            charIndex = --i;
            // For a length of 3, index 2 takes keyA, index 1 keyB and index 0 keyA. This break
            // stops an odd-length string once index 0 is done.
            if (i < 0) {
                break;
            }
            result[charIndex] = (char)(encoded.charAt(charIndex) ^ keyB);
            charIndex = --i;
        }
        return new String(result);
    }
    
    @Override
    public String toString() {
        // Joins the decoded prefix, the kind, a decoded separator and the node, then closes with a
        // quote and a brace.
        return new StringBuilder().insert(0, SceneRenderer.decodeString("")).append(this.type).append(CuboidModel.xorDecode("")).append(this.value).append('\'').append('}').toString();
    }
    
    static {
        emptyString = "";
    }
}
