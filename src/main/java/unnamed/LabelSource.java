/*
 * Immutable pair of a label text and an address, both set once in the constructor.
 */
package unnamed;

/**
 * A server found on the local network (LabelRenderer's entry): the message it announces and its address.
 */
public class LabelSource {
    private final String labelText;
    private final String address;

    public LabelSource(String labelText, String address) {
        this.labelText = labelText;
        this.address = address;
    }

    public String getLabelText() {
        return this.labelText;
    }

    /**
     * Returns the address given to the constructor.
     */
    public String getLabelTextShadow() {
        return this.address;
    }
}
