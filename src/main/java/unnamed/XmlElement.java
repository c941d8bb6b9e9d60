/*
 * Wraps a DOM Element and caches its tag name, plus its element children as wrappers once first
 * requested. Typed readers parse attributes as boolean, int or double and turn bad values into
 * LoadException. Overloads with a default use it when an attribute is missing or empty. Text
 * content joins the direct text nodes, and toString lists the tag and its attributes.
 */
package unnamed;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public final class XmlElement {

    private Element element;
    private String tagName;
    /**
     * Filled by the first getChildren call and reused after that; later DOM changes are not picked
     * up.
     */
    private NodeList2 cachedChildren;

    public XmlElement(Element element) {
        this.element = element;
        this.tagName = this.element.getTagName();
    }

    /**
     * Matches the value against two accepted spellings ignoring case; anything else throws
     * LoadException quoting the value.
     */
    public boolean readBoolean(String s, boolean defVal) throws LoadException {
        String propVal = this.getAttributeOrDefault(s, defVal+"");

        if (propVal.equalsIgnoreCase("")) {
            return true;
        } else if (propVal.equalsIgnoreCase(StringCodec.decodeString(""))) {
            return false;
        } else {
            throw new LoadException(TextCodec.decodeString("") + this.getAttributeOrDefault(s, defVal+"") + StringCodec.decodeString(""));
        }
    }

    public String getAttributeOrDefault(String s, String defVal) {
        String attributeVal = this.element.getAttribute(s);

        // DOM getAttribute returns an empty string for an absent attribute, so missing and empty
        // both yield defVal.
        if (attributeVal != null && attributeVal.length() != 0) {
            return attributeVal;
        }

        return defVal;
    }

    /**
     * Filters the cached children by exact, case-sensitive tag; returns an empty list, not null,
     * when none match.
     */
    public NodeList2 getChildrenByTag(String tag) {
        NodeList2 nodeList2 = new NodeList2();
        NodeList2 nodeList21 = this.getChildren();

        for (int i = 0; i < nodeList21.size(); ++i) {
            if (nodeList21.get(i).getTagName().equals(tag)) {
                nodeList2.add(nodeList21.get(i));
            }
        }

        return nodeList2;
    }

    /**
     * With no default, a missing attribute gives an empty string that parseDouble rejects,
     * surfacing as LoadException.
     */
    public double readDouble(String s) throws LoadException {
        try {
            return Double.parseDouble(this.getAttribute(s));
        } catch (NumberFormatException e) {
            throw new LoadException(TextCodec.decodeString("") + this.getAttribute(s) + StringCodec.decodeString(""), e);
        }
    }

    // Decodes a string by XOR-ing its characters from the end, alternating between two keys
    public static String decodeString(String encoded) {
        int spareKey = (3 ^ 5) << 4 ^ 5 << 1;
        int length = encoded.length();
        char[] chars = new char[length];
        int secondKey = (2 ^ 5) << 4 ^ 5;
        int firstKey = (2 ^ 5) << 4 ^ (2 << 2 ^ 1);

        // Each pass XORs the current index with firstKey and the one before it with secondKey.
        // Which key applies therefore depends on distance from the end, not index parity. For
        // length 3, index 2 gets firstKey, index 1 gets secondKey, index 0 gets firstKey, and the
        // break exits.
        for (int i = length - 1; i >= 0; --i) {
            chars[i] = (char) (encoded.charAt(i) ^ firstKey);
            if (--i < 0) {
                break;
            }
            chars[i] = (char) (encoded.charAt(i) ^ secondKey);
        }

        return new String(chars);
    }

    public String getTagName() {
        return this.tagName;
    }

    public double readDouble(String s, double defVal) throws LoadException {
        try {
            return Double.parseDouble(this.getAttributeOrDefault(s, defVal+""));
        } catch (NumberFormatException e) {
            throw new LoadException(TextCodec.decodeString("") + this.getAttributeOrDefault(s, defVal+"") + StringCodec.decodeString(""), e);
        }
    }

    public String getAttribute(String name) {
        return this.element.getAttribute(name);
    }

    /**
     * Only direct Text children count, and CDATA sections are Text in DOM; nested elements' text
     * is skipped, and no text yields an empty string.
     */
    public String getText() {
        String text = "";
        NodeList childNodeList = this.element.getChildNodes();

        for (int i = 0; i < childNodeList.getLength(); ++i) {
            if (childNodeList.item(i) instanceof Text) {
                text += childNodeList.item(i).getNodeValue();
            }
        }

        return text;
    }

    public boolean readBoolean(String s) throws LoadException {
        String propVal = this.getAttribute(s);

        if (propVal.equalsIgnoreCase("")) {
            return true;
        } else if (propVal.equalsIgnoreCase(TextCodec.decodeString(""))) {
            return false;
        } else {
            throw new LoadException(StringCodec.decodeString("") + this.getAttribute(s) + TextCodec.decodeString(""));
        }
    }

    /**
     * Later calls return the same list instance, so any change a caller makes to it is seen by
     * every later call and by getChildrenByTag.
     */
    public NodeList2 getChildren() {
        if (this.cachedChildren != null) {
            return this.cachedChildren;
        }

        NodeList childNodeList = this.element.getChildNodes();
        this.cachedChildren = new NodeList2();

        for (int i = 0; i < childNodeList.getLength(); ++i) {
            if (childNodeList.item(i) instanceof Element) {
                this.cachedChildren.add(new XmlElement((Element) childNodeList.item(i)));
            }
        }

        return this.cachedChildren;
    }

    @Override
    public String toString() {
        // Appends each attribute name and value after the tag name, between fixed prefix and
        // suffix pieces.
        String s = StringCodec.decodeString("") + this.getTagName();
        String[] attributeNames = this.getAttributeNames();

        for (int i = 0; i < attributeNames.length; ++i) {
            s = s + TextCodec.decodeString("") + attributeNames[i] + "" + this.getAttribute(attributeNames[i]);
        }

        return s + StringCodec.decodeString("");
    }

    /**
     * Names come in the NamedNodeMap's order, which DOM leaves unspecified.
     */
    public String[] getAttributeNames() {
        NamedNodeMap namedNodeMap = this.element.getAttributes();
        String[] attributeNames = new String[namedNodeMap.getLength()];

        for (int i = 0; i < attributeNames.length; ++i) {
            attributeNames[i] = namedNodeMap.item(i).getNodeName();
        }

        return attributeNames;
    }

    /**
     * parseInt rejects empty, decimal and out-of-range values such as 2147483648, all reported as
     * LoadException.
     */
    public int readInt(String s) throws LoadException {
        try {
            return Integer.parseInt(this.getAttribute(s));
        } catch (NumberFormatException e) {
            throw new LoadException(TextCodec.decodeString("") + this.getAttribute(s) + StringCodec.decodeString(""), e);
        }
    }

    /**
     * When the attribute is missing or empty, the default's own string form is parsed.
     */
    public int readInt(String s, int defVal) throws LoadException {
        try {
            return Integer.parseInt(this.getAttributeOrDefault(s, defVal+""));
        } catch (NumberFormatException e) {
            throw new LoadException(TextCodec.decodeString("") + this.getAttributeOrDefault(s, defVal+"") + StringCodec.decodeString(""), e);
        }
    }

}
