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
    public boolean equals(Object arg0)
    {
        if (this == arg0) return true;
        if (!(arg0 instanceof NamedCompound)) return false;
        NamedCompound nbtTagString = (NamedCompound) arg0;
        return (this.name.equals(nbtTagString.getId()) && super.equals(arg0));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public NamedCompound copy() {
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
