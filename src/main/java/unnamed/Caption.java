/*
 * Holds one mutable text value, given at construction and replaceable through its setter.
 */
package unnamed;

public final class Caption extends ModuleBase {
    private String text;

    public Caption(String string) {
        this.text = string;
    }

    public void setText(String string) {
        this.text = string;
    }

    public String getText() {
        return this.text;
    }

}
