/*
 * Lookup key wrapping one string: equals and hashCode both defer to the string, so two TextKeys
 * with equal text act as the same map key, and toString wraps the value in decoded text.
 */
package unnamed;

public final class TextKey implements LookupKey
{
    private String value;

    public String getValue() {
        return this.value;
    }
    
    public TextKey(final String value) {
        super();
        this.value = value;
    }
    
    @Override
    public int hashCode() {
        return this.value.hashCode();
    }
    
    @Override
    public boolean equals(final Object o) {
        return o instanceof TextKey && ((TextKey)o).value.equals(this.value);
    }
    
    @Override
    public String toString() {
        return TextDecoder.decodeString("") + this.value + StringDecoder.xorTransform("");
    }
}
