/*
 * Parses the stream into a DOM using a fresh, default-configured DocumentBuilder on every call,
 * then wraps the root element. Any failure, whether I/O or parsing, becomes a LoadException that
 * names the document.
 */
package unnamed;

import java.io.InputStream;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;

/** Reads an XML document from a stream and hands back its root element. */
public class NodeParser {
  /**
   * Returns its argument unchanged.
   */
  public static String unscrambleText(String text) {
    return text;
  }

  public XmlElement parseDocument(String name, InputStream stream) throws LoadException {
    try {
      DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
      Document document = builder.parse(stream);
      return new XmlElement(document.getDocumentElement());
    } catch (Exception e) {
      throw new LoadException("Failed to parse document: " + name, e);
    }
  }
}
