/*
 * Loads an XML document from the classpath first and the file system second, parses it with a
 * fresh default DOM builder and wraps the root element. Every failure becomes a LoadException
 * carrying the reference.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public final class XmlLoader {

    public XmlElement loadDocument(String reference) throws LoadException {
        try {
            InputStream in = XmlLoader.class.getClassLoader().getResourceAsStream(reference);
            // A missing resource yields null, so the reference is then tried as a file path.
            if (in == null) {
                in = new FileInputStream(reference);
            }
            try {
                return new XmlElement(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
            } finally {
                // Runs whether parsing returns or throws, so the stream is closed either way.
                in.close();
            }
        } catch (Exception e) {
            throw new LoadException(reference, e);
        }
    }

    public static String unscrambleText(String text) {
        return text;
    }
}
