/*
 * Identifier made of a namespace and a path, compared by value so instances work as map keys. The
 * single-string constructor splits at the first colon and lower-cases the namespace. The
 * two-argument form keeps case and uses "minecraft" for a null or empty namespace.
 */
package unnamed;

import org.apache.commons.lang3.Validate;

public class ResourceLocation {
    private final String path;
    private static final String EMPTY_KEY = "";
    private final String namespace;
    
    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal instances hash alike.
        return 31 * this.namespace.hashCode() + this.path.hashCode();
    }
    
    public ResourceLocation(final String location) {
        String s = "minecraft";
        String s2 = location;
        // 58 is the colon. "foo:bar/baz" gives namespace foo and path bar/baz, while "a:x" and
        // ":x" keep minecraft because only an index above 1 replaces it, yet the prefix is still
        // dropped from the path.
        final int i = location.indexOf(58);
        if (i >= 0) {
            s2 = location.substring(i + 1, location.length());
            if (i > 1) {
                s = location.substring(0, i);
            }
        }
        // Only this constructor lower-cases, so "Foo:x" and the pair ("Foo", "x") are not equal.
        this.namespace = s.toLowerCase();
        this.path = s2;
    }

    // Decodes from the end, XOR-ing characters alternately with two keys.
    public static String unscrambleString(final String input) {
        int i = 3 << 3;
        final int j = input.length();
        final char[] achar = new char[j];
        int j2 = (3 ^ 5) << 4 ^ 1 << 1;
        int s = j;
        int k = 4 << 3 ^ 4;
        // Fills two characters per pass from the end, and the output keeps the input's length.
        while (s-- > 0) {
            achar[s] = (char)(input.charAt(s) ^ k);
            if (s-- <= 0) {
                break;
            }
            achar[s] = (char)(input.charAt(s) ^ j2);
        }
        return new String(achar);
    }
    
    @Override
    public String toString() {
        // Namespace and path joined by a separator taken from BlockStrings.
        return new StringBuilder().insert(0, this.namespace).append(BlockStrings.decodeString("")).append(this.path).toString();
    }
    
    public ResourceLocation(final String namespace, final String path) {
        // A null path makes Validate.notNull throw a NullPointerException.
        Validate.notNull((Object)path);
        if (namespace == null || namespace.length() == 0) {
            this.namespace = "minecraft";
        }
        else {
            this.namespace = namespace;
        }
        this.path = path;
    }
    
    public String getPath() {
        return this.path;
    }
    
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResourceLocation)) {
            return false;
        }
        final ResourceLocation resourcelocation = (ResourceLocation)other;
        return this.namespace.equals(resourcelocation.namespace) && this.path.equals(resourcelocation.path);
    }
    
    public String getNamespace() {
        return this.namespace;
    }

    /**
     * Returns the same value as getNamespace.
     */
    public String getDomain() {
        return this.namespace;
    }

    /**
     * Returns its argument unchanged.
     */
    public static String decodeString(String text) {
        return text;
    }
}
