/*
 * Holds a table of reader cells reached through an int slot table, plus a 1-based table of
 * WorldData row slots and an int flag table. Every getter bounds-checks its index and falls back
 * instead of throwing: cells and row slots fall back to shared default objects, and flags fall
 * back to 128. Setters drop out-of-range writes without notice. Each count setter reallocates its
 * array and discards what it held, so counts must be set before entries are filled.
 */
package unnamed;

public final class Board {
    public String title = "";
    public int columns;
    public int rows;
    public int width;
    private WorldData[] rowSlots;
    private int[] slots;
    private int[] flags;
    private ByteArrayReader[] cells;
    public int cellCount;
    private WorldData defaultSlot;
    private ByteArrayReader defaultCell;
    public boolean visible;
    public boolean active;
    public int spare;

    /**
     * Resolves two levels: slots[i] gives a cell index, which getCell then resolves. After
     * setSlot(0, 3), setCells(4) and setCell(3, c), getCellAt(0) returns c; any i outside the slot
     * table returns defaultCell.
     */
    public ByteArrayReader getCellAt(int i) {
        ByteArrayReader cell = defaultCell;
        if (i >= 0 && i < this.slots.length) {
            cell = getCell(this.slots[i]);
        }
        return cell;
    }

    public int getRowSlotCount() {
        return this.rowSlots.length;
    }

    /**
     * The channel and order accessors are second names for the flag and slot tables, and
     * getPattern is getCellAt.
     */
    public int getChannelCount() {
        return getFlagCount();
    }

    public int getChannelPanning(int channel) {
        return getFlag(channel);
    }

    public int getOrderCount() {
        return getSlotCount();
    }

    public ByteArrayReader getPattern(int order) {
        return getCellAt(order);
    }

    public int getCellArrayLength() {
        return this.cells.length;
    }

    // Decodes from the last character backwards, alternating two XOR keys.
    public static String unscramble(String encoded) {
        int altKey = 116;
        int length = encoded.length();
        char[] cs = new char[length];
        // Key 98 applies to the last character and altKey to the one before it, alternating toward
        // index 0; in a three-character input, indices 2 and 0 use 98 and index 1 uses 116.
        int key = 98;
        int index = length - 1;
        do {
            if (index < 0) {
                break;
            }
            cs[index] = (char) (encoded.charAt(index) ^ key);
            index--;
            if (index < 0) {
                break;
            }
            cs[index] = (char) (encoded.charAt(index) ^ altKey);
            index--;
        } while (true);
        return new String(cs);
    }

    public void setCell(int slot, ByteArrayReader cell) {
        if (slot >= 0 && slot < this.cells.length)
            this.cells[slot] = cell;
    }

    public void setRowSlotCount(int i) {
        if (i < 0) {
            i = 0;
        }

        this.rowSlots = new WorldData[i];
    }

    public void setFlag(int idx, int flag) {
        if (idx >= 0 && idx < this.flags.length) {
            this.flags[idx] = flag;
        }
    }

    /**
     * Allocates every array before any getter can run, with one flag, one slot, no cells and no
     * row slots; the two defaults made here serve every fallback lookup.
     */
    public Board() {
        setFlagCount(1);
        setSlotCount(1);
        setCells(0);
        setRowSlotCount(0);
        this.defaultCell = new ByteArrayReader();
        this.defaultSlot = new WorldData();
    }

    public int getSlotCount() {
        return this.slots.length;
    }

    public int getFlag(int idx) {
        int flag = 128;
        if (idx >= 0 && idx < this.flags.length) {
            flag = this.flags[idx];
        }

        return flag;
    }

    public WorldData getRowSlot(int idx) {
        WorldData slot = null;
        // Valid indices run from 1 through length and are stored at idx - 1, so index 0 always
        // yields defaultSlot, as does an entry never set.
        if (idx > 0 && idx <= this.rowSlots.length) {
            slot = this.rowSlots[idx - 1];
        }

        if (slot == null) {
            slot = this.defaultSlot;
        }

        return slot;
    }

    public int getFlagCount() {
        return this.flags.length;
    }

    public void setFlagCount(int i) {
        // At least one flag is always kept, so index 0 is always in range.
        if (i < 1) {
            i = 1;
        }

        this.flags = new int[i];
    }

    public void setSlotCount(int i) {
        if (i < 0) {
            i = 0;
        }

        this.slots = new int[i];
    }

    public void setRowSlot(int idx, WorldData slot) {
        if (idx > 0 && idx <= this.rowSlots.length) {
            this.rowSlots[idx - 1] = slot;
        }
    }

    public ByteArrayReader getCell(int idx) {
        ByteArrayReader cell = null;
        if (idx >= 0 && idx < this.cells.length) {
            cell = this.cells[idx];
        }

        if (cell == null) {
            cell = this.defaultCell;
        }

        return cell;
    }

    public void setSlot(int slot, int flag) {
        if (slot >= 0 && slot < this.slots.length) {
            this.slots[slot] = flag;
        }
    }

    public void setCells(int count) {
        if (count < 0) {
            count = 0;
        }

        this.cells = new ByteArrayReader[count];
    }

    /**
     * Returns its argument unchanged.
     */
    public static String decodeString(String text) {
        return text;
    }
}
