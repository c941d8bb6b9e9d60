/*
 * A base for XML data files kept in the launcher's cache directory under each file's name. initAll
 * builds the fixed set of five subclasses into the static list, calls register on each, and adds a
 * shutdown hook that saves them all. save creates an empty Document, calls the subclass's load to
 * fill it (which can start from createRootElement), then writes it to the file. parseFile feeds
 * the file to a SAX handler for reading.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.helpers.DefaultHandler;

public abstract class XmlDataFile {

    public DocumentBuilderFactory factory;
    public DocumentBuilder builder;
    public Document document;

    public StreamResult streamResult;
    public TransformerFactory transformerFactory;
    public Transformer transformer;
    public DOMSource source;

    private static List instances;
    public String name;
    private File file;

    public static List getInstances() {
        return instances;
    }

    public abstract void register();

    public File getFile() {
        return file;
    }

    public void save() {
        try {
            // Each save starts from a new document, so load must rebuild the whole contents.
            document = builder.newDocument();
            load();
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();

            transformer.setOutputProperty(BoxFactory.unscramble(""), SpawnPlacer.xorDecode(""));
            transformer.setOutputProperty(BoxFactory.unscramble(""), SpawnPlacer.xorDecode(""));

            transformer.transform(new DOMSource(document), new StreamResult(getFile()));
            Launcher3.getInstance().log(BoxFactory.unscramble("") + name + SpawnPlacer.xorDecode(""));
        } catch (Exception e) {
            Launcher3.getInstance().log(BoxFactory.unscramble("") + name + SpawnPlacer.xorDecode("") + e.toString());
            e.printStackTrace();
        }
    }

    public static void initAll() {
        // Clearing first stops repeat calls from doubling the list, but every call still adds
        // another shutdown hook.
        instances.clear();
        instances.add(new ModuleDataFile());
        instances.add(new KeybindDataFile());
        instances.add(new XmlStorage());
        instances.add(new XmlSettingsLoader());
        instances.add(new AccountDataFile());
        for (Object entry : instances) {
            final XmlDataFile dataFile = (XmlDataFile) entry;
            dataFile.register();
        }
        // Writes every data file back to disk when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(BoxFactory.unscramble("")) {
            @Override
            public void run() {
                for (Object entry : getInstances()) {
                    ((XmlDataFile) entry).save();
                }
            }
        });
    }

    public abstract void load();

    /** Reads this data file through the handler; a data file needs no DTD, so one is refused. */
    public void parseFile(DefaultHandler handler) {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.newSAXParser().parse(getFile(), handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Clears the file on disk and starts the document with a root element named for this data file. */
    public Element createRootElement() {
        getFile().delete();
        Element root = document.createElement(name);
        document.appendChild(root);
        return root;
    }

    static {
        instances = new ArrayList();
    }

    /**
     * If any step fails, the exception is printed and the fields not yet set stay null. A null
     * builder then makes save throw, and save logs that.
     */
    public XmlDataFile(String fileName) {
        try {
            name = fileName;
            // The file path is the cache directory plus the name with a decoded suffix.
            file = new File(Launcher3.getInstance().getCacheDir(), fileName + SpawnPlacer.xorDecode(""));
            factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            builder = factory.newDocumentBuilder();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Names are matched ignoring case, in list order. The first match is returned, and null is
     * returned when nothing matches.
     */
    public static XmlDataFile findByName(String name) {
        for (Object entry : instances) {
            XmlDataFile dataFile = (XmlDataFile) entry;
            if (dataFile.name.equalsIgnoreCase(name)) {
                return dataFile;
            }
        }
        return null;
    }

}
