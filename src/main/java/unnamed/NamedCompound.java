/*
 * A tag extending AbstractTag that carries a fixed name. Equality needs the same name plus the
 * superclass check, and copy builds a new instance with duplicated data and copied children.
 */
package unnamed;

public final class NamedCompound extends AbstractTag {

    private final String name;

    @Override
    public String toString() {
        return PreferenceStore.unscramble("") + name + '\'' + GameApplet.decodeString("")
                + value + PreferenceStore.unscramble("") + this.getValue()
                + '}';
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other) return true;
        if (!(other instanceof NamedCompound)) return false;
        NamedCompound that = (NamedCompound) other;
        // The name is compared through the other tag's getId, so this name must be non-null.
        return (this.name.equals(that.getId()) && super.equals(other));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public NamedCompound copy() {
        // Each child is replaced by the result of its own copy() rather than shared with the
        // original.
        NamedCompound nbtTagString = new NamedCompound(this.name);
        nbtTagString.setData(this.getData().duplicate());

        for (TreeNode child : this.getChildren()) {
            nbtTagString.addChild(child.copy());
        }

        return nbtTagString;
    }

    public NamedCompound(String name) {
        this.name = name;
    }

    public String getId() {
        return name;
    }
}
