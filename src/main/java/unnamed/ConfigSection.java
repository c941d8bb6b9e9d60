/*
 * Holds a configuration made of an ordered list of ItemStack lines, a version id and a map of
 * named property groups, and converts it to and from one delimited string. parse splits the string
 * into fields, builds the lines through parseLines and parseEntry, then reads the version and the
 * properties. An unreadable line list or an unknown format number falls back to createDefault.
 * Each line carries an offset equal to the sum of the counts before it, which updateOffsets
 * recomputes and parseEntry uses to clamp counts. toString writes format number 2, so parse reads
 * its output back through the full version-and-properties path.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ConfigSection
{

    private int version;
    /**
     * Maps a group name to an inner map of string key/value pairs; parse stores names lowercased
     * and toString lowercases them on output.
     */
    private final Map properties = new HashMap();
	
	private static final String EMPTY = "";
	

    /**
     * Splits the line list into entries and parses each one with the running total of earlier
     * counts as its offset, so later entries are clamped against what precedes them. Returns null
     * for null or empty input and as soon as any entry fails, which parse treats as a reason to
     * use the default.
     */
    private static List parseLines(String s)
    {
        if(s == null || s.length() < 1)
        {
            return null;
        }
        List list = new ArrayList();
        String as[];
        int k = (as = s.split(GeometryMath.xorChars(""))).length;
        int j1 = 0;
        for(int i1 = 0, l1 = 0; i1 < k; i1 = ++l1)
        {
            String s1 = as[i1];
            ItemStack itemstack1;
            if((itemstack1 = parseEntry(s1, j1)) == null)
            {
                return null;
            }
            list.add(itemstack1);
            j1 += itemstack1.getCount();
        }

        return list;
    }

    public int getVersion()
    {
        return version;
    }

	/**
	 * Ordered stack lines; getLines hands out this list for in-place changes, so callers must call
	 * updateOffsets after changing it.
	 */
	private final List lines;
	
    public List getLines()
    {
        return lines;
    }

    public void setVersion(int i)
    {
        version = i;
    }

    /**
     * Recomputes each line's offset as the sum of the counts before it; for counts 1, 2, 1 the
     * offsets become 0, 1 and 3.
     */
    public void updateOffsets()
    {
        int i = 0;
        Iterator iterator;
        ItemStack itemstack;
        for(iterator = lines.iterator(); iterator.hasNext(); i += itemstack.getCount())
        {
            itemstack = (ItemStack)iterator.next();
            itemstack.setOffset(i);
        }
    }

    /**
     * Writes the format number 2, then the lines joined by a separator, then the version, then
     * each property group as its lowercased name, optionally followed by its key/value pairs
     * wrapped in separators. With no properties a closing separator is appended instead.
     */
    @Override
    public String toString()
    {
        StringBuilder stringbuilder;
        (stringbuilder = new StringBuilder()).append(2);
        stringbuilder.append(Setting.decodeString(""));
        for(int i = 0; i < lines.size(); i++)
        {
            if(i > 0)
            {
                stringbuilder.append(GeometryMath.xorChars(""));
            }
            stringbuilder.append(((ItemStack)lines.get(i)).toString());
        }

        stringbuilder.append(Setting.decodeString(""));
        stringbuilder.append(version);
        if(!properties.isEmpty())
        {
            stringbuilder.append(GeometryMath.xorChars(""));
            int j = 0;
            for(Iterator iterator = properties.entrySet().iterator(); iterator.hasNext();)
            {
                java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
                if(j++ > 0)
                {
                    stringbuilder.append(Setting.decodeString(""));
                }
                stringbuilder.append(((String)entry.getKey()).toLowerCase());
                Map map;
                if(!(map = (Map)entry.getValue()).isEmpty())
                {
                    stringbuilder.append(GeometryMath.xorChars(""));
                    int k = 0;
                    for(Iterator iterator1 = map.entrySet().iterator(); iterator1.hasNext();)
                    {
                        java.util.Map.Entry entry1 = (java.util.Map.Entry)iterator1.next();
                        if(k++ > 0)
                        {
                            stringbuilder.append(Setting.decodeString(""));
                        }
                        stringbuilder.append((String)entry1.getKey());
                        stringbuilder.append("");
                        stringbuilder.append((String)entry1.getValue());
                    }

                    stringbuilder.append(GeometryMath.xorChars(""));
                }
            }

        } else
        {
            stringbuilder.append(Setting.decodeString(""));
        }
        return stringbuilder.toString();
    }

    public Map getProperties()
    {
        return properties;
    }

    /**
     * Builds the fallback used whenever parsing cannot proceed: the latest version, three lines
     * with counts 1, 2 and 1 and offsets 0, 1 and 3, and one property group with no entries.
     */
    public static ConfigSection createDefault()
    {
        ConfigSection configsection1;
        (configsection1 = new ConfigSection()).setVersion(Tile.latest.id);
        configsection1.getLines().add(new ItemStack(1, JavaKeywordConstants.LOG));
        configsection1.getLines().add(new ItemStack(2, JavaKeywordConstants.GRASS));
        configsection1.getLines().add(new ItemStack(1, JavaKeywordConstants.DIRT));
        configsection1.updateOffsets();
        configsection1.getProperties().put(GeometryMath.xorChars(""), new HashMap());
        return configsection1;
    }

    /**
     * A null string yields the default. When the split gives a single field, it is read as format
     * 0 holding only the line list; otherwise the first field is the format number, which falls
     * back to 0 if it is not an integer.
     */
    public static ConfigSection parse(String s)
    {
        if(s == null)
        {
            return createDefault();
        }
        int i = 0;
        String as[];
        // The -1 limit keeps trailing empty fields, so a string that ends in a separator still
        // counts its last field.
        if((as = s.split(Setting.decodeString(""), -1)).length == 1)
        {
            i = 0;
        } else
        {
            i = FastMath.parseIntOr(as[0], 0);
        }
        // Only format numbers 0 to 2 are accepted; any other value, such as 3 or -1, gives the
        // default.
        if(i < 0 || i > 2)
        {
            return createDefault();
        }
        ConfigSection configsection = new ConfigSection();
        // j indexes the next unread field: 0 for the one-field form, 1 after the format number.
        int j = as.length != 1 ? 1 : 0;
        Object obj;
        if((obj = parseLines(as[j++])) == null || ((List) (obj)).isEmpty())
        {
            return createDefault();
        }
        configsection.getLines().addAll(((java.util.Collection) (obj)));
        configsection.updateOffsets();
        // Format 0 carries no version, so the latest version id is used; a version field that is
        // not an integer also falls back to it.
        int k = Tile.latest.id;
        if(i > 0 && as.length > j)
        {
            k = FastMath.parseIntOr(as[j++], k);
        }
        configsection.setVersion(k);
        // Property groups are read only for formats 1 and 2 when a field remains, and the whole
        // field is lowercased, so inner keys and values become lowercase too. Otherwise one
        // default group with no entries is added.
        if(i > 0 && as.length > j)
        {
            String s1 = as[j++].toLowerCase();
            Map map;
            String as2[];
            int i1 = (as2 = s1.split(GeometryMath.xorChars(""))).length;
            // j is reused as the loop index over groups, since no further top-level fields are
            // read.
            j = 0;
            for(int l = 0; j < i1; j = ++l)
            {
                String s2 = as2[j];
                String as1[];
                // Empty group names are skipped; a group is stored even when it has no inner
                // entries.
                if((as1 = s2.split(Setting.decodeString(""), 2))[0].length() > 0)
                {
                    map = new HashMap();
                    configsection.getProperties().put(as1[0], map);
                    // The inner part must end with a closing separator and hold more than that one
                    // character; that character is stripped before the part is split into pairs.
                    if(as1.length > 1 && as1[1].endsWith(GeometryMath.xorChars("")) && as1[1].length() > 1)
                     {
                        String as3[];
                        int k1 = (as3 = as1[1].substring(0, as1[1].length() - 1).split(Setting.decodeString(""))).length;
                        for(int j2 = 0, i3 = 0; j2 < k1; j2 = ++i3)
                        {
                            String s3 = as3[j2];
                            String as4[];
                            // Pairs that do not split into exactly two parts are dropped without
                            // error.
                            if((as4 = s3.split("", 2))
                                    .length == 2)
                            {
                                map.put(as4[0], as4[1]);
                            }
                        }

                    }
                }
            }

        } else
        {
            configsection.getProperties().put(GeometryMath.xorChars(""), new HashMap());
        }
        return configsection;
    }

    public ConfigSection()
    {
    	this.lines = new ArrayList();
    }

    // Parses one "count<sep>id<sep>meta" entry; the count is clamped so the stack ends below 256
    private static ItemStack parseEntry(String entry, int offset)
    {
        String parts[] = entry.split(Setting.decodeString(""), 2);
        int count = 1;
        int meta = 0;
        // Without a count part the entry stands for a single item.
        if(parts.length == 2)
        {
            try
            {
                count = Integer.parseInt(parts[0]);
                // The clamp keeps offset plus count at no more than 256: at offset 250 a count of
                // 10 becomes 6, and at offset 0 a count of 256 stays 256.
                if(offset + count >= 256)
                {
                    count = 256 - offset;
                }
                // Negative counts become 0, including those the clamp produces when the offset is
                // already past 256, such as 256 - 300.
                if(count < 0)
                {
                    count = 0;
                }
            }
            catch(Throwable throwable)
            {
                // A count that is not an integer rejects the entry, and through parseLines the
                // whole line list.
                return null;
            }
        }
        int id;
        try
        {
            String idParts[] = parts[parts.length - 1].split(GeometryMath.xorChars(""), 2);
            id = Integer.parseInt(idParts[0]);
            if(idParts.length > 1)
            {
                meta = Integer.parseInt(idParts[1]);
            }
            // Unknown block ids are replaced by id 0 with meta 0 rather than failing the entry.
            if(Block.getById(id) == JavaKeywordConstants.INVALID)
            {
                id = 0;
                meta = 0;
            }
            // Meta values outside 0 to 15 reset to 0.
            if(meta < 0 || meta > 15)
            {
                meta = 0;
            }
        }
        catch(Throwable throwable)
        {
            return null;
        }
        ItemStack itemstack = new ItemStack(count, Block.getById(id), meta);
        itemstack.setOffset(offset);
        return itemstack;
    }
    
	/**
	 * Walks the string from its last character backwards, XOR-ing characters alternately with the
	 * first and the second key, so the key for a position depends on its distance from the end
	 * rather than from the start.
	 */
	public static String decryptString(String encrypted) {
		char[] out = new char[encrypted.length()];
		int hex1 = 2 << 3 ^ 5;
		int hex2 = (3 ^ 5) << 4 ^ 1 << 1;
		for (int i = encrypted.length() - 1; i >= 0; i--) {
			out[i] = (char) (encrypted.charAt(i--) ^ hex1);
			if (i < 0) {
				break;
			}
			out[i] = (char) (encrypted.charAt(i) ^ hex2);
		}
		return new String(out);
	}
}
