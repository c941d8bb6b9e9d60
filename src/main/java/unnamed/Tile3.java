/*
 * Record tied to a Material kind, holding a level, a countdown timer and lit, dirty and blocked
 * flags. tick counts the timer down and, when the material's shouldTick agrees, calls updateFire
 * through performAction. mergeFrom combines two records, writeTo and readFrom move the record
 * through a CompoundTag, and toString builds a label from the material name.
 */
package unnamed;

public final class Tile3 implements ValueSource {
    /**
     * Index into Material.values. getName, performAction, tick and toString index with it
     * directly, so it must be valid there.
     */
    private int kind;
    private int timer;
    /**
     * Affects equals and toString, but writeTo does not save it and the copy constructor does not
     * copy it.
     */
    private boolean dirty;
    private int level;
    private boolean lit;
    /**
     * Not part of equals, hashCode, the tag format or the copy constructor.
     */
    private boolean blocked;
    private static final String EMPTY_TEXT = "";

    public int getKind() {
        return this.kind;
    }

    @Override
    public int getValue() {
        return this.getKind();
    }

    private int decrementTimer() {
        // Pre-decrement, so it returns the new value.
        return --this.timer;
    }

    public boolean isBlocked() {
        return this.blocked;
    }

    public boolean isUnset() {
        return this.isBlocked();
    }

    // XORs the characters from the last one backwards, alternating between two keys.
    public static String unscramble(String text) {
        int length = text.length();
        char[] chars = new char[length];
        int secondKey = 5 << 4 ^ 1 << 1;
        int index;
        int cursor = index = length - 1;
        int firstKey = (3 ^ 5) << 3;
        for (; cursor >= 0; cursor = index) {
            int current = index;
            char charAt = text.charAt(current);
            index--;
            chars[current] = (char) (charAt ^ firstKey);
            if (index < 0) {
                break;
            }
            int next = index;
            index--;
            chars[next] = (char) (text.charAt(next) ^ secondKey);
        }
        return new String(chars);
    }

    public boolean isLit() {
        return this.lit;
    }

    public static Tile3 readFrom(CompoundTag tag) {
        byte kind;
        // kind must be a non-negative index into Material.values with a non-null entry. Otherwise
        // null is returned and no other key is read.
        if ((kind = tag.getByte(FileTransfer.xorChars(""))) >= 0 && kind < Material.values.length
                && Material.values[kind] != null) {
            // The level is read as a byte, so it ranges from -128 to 127.
            byte level = tag.getByte(ObjectLoader.unscrambleString(""));
            int timer = tag.getInt(FileTransfer.xorChars(""));
            boolean lit = tag.getBoolean(ObjectLoader.unscrambleString(""));
            // Argument order is kind, timer, level, lit, and dirty and blocked start false.
            return new Tile3(kind, timer, level, lit);
        }
        return null;
    }

    public void mergeFrom(Tile3 other) {
        // A kind mismatch only prints to System.err, and the merge still proceeds.
        if (this.kind != other.kind) {
            System.err.println(FileTransfer.xorChars(""));
        }
        // Rules in priority order: a higher level takes other's level and timer, and an equal
        // level takes the longer timer. Otherwise lit can only be switched off. For example, this
        // at level 1 timer 100 merged with other at level 1 timer 200 ends with timer 200 and lit
        // unchanged.
        if (other.level > this.level) {
            this.level = other.level;
            this.timer = other.timer;
            return;
        }
        if (other.level == this.level && this.timer < other.timer) {
            this.timer = other.timer;
            return;
        }
        if (!other.lit && this.lit) {
            this.lit = other.lit;
        }
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public String getName() {
        // Throws if kind is outside Material.values or its entry is null.
        return Material.values[this.kind].getName();
    }

    public Tile3(int kind, int timer) {
        this(kind, timer, 0);
    }

    public Tile3(int kind, int timer, int level) {
        this(kind, timer, level, false);
    }

    public Tile3(int kind, int timer, int level, boolean lit) {
        this.kind = kind;
        this.timer = timer;
        this.level = level;
        this.lit = lit;
    }

    /**
     * Copies kind, timer and level only, so lit, dirty and blocked start false.
     */
    public Tile3(Tile3 other) {
        this.kind = other.kind;
        this.timer = other.timer;
        this.level = other.level;
    }

    public int getTimer() {
        return this.timer;
    }

    public void performAction(Creature3 creature) {
        // Does nothing once the timer has reached 0.
        if (this.timer > 0) {
            Material.values[this.kind].updateFire(creature, this.level);
        }
    }

    public int getLevel() {
        return this.level;
    }

    public int getAmplifier() {
        return this.getLevel();
    }

    /**
     * Returns the same tag for chaining. Kind and level are cast to byte, so values above 127
     * wrap; for example, kind 200 is stored as -56, which readFrom then rejects.
     */
    public CompoundTag writeTo(CompoundTag tag) {
        tag.putByte(ObjectLoader.unscrambleString(""), (byte) this.getKind());
        tag.putByte(FileTransfer.xorChars(""), (byte) this.getLevel());
        tag.putInt(ObjectLoader.unscrambleString(""), this.getTimer());
        tag.putBoolean(FileTransfer.xorChars(""), this.isLit());
        return tag;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * The shouldTick check sees the timer before this tick's decrement. A timer of 1 may act,
     * drops to 0 and returns false. A timer at or below 0 is left unchanged.
     */
    public boolean tick(Creature3 creature) {
        if (this.timer > 0) {
            if (Material.values[this.kind].shouldTick(this.timer, this.level)) {
                this.performAction(creature);
            }
            this.decrementTimer();
        }
        return this.timer > 0;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Tile3)) {
            return false;
        }
        Tile3 tile = (Tile3) other;
        return this.kind == tile.kind && this.level == tile.level && this.timer == tile.timer
                && this.dirty == tile.dirty && this.lit == tile.lit;
    }

    @Override
    public String toString() {
        String empty = "";
        String text;
        // A level above 0 is shown as level plus one followed by the timer, so level 1 appears as
        // 2. Level 0 shows only the timer.
        if (this.getLevel() > 0) {
            text = new StringBuilder().insert(0, this.getName()).append(ObjectLoader.unscrambleString(""))
                    .append(this.getLevel() + 1).append(FileTransfer.xorChars("")).append(this.getTimer())
                    .toString();
        } else {
            text = new StringBuilder().insert(0, this.getName()).append(ObjectLoader.unscrambleString(""))
                    .append(this.getTimer()).toString();
        }
        if (this.dirty) {
            text = new StringBuilder().insert(0, text).append(FileTransfer.xorChars("")).toString();
        }
        // For flammable materials, the whole text is wrapped between a prefix and a suffix.
        if (Material.values[this.kind].isFlammable()) {
            return new StringBuilder().insert(0, ObjectLoader.unscrambleString("")).append(text)
                    .append(FileTransfer.xorChars("")).toString();
        }
        return text;
    }

    @Override
    public int hashCode() {
        // Uses kind only, which equal tiles always share, so it stays consistent with equals.
        return this.kind;
    }
}
