package unnamed;

import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

//Reads entries from an XML resource and stores them by key
public final class XmlMapLoader
{
    //Dictionary to store the loaded entries
    private HashMap fonts = new HashMap();
    //The font used to create the entries
    private Font3 settings;

    //constructor
    public XmlMapLoader(String prefix, String resource) throws GameException3
    {
        //The font used while reading the XML file is created with "false" and "2"
        this.settings = new Font3(prefix, false, 2);
        try
        {
            //build document based on resource in string
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            //do not resolve external entities or external DTDs
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(ResourceManager.getResourceStream(resource));

            //grab all elements with the following tag. If we have more than one, loop through each element.
            NodeList fonts = doc.getElementsByTagName(TextCodec.decode(""));
            for (int i = 0; i < fonts.getLength(); i++)
            {
                //store the element in loop corresponding to i
                Element fontNode = (Element) fonts.item(i);

                //gather the following attributes of the element
                String character = fontNode.getAttribute(NameCodec.decode(""));

                int x = Integer.parseInt(fontNode.getAttribute(TextCodec.decode("")));
                int y = Integer.parseInt(fontNode.getAttribute(NameCodec.decode("")));

                int w = Integer.parseInt(fontNode.getAttribute(TextCodec.decode("")));
                int h = Integer.parseInt(fontNode.getAttribute(NameCodec.decode("")));

                //store the entry created from the attributes under its key
                this.fonts.put(character, settings.createEntry(x, y, w, h));
            }
        }
        catch (Exception e)
        {
            throw new GameException3(TextCodec.decode(""), e);
        }
    }

    //allows caller to fetch an entry by key
    public Font3 get(String key)
    {
        return (Font3) fonts.get(key);
    }

    //reverses the character scrambling, two alternating keys from the end of the string
    public static String decode(String encoded)
    {
        //not used
        int seed = (3 ^ 5) << 4 ^ (2 << 2 ^ 1);
        int length = encoded.length();
        char[] chars = new char[length];
        int secondKey = 4 << 4 ^ 3 << 1;
        int firstKey = 1 << 3 ^ 4;
        for (int i = length - 1; i >= 0; i -= 2)
        {
            chars[i] = (char) (encoded.charAt(i) ^ firstKey);
            if (i - 1 >= 0)
            {
                chars[i - 1] = (char) (encoded.charAt(i - 1) ^ secondKey);
            }
        }
        return new String(chars);
    }

    public static String decodeString(String text) {
        return text;
    }
}
