/*
 * Keeps string settings in a sorted map whose values are wrapped in TextEntry, which parses
 * boolean, int and double forms whenever text is set. The constructor seeds defaults under keys
 * produced by two decoders. loadFrom copies a CompoundTag in through setString, and toPropertyMap
 * writes only the text back out, so the parsed forms are rebuilt on the next load.
 */
package unnamed;

import java.util.Iterator;
import java.util.TreeMap;

import net.minecraft.client.main.Main;

public final class PropertyStore
{
    private static final String EMPTY = "";
    /**
     * Raw TreeMap from String key to TextEntry; sorted keys give getKeys and toPropertyMap their
     * order.
     */
    private TreeMap entries;

    public PropertyStore()
    {
        this.entries = new TreeMap();
        // put replaces any entry already stored under the same key.
        this.put(Main.XenoniIiIIiiiIiIi(""), "true");
        this.put(ScreenController.decodeString(""), "true");
        this.put(Main.XenoniIiIIiiiIiIi(""), ScreenController.decodeString(""));
        this.put(Main.XenoniIiIIiiiIiIi(""), "true");
        this.put(ScreenController.decodeString(""), "true");
        this.put(Main.XenoniIiIIiiiIiIi(""), "true");
        this.put(ScreenController.decodeString(""), "true");
        this.put(Main.XenoniIiIIiiiIiIi(""), "true");
        this.put(ScreenController.decodeString(""), "true");
    }

    public void loadFrom(CompoundTag tag)
    {
        Iterator keyIterator;
        // cursor and keyIterator refer to the same iterator throughout the loop.
        Iterator cursor = keyIterator = tag.getKeys().iterator();

        while (cursor.hasNext())
        {
            String key = (String)keyIterator.next();
            String value = tag.getString(key);
            cursor = keyIterator;
            // Existing keys, including seeded defaults, are updated in place; unknown keys are
            // added.
            this.setString(key, value);
        }
    }

    public String[] getKeys()
    {
        return (String[])this.entries.keySet().toArray(new String[0]);
    }

    public String getString(String key)
    {
        TextEntry entry;
        // A missing key yields the empty string instead of null.
        return (entry = (TextEntry)this.entries.get(key)) != null ? entry.getText() : "";
    }

    public boolean getBoolean(String key)
    {
        TextEntry entry;
        // A missing key yields false; otherwise the value comes from Boolean.parseBoolean.
        return (entry = (TextEntry)this.entries.get(key)) != null ? entry.getBooleanValue() : false;
    }

    public boolean containsKey(String key)
    {
        return this.entries.containsKey(key);
    }

    public void setString(String key, String value)
    {
        TextEntry entry;

        // Updates the existing entry's text and parsed forms rather than creating a new entry.
        if ((entry = (TextEntry)this.entries.get(key)) != null)
        {
            entry.set(value);
        }
        else
        {
            this.put(key, value);
        }
    }

    public CompoundTag toPropertyMap()
    {
        CompoundTag tag = new CompoundTag();
        Iterator keyIterator;
        Iterator cursor = keyIterator = this.entries.keySet().iterator();

        while (cursor.hasNext())
        {
            String key = (String)keyIterator.next();
            TextEntry entry = (TextEntry)this.entries.get(key);
            cursor = keyIterator;
            // Only the text is written; the parsed forms are dropped.
            tag.put(key, entry.getText());
        }

        return tag;
    }

    public void put(String key, String value)
    {
        this.entries.put(key, new TextEntry(value));
    }

    public static String decodeString(String encoded)
    {
        // Two fixed XOR keys: the last character uses evenKey, the one before it oddKey, and so on
        // toward index 0.
        int oddKey = 5 << 4 ^ 3;
        int evenKey = (3 ^ 5) << 4 ^ (3 ^ 5) << 1;
        int length = encoded.length();
        char[] decoded = new char[length];

        // Walks backwards from the last character, alternating between the two XOR keys
        for (int index = length - 1; index >= 0; )
        {
            decoded[index] = (char)(encoded.charAt(index--) ^ evenKey);

            if (index < 0)
            {
                break;
            }

            decoded[index] = (char)(encoded.charAt(index--) ^ oddKey);
        }

        return new String(decoded);
    }

    private static final class TextEntry
    {
        /**
         * Parsed forms cached by set so reads need no parsing.
         */
        private boolean booleanValue;
        private String text;
        private int intValue;
        private static final String EMPTY = "";
        private double doubleValue;

        TextEntry(String value)
        {
            this.set(value);
        }

        public void set(String value)
        {
            this.text = value;
            // parseBoolean never throws; it is true only for "true", ignoring case.
            this.booleanValue = Boolean.parseBoolean(value);

            try
            {
                // On a parse failure intValue keeps its previous value, or 0 for a new entry.
                this.intValue = Integer.parseInt(value);
            }
            catch (NumberFormatException e)
            {
                // not an integer; still try the double form below
            }

            try
            {
                this.doubleValue = Double.parseDouble(value);
            }
            catch (NumberFormatException e)
            {
                // On failure doubleValue likewise keeps its previous value.
                return;
            }
        }

        public String getText()
        {
            return this.text;
        }

        public boolean getBooleanValue()
        {
            return this.booleanValue;
        }
    }
}
