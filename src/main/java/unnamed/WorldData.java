/*
 * Holds a set of public settings, two curves, a table of SectionData slots and a 96-entry level
 * table. Level numbers start at 1 and map to slot indexes. Slot 0 is kept non-null as the
 * fallback, so slot lookups by index or by level always land on an existing section once
 * construction finishes.
 */
package unnamed;

public final class WorldData
{

    public int getSlotCount()
    {
        return slots.length;
    }

    public Curve getCurve()
    {
        return curve;
    }

    public WorldData()
    {
        name = "";
        setCurve(new Curve());
        setDefaultCurve(new Curve());
        levels = new int[96];
        // This creates slot 0, which getSlot depends on.
        setSlotCount(1);
    }

    public void setCurve(Curve curve1)
    {
        // A null argument is ignored and the previous curve is kept.
        if (curve1 != null)
        {
            curve = curve1;
        }
    }

    public Curve getDefaultCurve()
    {
        return defaultCurve;
    }

    public SectionData getSlot(int i)
    {
        SectionData slot1 = null;
        // An index out of range or an empty slot both fall back to slot 0.
        if (i >= 0 && i < slots.length)
        {
            slot1 = slots[i];
        }
        if (slot1 == null)
        {
            slot1 = slots[0];
        }
        return slot1;
    }

    public void setSlotCount(int i)
    {
        // Counts below 1 are clamped, so setSlotCount(0) yields one slot. The old array and its
        // sections are discarded.
        if (i < 1)
        {
            i = 1;
        }
        slots = new SectionData[i];
        setSlot(0, null);
    }

    public void setVersion(int count)
    {
        setSlotCount(count);
    }

    public void setSection(int i, SectionData section)
    {
        setSlot(i, section);
    }

    public void setSlot(int i, SectionData slot1)
    {
        if (i >= 0 && i < slots.length)
        {
            // Writing null into slot 0 is undone at once by the refill below.
            slots[i] = slot1;
        }
        if (slots[0] == null)
        {
            slots[0] = new SectionData();
        }
    }

    // Decodes by XOR-ing characters from the end, alternating two keys
    public static String unscramble(String s)
    {
        int get = (3 ^ 5) << 4;
        int i = s.length();
        char ac[] = new char[i];
        int j = 4 << 3;
        int k = 5 << 4 ^ (3 ^ 5) << 1;
        // The loop walks backwards from the last character, XORing it with k and the one before
        // with j, and alternating from there. For length 3, index 2 uses k, index 1 uses j and
        // index 0 uses k. An empty string returns empty.
        for (int l = i - 1; l >= 0;)
        {
            int i1 = l--;
            ac[i1] = (char)(s.charAt(i1) ^ k);
            if (l < 0)
            {
                break;
            }
            int l1 = l--;
            ac[l1] = (char)(s.charAt(l1) ^ j);
        }

        return new String(ac);
    }

    public void setLevel(int i, int j)
    {
        // Levels are 1-based: level 1 writes levels[0], while 0 or anything above 96 is ignored.
        if (i > 0 && i <= levels.length)
        {
            levels[i - 1] = j;
        }
    }

    public SectionData getSlotForLevel(int i)
    {
        // Unset or out-of-range levels resolve to index 0, which is slot 0.
        int j = 0;
        if (i > 0 && i <= levels.length)
        {
            j = levels[i - 1];
        }
        return getSlot(j);
    }

    public void setDefaultCurve(Curve curve1)
    {
        if (curve1 != null)
        {
            defaultCurve = curve1;
        }
    }

    public int mode;
    public int slot;
    private int levels[];
    public int count;
    public int tick;
    private SectionData slots[];
    public String name;
    private Curve curve;
    private Curve defaultCurve;
    public boolean enabled;
    public boolean active;
    public int flags;

    public static String decodeString(String text) {
        return text;
    }
}
