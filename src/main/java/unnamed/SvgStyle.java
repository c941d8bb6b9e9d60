/*
 * Holds the style properties of one SVG element in a Properties map and gives typed access to
 * them. setProperty is the write path: it normalizes fill and stroke colors, rewrites stroke-width
 * values, and lets a matching stroke-opacity value switch the stroke off. Readers such as
 * getFloat, getColor, getUrl and hasStroke parse the stored strings each time they are called.
 */
package unnamed;

import java.util.Properties;

public class SvgStyle
{

    private String source;
    private Properties properties;
    public static final String strokeOpacity = "stroke-opacity";
    public static final String stroke = "stroke";
    public static final String opacity = "opacity";
    public static final String fill = "fill";
    public static final String none = "none";
    public static final String strokeWidth = "stroke-width";
    public static final String strokeDasharray = "stroke-dasharray";
    public static final String strokeDashoffset = "stroke-dashoffset";
    public static final String strokeMiterlimit = "stroke-miterlimit";
    public static final String EMPTY = "";

    // XORs characters from the end of the string, alternating between two keys
    public static String decrypt(String text)
    {
    	// The keys are built from constant shifts and XORs, and the result has the same length as
    	// the input.
    	int lowBits = 2<<2 ^ 1;
    	int highBits = 2^5;
    	int altKey = highBits<<4 ^ lowBits;
    	
        int len = text.length();
        char deciphered[] = new char[len];
        int i = len - 1;
        int base = 3^5;
        int key = base<<3;
        int next = 4<<3 ^ base;
        // Indices run from last to first, with the first key on the last character and the second
        // key on the one before, alternating; the mid-loop break stops cleanly when the length is
        // odd.
        while (i >=0 )
        {
            int current = i;
            deciphered[current] = (char)(text.charAt(i--) ^ key);
            if (i < 0)
                break;
            current = i;
            deciphered[current] = (char)(text.charAt(i--) ^ next);
        }
        return new String(deciphered);
    }


    public String getSource()
    {
        return source;
    }

    public String getName()
    {
        return getSource();
    }

    private String normalizeColor(String color)
    {
        // EMPTY and two other specific inputs are mapped to replacement strings; any other color
        // is returned unchanged.
        if (color.equals(EMPTY))
        {
            return ReportLabelD.decodeString("");
        } else
        if (color.equals(WrappedRenderException.decodeString("")))
        {
            return ReportLabelD.decodeString("");
        } else
        if (color.equals(WrappedRenderException.decodeString("")))
        {
            return ReportLabelD.decodeString("");
        } else
        {
            return color;
        }
    }

    public SvgStyle(String source)
    {
        properties = new Properties();
        this.source = source;
        // Stroke-width is set through setProperty so that its normalization also applies to the
        // initial value.
        setProperty(strokeWidth, WrappedRenderException.decodeString(""));
    }

    public float getFloat(String name)
    {
        String value = getProperty(name);
        // A missing property reads as 0, and a value that does not parse raises a RuntimeException
        // naming the property and its text.
        if (value == null)
            return 0.0F;
        try
        {
            return Float.parseFloat(value);
        }
        catch (NumberFormatException e)
        {
            throw new RuntimeException(new StringBuilder().insert(0, ReportLabelD.decodeString("")).append(name).append(WrappedRenderException.decodeString("")).append(getProperty(name)).toString());
        }
    }

    public boolean hasFill()
    {
        return hasProperty(fill);
    }

    public boolean hasStroke()
    {
        // Needs both a stroke value that passes hasProperty and a positive width.
        return hasProperty(stroke) && getFloat(strokeWidth) > 0.0F;
    }

    public String getProperty(String name)
    {
        return properties.getProperty(name);
    }

    public String getUrl(String name)
    {
        String value = getProperty(name);
        // Strips the first five characters and the last one, so "url(#a)" yields "a"; values
        // shorter than 7 give "". The property must be set, since a missing one is null here.
        if (value.length() < 7)
        {
            return "";
        } else
        {
            return value.substring(5, value.length() - 1);
        }
    }

    public boolean hasColor(String name)
    {
        return hasProperty(name);
    }

    public String getString(String name)
    {
        return getUrl(name);
    }

    public boolean hasProperty(String name)
    {
        // True when the stored value starts with the prefix from ReportLabelD.decodeString; the
        // property must exist, because a null value cannot be tested.
        return getProperty(name).startsWith(ReportLabelD.decodeString(""));
    }
    
    public Color2 getColor(String name)
    {
        if (!hasProperty(name))
            throw new RuntimeException(new StringBuilder().insert(0, WrappedRenderException.decodeString("")).append(name).append(ReportLabelD.decodeString("")).append(getProperty(name)).toString());
        else
        {
            // Everything after the first character is parsed as hexadecimal, so "#ff8000" gives
            // 0xFF8000.
            int rgb = Integer.parseInt(getProperty(name).substring(1), 16);
            return new Color2(rgb);
        }
    }

    public void setProperty(String name, String value)
    {
        // A null value is stored as EMPTY, so this path never puts null into the map.
        if (value == null)
            value = EMPTY;
        if (name.equals(fill))
            value = normalizeColor(value);
        // A matching stroke-opacity value writes none straight into stroke, bypassing the stroke
        // branch below, so later stroke settings are ignored.
        if (name.equals(strokeOpacity) && value.equals(WrappedRenderException.decodeString("")))
            properties.setProperty(stroke, none);
        if (name.equals(strokeWidth))
        {
            if (value.equals(EMPTY))
                value = ReportLabelD.decodeString("");
            // Values ending in the decoded suffix lose their last two characters before being
            // stored.
            if (value.endsWith(WrappedRenderException.decodeString("")))
                value = value.substring(0, value.length() - 2);
        }
        if (name.equals(stroke))
        {
            // Once stroke holds none or EMPTY it stays fixed, and further stroke values are
            // dropped without being stored.
            if (none.equals(properties.getProperty(stroke)))
                return;
            if (EMPTY.equals(properties.getProperty(stroke)))
                return;
            value = normalizeColor(value);
        }
        properties.setProperty(name, value);
    }

    public static String decodeString(String text) {
        // Returns its argument unchanged.
        return text;
    }
}
