/*
 * Key holding a namespace and a path, compared and hashed only by the lower-cased path, so keys
 * that differ only in namespace or in path case are equal. The path is lower-cased once in the
 * constructor, which throws NullPointerException for a null path.
 */
package unnamed;

public final class ResourceKey
{
    private String namespace;
    private String path;
    private String lowerPath;
    
    public ResourceKey(final String an, final String p) {
        this.namespace = an;
        this.path = p;
        this.lowerPath = p.toLowerCase();
    }
    
    public boolean containsPlus() {
        if (this.namespace.indexOf(43) >= 0) {
            return true;
        }
        return false;
    }
    
    public static String decodeKey(final String s) {
        final int a = 3 ^ 5 << 3;
        final int b = 3 ^ 5 ^ 2 << 3;
        final int c = 1 ^ 3 << 3;
        // Because << binds tighter than ^, each key mixes a small constant with a shifted one. The
        // last character always takes c, so a three-character input uses c, b and c at indices 2,
        // 1 and 0.
        final int length = s.length();
        final char[] chars = new char[length];
        // walks from the end, alternating between the two XOR keys
        for (int i = length - 1; i >= 0; ) {
            chars[i] = (char)(s.charAt(i) ^ c);
            if (--i < 0) {
                break;
            }
            chars[i] = (char)(s.charAt(i) ^ b);
            --i;
        }
        return new String(chars);
    }
    
    @Override
    public int hashCode() {
        return this.lowerPath.hashCode();
    }
    
    public String getNamespace() {
        return this.namespace;
    }
    
    public int compareToKey(final Object o) {
        if (o instanceof ResourceKey) {
            // Ordering is reversed: the other key's path is compared against this one, and any
            // non-key gives -1.
            return ((ResourceKey)o).lowerPath.compareTo(this.lowerPath);
        }
        return -1;
    }
    
    public String getPath() {
        return this.path;
    }
    
    @Override
    public String toString() {
        // No separator is inserted between namespace and path.
        return String.valueOf(this.getNamespace()) + this.getPath();
    }
    
    public boolean containsAt() {
        if (this.namespace.indexOf(64) >= 0) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o instanceof ResourceKey) {
            return ((ResourceKey)o).lowerPath.equals(this.lowerPath);
        }
        return false;
    }
    
    public boolean matchesLower(final String s) {
        return s.toLowerCase().equals(this.lowerPath);
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String unscramble(String text) {
        return text;
    }
}
