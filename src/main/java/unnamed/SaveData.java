package unnamed;

public final class SaveData {
    public int level = 0x4;
    private boolean enabled;
    public boolean visible;
    private boolean locked;
    private String label;
    private static final String EMPTY = "";
    public String title;
    public String owner;
    public String parent;
    public String description;
    public String version;
    private boolean dirty;
    public String key;
    public long timestamp;
    public String note = "";

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.dirty = false;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getLabel() {
        return this.label;
    }

    public CompoundTag toNbt() {
        CompoundTag tag = new CompoundTag();
        tag.setString(TextComponent.decodeString(""), this.title);
        tag.setString(StepSound.decodeString(""), this.description);
        tag.setBoolean(TextComponent.decodeString(""), this.locked);
        if (this.label != null) {
            tag.setString(StepSound.decodeString(""), this.label);
        }
        if (!this.dirty) {
            tag.setBoolean(TextComponent.decodeString(""), this.enabled);
        }
        return tag;
    }

    public SaveData(String title, String description) {
        this.dirty = true;
        this.title = title;
        this.description = description;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public static SaveData fromNbt(CompoundTag nbt) {
        SaveData data = new SaveData(nbt.getString(StepSound.decodeString("")), nbt.getString(TextComponent.decodeString("")));
        data.locked = nbt.getBoolean(StepSound.decodeString(""));
        if (nbt.hasKey(TextComponent.decodeString(""), 8)) {
            data.setLabel(nbt.getString(StepSound.decodeString("")));
        }
        if (nbt.hasKey(TextComponent.decodeString(""), 99)) {
            data.setEnabled(nbt.getBoolean(StepSound.decodeString("")));
        }
        return data;
    }

    // XORs the characters from the end backwards, alternating between two keys.
    public static String decodeString(String encoded) {
        int unused = 4 << 4 ^ 1 << 1;
        int length = encoded.length();
        char[] chars = new char[length];
        int secondKey = 2 << 3 ^ 3;
        int index;
        int cursor = index = length - 1;
        int firstKey = (2 ^ 5) << 4 ^ (2 << 2 ^ 1);
        for (; cursor >= 0; cursor = index) {
            int position = index;
            char current = encoded.charAt(position);
            index--;
            chars[position] = (char) (current ^ firstKey);
            if (index < 0) {
                break;
            }
            int nextPosition = index;
            index--;
            chars[nextPosition] = (char) (encoded.charAt(nextPosition) ^ secondKey);
        }
        return new String(chars);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public static String decodeLabel(String text) {
        return text;
    }
}
